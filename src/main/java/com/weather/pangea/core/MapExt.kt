/*
 * Removes the entries that match a predicate and runs cleanup on each one before it is removed.
 */
package com.weather.pangea.core

public fun <KeyT, ValueT> MutableMap<KeyT, ValueT>.removeAndCleanIf(
    predicate: (Map.Entry<KeyT, ValueT>) -> Boolean,
    cleanup: (Map.Entry<KeyT, ValueT>) -> Unit,
) {
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (predicate(entry)) {
            cleanup(entry)
            // Removing through the iterator avoids a ConcurrentModificationException while
            // iterating.
            iterator.remove()
        }
    }
}
