/*
 * Turns a list index into a content type by applying the given function to the item at that index.
 */
package com.weather.corgikit.ui.stateless.radar

internal class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
