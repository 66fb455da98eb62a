/*
 * Converts the start and end bounds of a date range rule to and from a JSON object. Both keys
 * share one nullable DateRuleFormat adapter from Moshi, so either key may be absent or null, and
 * that bound is then left null.
 */
package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DateRangeRule_DateRangeContextJsonAdapter(moshi: Moshi) :
    JsonAdapter<DateRangeRule.DateRangeContext>() {
    /**
     * The order must match the branches in fromJson, with index 0 for start and 1 for end.
     */
    private val options: Options = Options.of("start", "end")
    private val nullableDateRuleFormatAdapter: JsonAdapter<DateRuleFormat?> = moshi.adapter(
        DateRuleFormat::class.java,
        emptySet(),
        "start"
    )

    override fun fromJson(reader: JsonReader): DateRangeRule.DateRangeContext {
        var start: DateRuleFormat? = null
        var end: DateRuleFormat? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = nullableDateRuleFormatAdapter.fromJson(reader)
                1 -> end = nullableDateRuleFormatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object gives a context with both bounds null, which evaluate always treats as
        // in range.
        return DateRangeRule.DateRangeContext(
            start = start,
            end = end
        )
    }

    /**
     * Both keys are written in order, and a null bound is passed to the shared adapter rather than
     * skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: DateRangeRule.DateRangeContext?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("start")
        nullableDateRuleFormatAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableDateRuleFormatAdapter.toJson(writer, value_.end)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DateRangeRule.DateRangeContext)"
}
