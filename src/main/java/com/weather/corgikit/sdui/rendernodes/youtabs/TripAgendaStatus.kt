package com.weather.corgikit.sdui.rendernodes.youtabs

/**
 * Per-leg flight-status chip content for the trip agenda: `valueKey` is the bold status value
 * tinted by [tone]; [minutes]/[hours] and [labelKey] are optional.
 */
data class TripAgendaStatus(
    val labelKey: String?,
    val valueKey: String,
    val tone: TravelFlightStatusTone,
    val minutes: Int? = null,
    val hours: Int? = null,
    /** Spoken value override for the chip; null keeps the normal spoken value. */
    val spokenValueKey: String? = null,
    /** Delay in minutes, if known. */
    val delayMinutes: Int? = null,
)
