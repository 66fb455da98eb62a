package com.weather.corgikit.ui.impl.radar

/**
 * Where the radar sits in a given window. Resolved from the [FormFactor] and the
 * window width — see [radarSlot].
 */
enum class RadarSlot {
    /** Full-width tab (phones, and tablets too narrow for the left pane). */
    Tab,

    /** Left column on a wide tablet. */
    LeftPane,
}
