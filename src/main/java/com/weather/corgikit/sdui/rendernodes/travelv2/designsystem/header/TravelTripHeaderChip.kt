/*
 * Holds one travel trip header chip as immutable data: its label, icon resource, accessibility
 * description, test tag, style and flags.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header

/**
 * By default a chip uses the Action style, is enabled and interactive, and has its label
 * translated.
 */
internal data class TravelTripHeaderChip(
    val label: String,
    val iconRes: Int,
    val contentDescription: String,
    val testTag: String,
    val style: TravelTripHeaderChipStyle = TravelTripHeaderChipStyle.Action,
    val translateLabel: Boolean = true,
    val isEnabled: Boolean = true,
    val isInteractive: Boolean = true,
)
