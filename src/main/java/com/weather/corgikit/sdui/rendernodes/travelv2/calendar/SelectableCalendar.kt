package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

/** Stable UI model for one calendar the picker offers. */
data class SelectableCalendar(
    val key: String,
    val name: String,
    val account: String,
)
