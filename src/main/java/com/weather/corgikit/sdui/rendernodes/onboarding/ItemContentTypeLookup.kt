/*
 * Adapts a per-item content-type function to lookup by index by reading items[index], so an
 * out-of-range index throws.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

internal class ItemContentTypeLookup(private val contentType: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override operator fun invoke(index: Int): Any =
        contentType.invoke(items[index])
}
