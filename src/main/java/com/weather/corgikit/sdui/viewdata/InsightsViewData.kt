/*
 * Holds a keyed view's insights: an optional list, or an optional error.
 */
package com.weather.corgikit.sdui.viewdata

data class InsightsViewData(
    override val key: String,
    val response: List<InsightInstanceData>? = null,
    val responseError: InsightsError? = null,
) : ViewData
