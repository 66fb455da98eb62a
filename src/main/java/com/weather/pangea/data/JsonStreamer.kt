package com.weather.pangea.data

/**
 * Parses the [json] and converts it into a [Map] whose values are primitives
 * (Boolean, Int, Long, Double, String or null), nested [Map]s, or [List]s.
 */
public fun parseJsonMap(json: String): Map<String, Any?> =
  streamingParseJsonObject(json).toPrimitive()
