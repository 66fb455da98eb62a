/*
 * Adapts a per-item content-type function into an index-based lookup over items.
 */
package com.weather.corgikit.sdui.rendernodes.routines

class RoutinesDriverContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
