/*
 * Turns an index-and-item key function into an index-only one by looking the item up in items.
 */
package com.weather.corgikit.sdui.designlib.places

class ItemsIndexedKeyFn(
    val key: (index: Int, item: Any) -> Any,
    val items: MutableList<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
