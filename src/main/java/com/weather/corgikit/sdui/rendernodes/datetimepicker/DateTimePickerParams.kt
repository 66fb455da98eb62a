/*
 * Maps string keys to DatePickerParams, starting empty when no dates are given.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateTimePickerParams(
    val dates: Map<String, DatePickerParams> = emptyMap()
)
