/*
 * Converts AmplitudeEngagementEventBody to and from JSON, mapping apiKey to "api_key" and handing
 * the events list to a Moshi list adapter. Reading accepts the fields in any order and skips
 * unknown ones, then requires both fields to be present. Writing always emits both fields in a
 * fixed order.
 */
package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ktlint")
internal class AmplitudeEngagementEventBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmplitudeEngagementEventBody>() {
    /**
     * The indices 0 and 1 that selectName returns follow this order, so the when branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("api_key", "events")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiKey")
    private val listOfAmplitudeEngagementEventAdapter: JsonAdapter<List<AmplitudeEngagementEvent>> = moshi.adapter(Types.newParameterizedType(List::class.java, AmplitudeEngagementEvent::class.java), emptySet(), "events")

    override fun toString(): String = "GeneratedJsonAdapter(AmplitudeEngagementEventBody)"

    override fun fromJson(reader: JsonReader): AmplitudeEngagementEventBody {
        var apiKey: String? = null
        var events: List<AmplitudeEngagementEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field fails here instead of being treated as absent.
                0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "api_key", reader)
                1 -> events = listOfAmplitudeEngagementEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value to be read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field never seen in the object leaves its local null, which throws as a missing
        // property.
        return AmplitudeEngagementEventBody(
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "api_key", reader),
            events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmplitudeEngagementEventBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("api_key")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("events")
        listOfAmplitudeEngagementEventAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
