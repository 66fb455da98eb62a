/*
 * Reads and writes WidgetHourlyListItem as a JSON object with six keys, using per-type adapters
 * resolved once from Moshi. fromJson walks the object key by key, storing each recognised value in
 * a nullable local, and then calls the constructor, where any required value still unset raises an
 * error. timeOffset and dateGMT are optional and may be null or absent. icon, temperature, precip
 * and phrase must be present and non-null. toJson emits the keys in the same fixed order.
 */
package com.weather.Weather.widgets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZoneOffset
import java.time.ZonedDateTime

class WidgetHourlyListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetHourlyListItem>() {
    /**
     * selectName returns the position of a matched name here, from 0 to 5, which the when in
     * fromJson maps to fields; reordering this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeOffset",
            "dateGMT",
            "icon",
            "temperature",
            "precip",
            "phrase")

    private val nullableZoneOffsetAdapter: JsonAdapter<ZoneOffset?> =
            moshi.adapter(ZoneOffset::class.java, emptySet(), "timeOffset")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateGMT")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "icon")

    /**
     * This one adapter is shared by temperature, precip and phrase.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "temperature")

    override fun toString(): String = "GeneratedJsonAdapter(WidgetHourlyListItem)"

    override fun fromJson(reader: JsonReader): WidgetHourlyListItem {
        var timeOffset: ZoneOffset? = null
        var dateGmt: ZonedDateTime? = null
        var icon: Int? = null
        var temperature: String? = null
        var precip: String? = null
        var phrase: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key returns -1; both its name and its value are skipped so
                    // the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> timeOffset = nullableZoneOffsetAdapter.fromJson(reader)
                1 -> dateGmt = nullableZonedDateTimeAdapter.fromJson(reader)
                // A present key holding JSON null fails immediately with unexpectedNull, which
                // differs from an absent key, reported later as missingProperty.
                2 -> icon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                        reader)
                3 -> temperature = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("temperature", "temperature", reader)
                4 -> precip = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("precip", "precip", reader)
                5 -> phrase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phrase",
                        "phrase", reader)
            }
        }
        reader.endObject()
        // For example, {"icon":5,"temperature":"18","precip":"10%"} with no phrase throws
        // missingProperty for phrase, while timeOffset and dateGMT left unset simply arrive as
        // null.
        return WidgetHourlyListItem(timeOffset, dateGmt, icon ?: throw Util.missingProperty("icon",
                "icon", reader), temperature ?: throw Util.missingProperty("temperature",
                "temperature", reader), precip ?: throw Util.missingProperty("precip", "precip",
                reader), phrase ?: throw Util.missingProperty("phrase", "phrase", reader))
    }

    override fun toJson(writer: JsonWriter, value: WidgetHourlyListItem?) {
        // Null is refused here; callers needing a nullable value must wrap this adapter with
        // nullSafe.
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
        writer.name("temperature")
        stringAdapter.toJson(writer, value.temperature)
        writer.name("precip")
        stringAdapter.toJson(writer, value.precip)
        writer.name("phrase")
        stringAdapter.toJson(writer, value.phrase)
        writer.endObject()
    }
}
