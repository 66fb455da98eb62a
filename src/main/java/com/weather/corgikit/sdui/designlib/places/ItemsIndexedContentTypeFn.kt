/*
 * Returns null as the content type for every index. It still reads items[index], which throws for
 * an index out of range.
 */
package com.weather.corgikit.sdui.designlib.places

class ItemsIndexedContentTypeFn(
    val items: MutableList<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is still looked up; no content type is used.
        items[index]
        return null
    }
}
