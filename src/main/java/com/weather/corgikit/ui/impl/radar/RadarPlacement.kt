package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.ui.stateless.radar.RadarLayout

/**
 * The radar page's host context, derived from [RadarLayout]. Presentation
 * decisions that depend on the layout are made here.
 */
data class RadarPlacement(
    val layout: RadarLayout = RadarLayout.Phone,
) {
    /** True for the left-pane and full-window layouts. */
    val isLargeTablet: Boolean
        get() = layout == RadarLayout.LeftPane || layout == RadarLayout.FullWindow

    /** True unless the map is seated in the left pane. */
    val isPage: Boolean
        get() = layout != RadarLayout.LeftPane

    /** Where the map-control menu presents: a side card in the left pane,
     *  otherwise a sheet. */
    val menuPresentation: RadarMenuPresentation
        get() =
            if (layout == RadarLayout.LeftPane) RadarMenuPresentation.SideCard
            else RadarMenuPresentation.Sheet
}
