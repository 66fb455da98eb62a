package com.weather.corgikit.ui.impl.radar

/**
 * The radar nav pill's label and icons. [locationIconName] is an icon name;
 * [iconCode] is an optional icon code.
 */
data class RadarNavPillState(
    val title: String = "",
    val locationIconName: String? = null,
    val iconCode: Int? = null,
    val masksTitle: Boolean = false,
)
