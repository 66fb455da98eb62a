package com.weather.corgikit.ui.impl.radar

/**
 * Tag identifiers for the radar page's root containers.
 *
 * @property TAB the radar tab page root.
 * @property PANE the radar column in the tablet left pane.
 * @property PUSHED the pushed radar page.
 * @property SETTINGS the radar settings sheet.
 */
object RadarRootTags {
    /** The radar column in the tablet left pane. */
    const val PANE = "radarLeftPane"

    /** Radar tab page root. */
    const val TAB = "radarTabPage"

    /** Pushed radar page. */
    const val PUSHED = "radarPushedPage"

    /** Settings sheet. */
    const val SETTINGS = "radarSettingsSheet"
}
