/*
 * Converts WidgetDailyListItem to and from a JSON object with the keys timeOffset, dateGMT, icon,
 * highTemp and lowTemp, handing each value to an adapter taken from the Moshi instance at
 * construction. fromJson reads keys in any order into local nullable variables and builds the item
 * only after the whole object is read, so missing required fields are found at the end. toJson
 * writes the same five keys in a fixed order.
 */
package com.weather.Weather.widgets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZoneOffset
import java.time.ZonedDateTime

class WidgetDailyListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetDailyListItem>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeOffset",
            "dateGMT",
            "icon",
            "highTemp",
            "lowTemp")

    private val nullableZoneOffsetAdapter: JsonAdapter<ZoneOffset?> =
            moshi.adapter(ZoneOffset::class.java, emptySet(), "timeOffset")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateGMT")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "icon")

    /**
     * One String adapter serves both highTemp and lowTemp.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "highTemp")

    override fun toString(): String = "GeneratedJsonAdapter(WidgetDailyListItem)"

    override fun fromJson(reader: JsonReader): WidgetDailyListItem {
        var timeOffset: ZoneOffset? = null
        var dateGmt: ZonedDateTime? = null
        var icon: Int? = null
        var highTemp: String? = null
        var lowTemp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed along with their values, so extra fields in
                    // the input are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> timeOffset = nullableZoneOffsetAdapter.fromJson(reader)
                1 -> dateGmt = nullableZonedDateTimeAdapter.fromJson(reader)
                // An explicit JSON null for icon, highTemp or lowTemp throws here, while a key
                // that never appears is only caught after endObject; if a key repeats, the last
                // value wins.
                2 -> icon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                        reader)
                3 -> highTemp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highTemp",
                        "highTemp", reader)
                4 -> lowTemp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowTemp",
                        "lowTemp", reader)
            }
        }
        reader.endObject()
        // For example, {"icon":3,"highTemp":"21"} throws missingProperty for lowTemp, while an
        // absent timeOffset or dateGMT just passes null to the constructor.
        return WidgetDailyListItem(timeOffset, dateGmt, icon ?: throw Util.missingProperty("icon",
                "icon", reader), highTemp ?: throw Util.missingProperty("highTemp", "highTemp",
                reader), lowTemp ?: throw Util.missingProperty("lowTemp", "lowTemp", reader))
    }

    /**
     * Null input is rejected rather than written as JSON null; with Moshi's default serializeNulls
     * off, a null timeOffset or dateGMT drops its key from the output.
     */
    override fun toJson(writer: JsonWriter, value: WidgetDailyListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeOffset")
        nullableZoneOffsetAdapter.toJson(writer, value.timeOffset)
        writer.name("dateGMT")
        nullableZonedDateTimeAdapter.toJson(writer, value.dateGMT)
        writer.name("icon")
        intAdapter.toJson(writer, value.icon)
        writer.name("highTemp")
        stringAdapter.toJson(writer, value.highTemp)
        writer.name("lowTemp")
        stringAdapter.toJson(writer, value.lowTemp)
        writer.endObject()
    }
}
