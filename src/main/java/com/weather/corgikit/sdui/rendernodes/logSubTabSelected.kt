/*
 * Reports a sub-tab selection, with its index and title, to analytics.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import kotlinx.collections.immutable.ImmutableList

internal suspend fun logSubTabSelected(
    analyticsNodesLogger: AnalyticsNodesLogger,
    _id: String,
    tabIndex: Int,
    tabTitles: ImmutableList<String>,
) {
    // An out-of-range index, e.g. 3 of three titles, sends an empty title.
    val targetTabTitle = tabTitles.getOrNull(
        index = tabIndex,
    ).orEmpty()

    analyticsNodesLogger.onSubTabSelected(
        _id,
        tabIndex,
        targetTabTitle,
    )
}
