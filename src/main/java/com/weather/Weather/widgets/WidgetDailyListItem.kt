/*
 * Holds one forecast day for the widget: icon, high and low temperature text, and optional date
 * and offset, with a generated Moshi adapter and Java serialization under a fixed version id.
 */
package com.weather.Weather.widgets

import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.time.ZoneOffset
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class WidgetDailyListItem(
        val timeOffset: ZoneOffset?,
        val dateGMT:ZonedDateTime?,
        val icon: Int,
        val highTemp: String,
        val lowTemp: String) : Serializable {
    companion object {
        private const val serialVersionUID = -2907474195036923255L
    }
}
