/*
 * Turns a per-item key function into an index-based key lookup over items.
 */
package com.weather.corgikit.sdui.rendernodes.routines

class RoutinesDriverItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
