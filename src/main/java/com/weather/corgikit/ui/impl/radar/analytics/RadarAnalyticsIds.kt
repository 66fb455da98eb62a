/*
 * Constant string ids that MainRadarPageAnalytics uses for the page, for module-view and click
 * nodes, and for the storm-cell upsell.
 */
package com.weather.corgikit.ui.impl.radar.analytics

/** Analytics ids used by the Radar page. */
object RadarAnalyticsIds {
    const val PAGE_ID = "radar"
    const val DAILY_DRAWER_MODULE_ID = "daily-radar-drawer-contents-Robin"
    const val WILDFIRES_MODULE_ID = "wildfires"
    const val STORM_CELLS_MODULE_ID = "storm_cells"
    const val STORM_CELL_UPSELL_MODULE_ID = "stormCellThreatUpsell"
}
