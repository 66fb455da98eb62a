package com.weather.corgikit.ui.stateless.radar

/**
 * Plain helpers for the radar screen, backed by the radar layout metrics. Keeping these as plain functions
 * (not composables) lets them be called outside a composition.
 */
object RadarScreenDefaults {
    /** The data-attribution offset — `radarAttributionOffset(layout, isFullScreen)`. */
    fun attributionOffset(layout: RadarLayout, isFullScreen: Boolean) = radarAttributionOffset(layout, isFullScreen)

    /** Whether [layout] counts as a large window — `isRadarLargeWindow(layout)`. */
    fun isLargeWindow(layout: RadarLayout) = isRadarLargeWindow(layout)
}
