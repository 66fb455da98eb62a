/*
 * Merges the severe-alert entries of several view data objects into one SevereAlerts value,
 * dropping entries whose severity is null or blank.
 */
@file:JvmName("SevereAlertsViewDataKt")

package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts

/**
 * Returns null only when no argument is given or every argument is null; if every entry is
 * dropped, the result is an empty SevereAlerts instead.
 */
fun toSevereAlerts(vararg viewDatas: SevereAlertsViewData?): SevereAlerts? =
    viewDatas.filterNotNull()
        .takeIf { it.isNotEmpty() }
        ?.flatMap { it.response }
        ?.mapNotNull { severeData ->
            severeData.severityLevel
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    SevereAlerts.Level(
                        placeId = severeData.placeId,
                        geocode = severeData.geocode,
                        severityLevel = it,
                    )
                }
        }
        // Keep only the first level for each place
        ?.distinctBy { placeIdentity(it.geocode, it.placeId) }
        ?.let { SevereAlerts(it) }
