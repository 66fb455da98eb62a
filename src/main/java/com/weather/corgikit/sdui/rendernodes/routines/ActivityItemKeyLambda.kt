/*
 * Maps each list index to a key computed from the index and its item.
 */
package com.weather.corgikit.sdui.rendernodes.routines

private class ActivityItemKeyLambda(
    private val items: List<RoutinesActivityItem>,
    private val key: (Int, RoutinesActivityItem) -> Any
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
