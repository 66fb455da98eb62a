/*
 * Maps a list index to a key by passing the index and its item to key.
 */
package com.weather.corgikit.ui.stateless.activities

class ReorderableActivityItemKey(
    private val items: List<ReorderableActivity>,
    private val key: (index: Int, item: ReorderableActivity) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
