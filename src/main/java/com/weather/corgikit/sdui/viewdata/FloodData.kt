/*
 * Holds one flood record: its location, its severity, its immediate cause, its record status, and
 * start, crest and end times.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * Every property is nullable, so the generated adapter accepts JSON null for any field, and each
 * local time has its own time-zone string.
 */
@JsonClass(generateAdapter= true)
data class FloodData (
    val floodLocationId: String?,
    val floodLocationName: String?,
    val floodSeverityCode: String?,
    val floodSeverity: String?,
    val floodImmediateCauseCode: String?,
    val floodImmediateCause: String?,
    val floodRecordStatusCode: String?,
    val floodRecordStatus: String?,
    val floodStartTimeLocal: DateISO8601?,
    val floodStartTimeLocalTimeZone: String?,
    val floodCrestTimeLocal: DateISO8601?,
    val floodCrestTimeLocalTimeZone: String?,
    val floodEndTimeLocal: DateISO8601?,
    val floodEndTimeLocalTimeZone: String?,
)
