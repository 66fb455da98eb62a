/*
 * Converts DateRangeRule to and from a JSON object by hand, streaming each field through a Moshi
 * reader and writer. Every field is read or written by a sub-adapter built once from the Moshi
 * instance in the constructor, and the date bounds are passed on to the DateRangeContext adapter.
 * Reading skips unknown keys and fills in defaults, while writing emits all five fields in a fixed
 * order.
 */
package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.util.android.Version

class DateRangeRuleJsonAdapter(moshi: Moshi) : JsonAdapter<DateRangeRule>() {
    /**
     * selectName returns an index into this list, so the order here must match the branches in
     * fromJson: 0 for ruleType through 4 for maxVersion.
     */
    private val options: Options = Options.of("ruleType", "data", "not", "minVersion", "maxVersion")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ruleType"
    )
    private val dateRangeContextAdapter: JsonAdapter<DateRangeRule.DateRangeContext> =
        moshi.adapter(
            DateRangeRule.DateRangeContext::class.java,
            emptySet(),
            "data"
        )
    /**
     * javaObjectType gives the boxed Boolean, so this adapter can read and write JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "not"
    )
    /**
     * One Version adapter serves both minVersion and maxVersion; the name passed here only labels
     * error messages.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(
        Version::class.java,
        emptySet(),
        "minVersion"
    )

    override fun fromJson(reader: JsonReader): DateRangeRule {
        var ruleType: String? = null
        var data: DateRangeRule.DateRangeContext? = null
        // Starts at false to match the constructor default when the key is absent; an explicit
        // JSON null replaces it with null.
        var not: Boolean? = false
        var minVersion: Version? = null
        var maxVersion: Version? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for ruleType or data throws a JsonDataException instead of
                // being stored.
                0 -> ruleType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ruleType",
                    "ruleType",
                    reader
                )
                1 -> data = dateRangeContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                2 -> not = nullableBooleanAdapter.fromJson(reader)
                3 -> minVersion = nullableVersionAdapter.fromJson(reader)
                4 -> maxVersion = nullableVersionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DateRangeRule(
            // A missing ruleType falls back to the constructor default.
            ruleType = ruleType ?: DateRangeRule.TYPE,
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            not = not,
            minVersion = minVersion,
            maxVersion = maxVersion
        )
    }

    /**
     * Null values for not, minVersion and maxVersion go through nullValue, so whether their keys
     * appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DateRangeRule?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("ruleType")
        stringAdapter.toJson(writer, value_.ruleType)
        writer.name("data")
        dateRangeContextAdapter.toJson(writer, value_.data)
        writer.name("not")
        nullableBooleanAdapter.toJson(writer, value_.not)
        writer.name("minVersion")
        nullableVersionAdapter.toJson(writer, value_.minVersion)
        writer.name("maxVersion")
        nullableVersionAdapter.toJson(writer, value_.maxVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DateRangeRule)"
}
