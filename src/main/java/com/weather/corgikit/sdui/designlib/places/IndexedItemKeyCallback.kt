/*
 * Turns an index into a key by passing it and items[index] to key; out-of-range indexes throw.
 */
package com.weather.corgikit.sdui.designlib.places

class IndexedItemKeyCallback(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
