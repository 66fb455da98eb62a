/*
 * Holds one hourly widget row, with an optional zone offset and timestamp and required icon and
 * text values.
 */
package com.weather.Weather.widgets

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.ZoneOffset
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class WidgetHourlyListItem(
    val timeOffset: ZoneOffset?,
    val dateGMT: ZonedDateTime?,
    val icon: Int,
    val temperature: String,
    val precip: String,
    val phrase: String
) : Serializable {
    companion object {
        /**
         * A fixed value keeps Java-serialized instances readable while the fields stay compatible.
         */
        private const val serialVersionUID = 8173966916575592763L
    }
}
