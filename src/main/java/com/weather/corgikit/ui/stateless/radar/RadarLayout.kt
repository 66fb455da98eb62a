/*
 * Lists the four radar screen layout modes a renderer can branch on.
 */
package com.weather.corgikit.ui.stateless.radar

/**
 * Layout modes that can be rendered for the radar screen.
 */
enum class RadarLayout {
    Phone,

    SmallTablet,

    LeftPane,

    FullWindow,
}
