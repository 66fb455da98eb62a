/*
 * Wraps its two nullable arguments into a Pair, first then second, without checks.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ViewData

import kotlin.Pair

class ViewDataPairJoiner {
    suspend operator fun invoke(
        first: ViewData?,
        second: ViewData?
    ): Pair<ViewData?, ViewData?> = Pair(first, second)
}
