/*
 * Holds one past storm's summary as read from JSON by a generated Moshi adapter, with every
 * property nullable so that any missing key still yields an object.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator supplies the adapter for this class, which is why every constructor
 * parameter can be left unset.
 */
@JsonClass(generateAdapter = true)
data class HistoricalStorm(
    val summaryStormId: String?,
    val summaryStormName: String?,
    val startDateTime: String?,
    val startDateTimeTimeZoneCode: String?,
    val startDateTimeTimeZoneAbbreviation: String?,
    val originatingBasin: String?,
    val lastReportedBasin: String?,
    val highestMaximumSustainedWind: Long?,
    val lowestMinimumPressure: Double?,
    val maximumStormTypeCode: String?,
    val maximumStormType: String?,
    val maximumStormSubTypeCode: String?,
    val maximumStormSubType: String?,
    val designatedTrack: DesignatedTrack?
)
