/*
 * Wraps two view data values in a Pair, keeping their order.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.ViewData

suspend fun viewDataPair8(first: ViewData, second: ViewData): Pair<ViewData, ViewData> {
    return Pair(first, second)
}
