/*
 * Immutable text and list content for a severe-weather radar popup; only the updated text may be
 * null.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

/**
 * ImmutableList keeps the alert, ring and field collections read-only once built.
 */
data class RadarSeverePopupData(
    val eyebrow: String,
    val title: String,
    val updated: String?,
    val alerts: ImmutableList<RadarSevereAlertRowData>,
    val rings: ImmutableList<RadarSevereRingData>,
    val fields: ImmutableList<RadarPopupField>,
    val closeLabel: String,
)
