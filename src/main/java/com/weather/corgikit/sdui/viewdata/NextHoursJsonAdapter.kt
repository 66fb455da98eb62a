/*
 * Reads and writes NextHours as a JSON object of five optional numbers, one adapter serving every
 * field. fromJson fills each field only when its name appears, ignores unknown names and never
 * fails on a missing value, so an empty object {} yields all nulls. toJson writes the five names
 * in fixed order from next12Hour to next72Hour.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NextHoursJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NextHours>() {
    /**
     * Position in this list is the index selectName returns, so it must stay in step with the
     * branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next12Hour", "next24Hour",
          "next36Hour", "next48Hour", "next72Hour")

    /**
     * The boxed Double type lets this single adapter carry JSON null into any of the five fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
      Double::class.javaObjectType, emptySet(), "next12Hour")

    /**
     * The capacity equals the length of the built text, so the builder never grows.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("NextHours").append(')')
    }

    override fun fromJson(reader: JsonReader): NextHours {
        var next12Hour: Double? = null
        var next24Hour: Double? = null
        var next36Hour: Double? = null
        var next48Hour: Double? = null
        var next72Hour: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so {"next12Hour":1,"next12Hour":2}
            // gives 2.0.
            when (reader.selectName(options)) {
                0 -> next12Hour = nullableDoubleAdapter.fromJson(reader)
                1 -> next24Hour = nullableDoubleAdapter.fromJson(reader)
                2 -> next36Hour = nullableDoubleAdapter.fromJson(reader)
                3 -> next48Hour = nullableDoubleAdapter.fromJson(reader)
                4 -> next72Hour = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped before its value so the reader is left at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NextHours(
            next12Hour = next12Hour,
            next24Hour = next24Hour,
            next36Hour = next36Hour,
            next48Hour = next48Hour,
            next72Hour = next72Hour
        )
    }

    /**
     * value_ itself must be non-null, though each of its fields may be null.
     */
    override fun toJson(writer: JsonWriter, value_: NextHours?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next12Hour")
        nullableDoubleAdapter.toJson(writer, value_.next12Hour)
        writer.name("next24Hour")
        nullableDoubleAdapter.toJson(writer, value_.next24Hour)
        writer.name("next36Hour")
        nullableDoubleAdapter.toJson(writer, value_.next36Hour)
        writer.name("next48Hour")
        nullableDoubleAdapter.toJson(writer, value_.next48Hour)
        writer.name("next72Hour")
        nullableDoubleAdapter.toJson(writer, value_.next72Hour)
        writer.endObject()
    }
}
