package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

/**
 * Lookup that ignores its arguments and always returns null.
 */
internal suspend fun nullLookup(first: String, second: String): String? = null
