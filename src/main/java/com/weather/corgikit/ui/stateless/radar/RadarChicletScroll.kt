/*
 * Enumerates three radar chiclet scroll modes: None, ToEdge and Center.
 */
package com.weather.corgikit.ui.stateless.radar

enum class RadarChicletScroll {
    None,
    ToEdge,
    Center,
}
