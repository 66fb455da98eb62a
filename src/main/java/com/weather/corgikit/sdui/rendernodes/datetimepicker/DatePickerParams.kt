/*
 * Carries one date picker's selected start and end in milliseconds, an optional Time and a type
 * string, all null by default.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time

@JsonClass(generateAdapter = true)
data class DatePickerParams(
    val selectedStartDateMillis: Long? = null,
    val selectedEndDateMillis: Long? = null,
    val time: Time? = null,
    val type: String? = null
)
