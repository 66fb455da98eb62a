/*
 * Contract to record a clicked hyperlink and observe it as nullable state.
 */
package com.weather.corgikit.analytics.util

import kotlinx.coroutines.flow.StateFlow

interface AnalyticsHyperLinksClickHandler {
    fun trackHyperLink(hyperLink: String)
    val hyperLinks: StateFlow<HyperLinkWrapper?>
}
