/*
 * Gson-mapped repeat rule: days as a list of integers, an active flag, and an EventTimeData end
 * time read from UntilTime.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class Repeater(
    @SerializedName("Days")
    val days: List<Int>,
    @SerializedName("IsActive")
    val isActive: Boolean,
    @SerializedName("UntilTime")
    val until: EventTimeData
)
