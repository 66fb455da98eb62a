/*
 * Turns a list index into a key by applying the key function to the item there.
 */
package com.weather.corgikit.ui.stateless.radar

internal class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
