/*
 * Moshi adapter mapping JSON strings to DateISO8601 through DateParser's zoned ISO parse, and
 * writing them back with the US ISOFormatZZ formatter; null dates and unparseable strings become
 * null.
 */
package com.weather.corgikit

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser

class DateISO8601Adapter {
    @FromJson
    fun fromJson(date: String?) = DateParser.parseZonedFromISO(date)?.let { DateISO8601(it) }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        date: DateISO8601?
    ) {
        writer.jsonValue(date?.let { DateFormatters.US.ISOFormatZZ.toText(it.date) })
    }
}
