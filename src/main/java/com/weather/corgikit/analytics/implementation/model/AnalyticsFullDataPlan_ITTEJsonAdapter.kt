/*
 * Converts ITTE objects to and from JSON objects holding a single required eventName string,
 * skipping unknown keys on reading and rejecting a null ITTE on writing.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsFullDataPlan_ITTEJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsFullDataPlan.ITTE>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eventName")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.ITTE").append(')'); }

    override fun fromJson(reader: JsonReader): AnalyticsFullDataPlan.ITTE {
        var eventName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null value fails here at once, whereas a key that is absent is only
                    // caught after the loop.
                    eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                }
            }
        }
        reader.endObject()
        // The constructor is called directly with no defaults mask, so eventName must have been
        // read or missingProperty is thrown.
        return AnalyticsFullDataPlan.ITTE(
            eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsFullDataPlan.ITTE?) {
        // Throws instead of writing JSON null; wrap the adapter with nullSafe() where null has to
        // be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.endObject()
    }
}
