package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data

/**
 * An on-device calendar as the picker offers it.
 */
data class ImportableCalendar(val id: String, val displayName: String, val accountName: String)
