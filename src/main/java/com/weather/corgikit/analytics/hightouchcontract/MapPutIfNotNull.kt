package com.weather.corgikit.analytics.hightouchcontract

/**
 * Puts [value] under [key] only when it is not null, so an optional contract attribute that has no
 * value is left out of the map rather than written as null.
 */
fun <K, V : Any> MutableMap<K, in V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}
