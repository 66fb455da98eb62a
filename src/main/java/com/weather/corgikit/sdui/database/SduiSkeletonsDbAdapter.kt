package com.weather.corgikit.sdui.database

/**
 * Cache row for a skeleton animation, keyed by the URL it was loaded from.
 */
data class SduiSkeletonsDbAdapter(
    val sourceUrl: String,

    val animationJson: String
)
