/*
 * Maps a list index to a lazy-list key by passing the index and its item to key.
 */
package com.weather.corgikit.maps

class OverlayItemKey(
    private val key: (index: Int, item: Any?) -> Any, private val items: List<*>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
