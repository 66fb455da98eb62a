/*
 * Reads and writes SnowProbabilisticExceedThresholds as a flat JSON object with eight optional
 * integer fields. One nullable Int adapter is shared by all eight fields, since they have the same
 * type. fromJson loops over the names once and stores each recognised value in its local slot,
 * using its index in options. Unknown names are skipped together with their values. Nothing is
 * required, so an empty object yields all nulls. toJson writes all eight names in fixed order,
 * writing null for any unset field.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SnowProbabilisticExceedThresholdsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SnowProbabilisticExceedThresholds>() {
    /**
     * Position in this list is the index that selectName returns, so reordering names here
     * requires reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("one", "two", "three", "four",
            "five", "six", "seven", "eight")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, unlike the
     * primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "one")

    public override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("SnowProbabilisticExceedThresholds").append(')') }

    public override fun fromJson(reader: JsonReader): SnowProbabilisticExceedThresholds {
        var one: Int? = null
        var two: Int? = null
        var three: Int? = null
        var four: Int? = null
        var five: Int? = null
        var six: Int? = null
        var seven: Int? = null
        var eight: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated name overwrites the earlier value, so {"one":1,"one":3} yields one =
                // 3.
                0 -> one = this.nullableIntAdapter.fromJson(reader)
                1 -> two = this.nullableIntAdapter.fromJson(reader)
                2 -> three = this.nullableIntAdapter.fromJson(reader)
                3 -> four = this.nullableIntAdapter.fromJson(reader)
                4 -> five = this.nullableIntAdapter.fromJson(reader)
                5 -> six = this.nullableIntAdapter.fromJson(reader)
                6 -> seven = this.nullableIntAdapter.fromJson(reader)
                7 -> eight = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so unknown structured
                    // fields are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SnowProbabilisticExceedThresholds(
                one = one,
                two = two,
                three = three,
                four = four,
                five = five,
                six = six,
                seven = seven,
                eight = eight
            )
    }

    public override fun toJson(writer: JsonWriter, value_: SnowProbabilisticExceedThresholds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("one")
        nullableIntAdapter.toJson(writer, value_.`one`)
        writer.name("two")
        nullableIntAdapter.toJson(writer, value_.`two`)
        writer.name("three")
        nullableIntAdapter.toJson(writer, value_.`three`)
        writer.name("four")
        nullableIntAdapter.toJson(writer, value_.`four`)
        writer.name("five")
        nullableIntAdapter.toJson(writer, value_.`five`)
        writer.name("six")
        nullableIntAdapter.toJson(writer, value_.`six`)
        writer.name("seven")
        nullableIntAdapter.toJson(writer, value_.`seven`)
        writer.name("eight")
        nullableIntAdapter.toJson(writer, value_.`eight`)
        writer.endObject()
    }
}
