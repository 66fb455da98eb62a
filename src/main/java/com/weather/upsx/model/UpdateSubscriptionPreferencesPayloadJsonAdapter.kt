/*
 * Converts UpdateSubscriptionPreferencesPayload to and from a JSON object keyed EndpointID, Units,
 * Culture and TimeZone. fromJson matches each key by its index in the options list, reads the
 * value with the shared String or Int adapter, and builds the payload only after the object
 * closes. toJson writes the four keys in fixed order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateSubscriptionPreferencesPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateSubscriptionPreferencesPayload>() {
    /**
     * The order of these names sets the indices 0 to 3 that selectName returns in fromJson, so
     * reordering them would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("EndpointID", "Units", "Culture", "TimeZone")

    /**
     * One String adapter reads and writes endpointId, locale and timezone alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "endpointId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "unitType"
    )

    /**
     * The capacity hint 58 equals the output length: 21 characters for "GeneratedJsonAdapter(", 36
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(")
            append("UpdateSubscriptionPreferencesPayload")
            append(')')
        }

    override fun fromJson(reader: JsonReader): UpdateSubscriptionPreferencesPayload {
        // A field left null after the loop means its key never appeared, which leads to
        // missingProperty below.
        var endpointId: String? = null
        var unitType: Int? = null
        var locale: String? = null
        var timezone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for any other key; a repeated key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull here, which is a different error
                    // from an absent key.
                    endpointId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpointId",
                            "EndpointID", reader)
                }
                1 -> {
                    unitType =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitType", "Units",
                            reader)
                }
                2 -> {
                    locale =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "Culture",
                            reader)
                }
                3 -> {
                    timezone =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
                            "TimeZone",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well so that the next read lands on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input without "TimeZone" throws missingProperty for timezone.
        return UpdateSubscriptionPreferencesPayload(
            endpointId = endpointId ?: throw Util.missingProperty("endpointId", "EndpointID", reader),
            unitType = unitType ?: throw Util.missingProperty("unitType", "Units", reader),
            locale = locale ?: throw Util.missingProperty("locale", "Culture", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "TimeZone", reader)
        )
    }

    /**
     * A null value is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateSubscriptionPreferencesPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EndpointID")
        stringAdapter.toJson(writer, value_.endpointId)
        writer.name("Units")
        intAdapter.toJson(writer, value_.unitType)
        writer.name("Culture")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("TimeZone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }
}
