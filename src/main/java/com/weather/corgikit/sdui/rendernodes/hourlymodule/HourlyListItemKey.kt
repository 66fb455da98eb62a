/*
 * Maps a list index to an item key by calling the supplied key function with that index and its
 * row.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

@Suppress("LambdaToExtendsFunctionType")
class HourlyListItemKey(
    private val key: (Int, HourlyRowViewData) -> Any,
    private val items: List<HourlyRowViewData>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
