/*
 * Holds one historical tropical storm's summary (identity, start time with its zone, basins, peak
 * wind, lowest pressure, strongest classification and a track) as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding treats each key as optional and fills absent ones
 * with null.
 */
@Serializable
public data class HistoricalTropicalStorm(
        val summaryStormId: String? = null,
        val summaryStormName: String? = null,
        val startDateTime: String? = null,
        val startDateTimeTimeZoneCode: String? = null,
        val startDateTimeTimeZoneAbbreviation: String? = null,
        val originatingBasin: String? = null,
        val lastReportedBasin: String? = null,
        val highestMaximumSustainedWind: Long? = null,
        val lowestMinimumPressure: Double? = null,
        val maximumStormTypeCode: String? = null,
        val maximumStormType: String? = null,
        val maximumStormSubTypeCode: String? = null,
        val maximumStormSubType: String? = null,
        val designatedTrack: TropicalStormTrack? = null
) {
}
