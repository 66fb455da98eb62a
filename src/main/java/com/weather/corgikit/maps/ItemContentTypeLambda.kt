/*
 * Turns an item-based content-type function into an index-based one via items[index].
 */
package com.weather.corgikit.maps

internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
