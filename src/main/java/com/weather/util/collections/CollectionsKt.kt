/*
 * Merges two maps recursively into collector: nested maps merge, lists are joined with other's
 * items first, and other's other values win.
 */
package com.weather.util.collections

fun Map<String, Any>.deepMerge(
    other: Map<String, Any>,
    collector: MutableMap<String, Any> = mutableMapOf()
): MutableMap<String, Any> = (this.keys + other.keys).forEach { key ->
    if (other.containsKey(key)) {
        if (this.containsKey(key) && this[key] is Map<*, *> && other[key] is Map<*, *>) {
            collector[key] = (this[key] as? Map<String, Any> ?: mapOf())
                .deepMerge(other[key] as? Map<String, Any> ?: mapOf())
        } else if (this.containsKey(key) && this[key] is List<*>) {
            // Example: [1] here and [2] in other give [2, 1], while a non-list in other leaves
            // just this map's list.
            collector[key] = (other[key] as? List<Any> ?: emptyList()) +
                    (this[key] as? List<Any> ?: emptyList())
        } else other[key]?.also { collector[key] = it }
    } else this[key]?.also { collector[key] = it }
}.let { collector }
