/*
 * Turns a per-item key function into a lookup by index over the given item list.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

internal class ItemKeyLookup(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override operator fun invoke(index: Int): Any =
        key.invoke(items[index])
}
