/*
 * Picks the subtab index to show. A valid persisted index wins, then a valid initial index, then
 * zero.
 */
package com.weather.corgikit.sdui.rendernodes

internal fun resolveSelectedSubtabIndex(
    persistedIndex: Int?,
    initiallySelectedSubtab: Int?,
    subtabCount: Int,
): Int {
    // An initial value outside 0 until subtabCount falls back to 0, e.g. initiallySelectedSubtab 5
    // with 3 subtabs gives 0.
    val initial = initiallySelectedSubtab?.takeIf { it in 0 until subtabCount } ?: 0
    // A persisted index of 2 with 3 subtabs is kept, while -1 or 3 falls back to initial. With
    // subtabCount 0 the result is still 0.
    return persistedIndex?.takeIf { it in 0 until subtabCount } ?: initial
}
