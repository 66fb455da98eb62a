package com.weather.corgikit.ui.stateless.radar

/**
 * Data for the stateless Radar screen. [drawer] defaults to null.
 */
data class RadarScreenData(
    val layout: RadarLayout,
    val isFullScreen: Boolean,
    val header: RadarHeaderData?,
    val floatingButtons: RadarFloatingButtonsData,
    val chiclets: RadarChicletRowData,
    val addOns: RadarAddOnColumnData,
    val legend: RadarLegendData?,
    val timeline: RadarTimelineData,
    val drawer: RadarDrawerData? = null,
)
