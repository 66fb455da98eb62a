package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

/** Label key, value, icon and test tag of one flight detail chip. */
internal data class DetailChipSpec(
    val labelKey: String,
    val value: String?,
    val iconRes: Int,
    val testTagName: String,
)
