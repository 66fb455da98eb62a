/*
 * Converts forecast JSON objects to ForecastData and back. It uses one options table of JSON keys,
 * and shared nullable adapters for strings, integers and DateISO8601 values taken from the
 * supplied Moshi. fromJson walks the object's keys once, keeps each recognised value in a local
 * and skips the rest, then builds ForecastData from all twenty-two locals. toJson writes the same
 * twenty-two keys in the same order as the options table. Every field is nullable in both
 * directions, so a missing key just leaves a null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weather.util.datetime.DateISO8601

class ForecastDataJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastData>() {

    /**
     * selectName returns the position of a matched key in this list, so the order here must stay
     * in step with the numbered branches in fromJson. For example, "class" is position 0 and fills
     * className, and "wspd" is position 21. A new key needs a branch with its matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "class", "clds", "daypart_name", "dow", "expire_time_gmt",
        "fcst_valid_local", "fcst_valid", "icon_code", "icon_extd",
        "phrase_12char", "phrase_22char", "phrase_32char", "pop",
        "precip_type", "rh", "subphrase_pt1", "subphrase_pt2",
        "subphrase_pt3", "temp", "wdir_cardinal", "wdir", "wspd"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "className"
    )

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so the adapter can return null
     * for a JSON null instead of failing as a primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "clds"
    )

    /**
     * How the date text is decoded is left to whatever DateISO8601 adapter the supplied Moshi
     * resolves.
     */
    private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> = moshi.adapter<DateISO8601?>(
        DateISO8601::class.java, emptySet(), "fcstValidLocal"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ForecastData)"

    /**
     * Keys may arrive in any order, and each value is read into its local. A key seen twice keeps
     * its last value, and a key that is absent or explicitly null leaves its local at null.
     */
    override fun fromJson(reader: JsonReader): ForecastData {
        reader.beginObject()
        var className: String? = null
        var clds: Int? = null
        var daypartName: String? = null
        var dow: String? = null
        var expireTimeGmt: Int? = null
        var fcstValidLocal: DateISO8601? = null
        var fcstValid: Int? = null
        var iconCode: Int? = null
        var iconExtd: Int? = null
        var phrase12char: String? = null
        var phrase22char: String? = null
        var phrase32char: String? = null
        var pop: Int? = null
        var precipType: String? = null
        var rh: Int? = null
        var subphrasePt1: String? = null
        var subphrasePt2: String? = null
        var subphrasePt3: String? = null
        var temp: Int? = null
        var wdirCardinal: String? = null
        var wdir: Int? = null
        var wspd: Int? = null

        // Reads one property per pass until the object's closing brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> className = nullableStringAdapter.fromJson(reader)
                1 -> clds = nullableIntAdapter.fromJson(reader)
                2 -> daypartName = nullableStringAdapter.fromJson(reader)
                3 -> dow = nullableStringAdapter.fromJson(reader)
                4 -> expireTimeGmt = nullableIntAdapter.fromJson(reader)
                5 -> fcstValidLocal = nullableDateISO8601Adapter.fromJson(reader)
                6 -> fcstValid = nullableIntAdapter.fromJson(reader)
                7 -> iconCode = nullableIntAdapter.fromJson(reader)
                8 -> iconExtd = nullableIntAdapter.fromJson(reader)
                9 -> phrase12char = nullableStringAdapter.fromJson(reader)
                10 -> phrase22char = nullableStringAdapter.fromJson(reader)
                11 -> phrase32char = nullableStringAdapter.fromJson(reader)
                12 -> pop = nullableIntAdapter.fromJson(reader)
                13 -> precipType = nullableStringAdapter.fromJson(reader)
                14 -> rh = nullableIntAdapter.fromJson(reader)
                15 -> subphrasePt1 = nullableStringAdapter.fromJson(reader)
                16 -> subphrasePt2 = nullableStringAdapter.fromJson(reader)
                17 -> subphrasePt3 = nullableStringAdapter.fromJson(reader)
                18 -> temp = nullableIntAdapter.fromJson(reader)
                19 -> wdirCardinal = nullableStringAdapter.fromJson(reader)
                20 -> wdir = nullableIntAdapter.fromJson(reader)
                21 -> wspd = nullableIntAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, leaving the reader just past this object.
        reader.endObject()

        // Nulls are passed straight through, so ForecastData receives null for every key the JSON
        // lacked, even where its constructor declares a default value.
        return ForecastData(
            className = className,
            clds = clds,
            daypartName = daypartName,
            dow = dow,
            expireTimeGmt = expireTimeGmt,
            fcstValidLocal = fcstValidLocal,
            fcstValid = fcstValid,
            iconCode = iconCode,
            iconExtd = iconExtd,
            phrase12char = phrase12char,
            phrase22char = phrase22char,
            phrase32char = phrase32char,
            pop = pop,
            precipType = precipType,
            rh = rh,
            subphrasePt1 = subphrasePt1,
            subphrasePt2 = subphrasePt2,
            subphrasePt3 = subphrasePt3,
            temp = temp,
            wdirCardinal = wdirCardinal,
            wdir = wdir,
            wspd = wspd
        )
    }

    /**
     * Only a non-null ForecastData can be written here. A caller with an optional value uses
     * nullSafe(), which writes a JSON null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: ForecastData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null. Whether a name with a null value
        // appears in the output depends on the writer's serializeNulls setting, because Moshi's
        // JsonWriter drops that name when the setting is off.
        writer.beginObject()
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.className)
        writer.name("clds")
        nullableIntAdapter.toJson(writer, value_.clds)
        writer.name("daypart_name")
        nullableStringAdapter.toJson(writer, value_.daypartName)
        writer.name("dow")
        nullableStringAdapter.toJson(writer, value_.dow)
        writer.name("expire_time_gmt")
        nullableIntAdapter.toJson(writer, value_.expireTimeGmt)
        writer.name("fcst_valid_local")
        nullableDateISO8601Adapter.toJson(writer, value_.fcstValidLocal)
        writer.name("fcst_valid")
        nullableIntAdapter.toJson(writer, value_.fcstValid)
        writer.name("icon_code")
        nullableIntAdapter.toJson(writer, value_.iconCode)
        writer.name("icon_extd")
        nullableIntAdapter.toJson(writer, value_.iconExtd)
        writer.name("phrase_12char")
        nullableStringAdapter.toJson(writer, value_.phrase12char)
        writer.name("phrase_22char")
        nullableStringAdapter.toJson(writer, value_.phrase22char)
        writer.name("phrase_32char")
        nullableStringAdapter.toJson(writer, value_.phrase32char)
        writer.name("pop")
        nullableIntAdapter.toJson(writer, value_.pop)
        writer.name("precip_type")
        nullableStringAdapter.toJson(writer, value_.precipType)
        writer.name("rh")
        nullableIntAdapter.toJson(writer, value_.rh)
        writer.name("subphrase_pt1")
        nullableStringAdapter.toJson(writer, value_.subphrasePt1)
        writer.name("subphrase_pt2")
        nullableStringAdapter.toJson(writer, value_.subphrasePt2)
        writer.name("subphrase_pt3")
        nullableStringAdapter.toJson(writer, value_.subphrasePt3)
        writer.name("temp")
        nullableIntAdapter.toJson(writer, value_.temp)
        writer.name("wdir_cardinal")
        nullableStringAdapter.toJson(writer, value_.wdirCardinal)
        writer.name("wdir")
        nullableIntAdapter.toJson(writer, value_.wdir)
        writer.name("wspd")
        nullableIntAdapter.toJson(writer, value_.wspd)
        writer.endObject()
    }
}
