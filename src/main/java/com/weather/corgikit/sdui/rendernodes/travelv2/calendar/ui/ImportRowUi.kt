/*
 * Carries one flight row's display text, selection flag and ImportRowStatus.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

data class ImportRowUi(
    val key: String,
    val flightCode: String,
    val title: String?,
    val dateText: String,
    val isSelected: Boolean,
    val status: ImportRowStatus,
)
