/*
 * Holds one combined alerts-and-timer snapshot built by placeAlertsGate.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts

/**
 * latLng comes from the timer flow, not the alerts flow.
 */
internal data class PlaceAlertsGate(
    val alerts: HeadlineAlerts?,
    val latLng: String?,
    val forViewedPlace: Boolean,
    val ceilingElapsed: Boolean,
)
