package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * When a custom alert's event starts, as sent to UPSx: the start time, how many hours it lasts and
 * how many days ahead it is announced; the keys are capitalised like those of Repeater.
 */
data class StartsAt(
    @SerializedName("Begins")
    val begins: EventTimeData,
    @SerializedName("DurationHrs")
    val durationHrs: Int,
    @SerializedName("LeadDays")
    val leadDays: Int
)
