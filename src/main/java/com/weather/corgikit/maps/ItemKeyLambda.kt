/*
 * Maps a list index to the key of items[index].
 */
package com.weather.corgikit.maps

internal class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
