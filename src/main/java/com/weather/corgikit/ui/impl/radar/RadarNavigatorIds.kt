/*
 * Holds one constant string route id per radar navigator surface, so registration and lookup share
 * the same values.
 */
package com.weather.corgikit.ui.impl.radar

/**
 * Route ids for the radar navigators.
 */
internal object RadarNavigatorIds {
    /**
     * The route id of the radar tab itself.
     */
    const val TAB = "radar"

    /** Pushed radar page. */
    const val PUSHED = "radar_page"

    /** Popup over the map. */
    const val POPUP = "radar_popup"

    /** Map-control menu. */
    const val SETTINGS = "radar_settings"

    /** Tooltip surface. */
    const val TOOLTIP = "radar_tooltip"

    /** Detached map-control pane. */
    const val PANE = "radar_pane"
}
