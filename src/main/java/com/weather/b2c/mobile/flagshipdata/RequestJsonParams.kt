package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The params object of a view-data request body: each query parameter becomes a string member,
 * in the map's order.
 */
internal fun toRequestJsonParams(params: Map<String, String>): JsonObject =
    JsonObject(params.mapValues { (_, value) -> JsonPrimitive(value) })
