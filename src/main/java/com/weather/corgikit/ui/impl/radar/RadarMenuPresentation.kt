/*
 * Names the two forms of the menu drawer. RadarPlacement picks SideCard only for the left-pane
 * layout.
 */
package com.weather.corgikit.ui.impl.radar

/**
 * How the map-control menu drawer is presented.
 *
 * - [Sheet]: a sheet (default).
 * - [SideCard]: a card used when the radar sits in the left pane.
 */
enum class RadarMenuPresentation {
    Sheet,
    SideCard,
}
