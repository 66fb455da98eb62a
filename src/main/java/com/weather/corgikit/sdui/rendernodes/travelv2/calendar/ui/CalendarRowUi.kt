/*
 * Holds the display fields and selection state for one calendar row.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

data class CalendarRowUi(
    val key: String,
    val name: String,
    val account: String,
    val isSelected: Boolean,
)
