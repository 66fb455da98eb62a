/*
 * Moshi adapter that reads ISO-8601 date strings into DateISO8601 and writes them back with the US
 * ISOFormatZZ formatter.
 */
package com.weather.util.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser

/**
 * A [JsonAdapter] that converts a JSON string to a [DateISO8601] and back again.
 */
class DateISO8601Adapter {

    /**
     * A null from parseZonedFromISO skips the wrapping, so the field becomes null.
     */
    @FromJson
    fun fromJson(date: String?): DateISO8601? = DateParser
        .parseZonedFromISO(date)
        ?.run {
            DateISO8601(this)
        }

    @ToJson
    fun toJson(writer: JsonWriter, date: DateISO8601?) {
        // jsonValue writes the formatted text as a JSON string, or a JSON null when date is null.
        writer.jsonValue(
            date?.let {
                DateFormatters.US.ISOFormatZZ.toText(date.date)
            }
        )
    }
}
