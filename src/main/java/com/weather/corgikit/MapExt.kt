package com.weather.corgikit

/**
 * Similar to [Iterable.filterNotNull] for maps: keeps the entries whose key and value are both
 * non-null, in their order.
 */
fun <K : Any, V : Any> Map<out K?, V?>.filterNotNull(): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    for ((key, value) in this) {
        if (key != null && value != null) result[key] = value
    }
    return result
}
