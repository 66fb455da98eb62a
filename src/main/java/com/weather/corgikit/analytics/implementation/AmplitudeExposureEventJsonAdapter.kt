/*
 * Converts an exposure event to and from a JSON object with snake_case keys, using Moshi. Reading
 * walks the object once, matches each key to an index in a fixed name list, and keeps each value
 * in a local variable until the object closes; only then is the event built. The keys event_type
 * and event_properties are required, and the other nine are optional strings. Writing emits all
 * eleven names in one fixed order. The nested properties object is handled by a separate adapter
 * taken from the same Moshi instance.
 */
package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AmplitudeExposureEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AmplitudeExposureEvent>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * "event_type" is 0 and "country" is 8. Inserting or reordering a name means renumbering the
     * when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "event_type",
            "user_id",
            "device_id",
            "device_type",
            "os_name",
            "os_version",
            "platform",
            "language",
            "country",
            "version_name",
            "event_properties",
        )

    /**
     * Only event_type is read through this adapter, and fromJson throws if its value is JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventType")

    /**
     * Used for the nine optional fields. A JSON null, or a key that is absent, leaves the matching
     * local variable null, and the event keeps that null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * fromJson rejects a null from this adapter for event_properties, so an event never holds null
     * properties.
     */
    private val amplitudeExposurePropertiesAdapter: JsonAdapter<AmplitudeExposureProperties> =
        moshi.adapter(AmplitudeExposureProperties::class.java, emptySet(), "eventProperties")

    /**
     * If a key appears more than once, the later value overwrites the earlier one. A required key
     * that is present with null fails at once with unexpectedNull. A required key that is absent
     * fails only after the object ends, with missingProperty.
     */
    override fun fromJson(reader: JsonReader): AmplitudeExposureEvent {
        // Every local starts as null, so after the loop a null required field means its key never
        // appeared.
        var eventType: String? = null
        var userId: String? = null
        var deviceId: String? = null
        var deviceType: String? = null
        var osName: String? = null
        var osVersion: String? = null
        var platform: String? = null
        var language: String? = null
        var country: String? = null
        var versionName: String? = null
        var eventProperties: AmplitudeExposureProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // For example, {"event_type":null} throws here while the reader is still
                    // positioned inside the object.
                    eventType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventType", "event_type", reader)
                }

                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    deviceType = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    osName = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    osVersion = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    platform = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    language = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    country = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    versionName = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    eventProperties =
                        amplitudeExposurePropertiesAdapter.fromJson(reader)
                            ?: throw unexpectedNull("eventProperties", "event_properties", reader)
                }

                -1 -> {
                    // An unknown key and its value are both discarded, so extra fields are ignored
                    // rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run here, after the whole object has been read. For example,
        // {"event_type":"x"} gets through the loop and then throws missingProperty for
        // eventProperties.
        return AmplitudeExposureEvent(
            eventType = eventType ?: throw missingProperty("eventType", "event_type", reader),
            userId = userId,
            deviceId = deviceId,
            deviceType = deviceType,
            osName = osName,
            osVersion = osVersion,
            platform = platform,
            language = language,
            country = country,
            versionName = versionName,
            eventProperties = eventProperties ?: throw missingProperty("eventProperties", "event_properties", reader),
        )
    }

    /**
     * Writes the names in the same order as the options list, including the optional ones whose
     * values are null. A null event throws instead of writing anything.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AmplitudeExposureEvent?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_type")
        stringAdapter.toJson(writer, value_.eventType)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("device_id")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("device_type")
        nullableStringAdapter.toJson(writer, value_.deviceType)
        writer.name("os_name")
        nullableStringAdapter.toJson(writer, value_.osName)
        writer.name("os_version")
        nullableStringAdapter.toJson(writer, value_.osVersion)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value_.platform)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("version_name")
        nullableStringAdapter.toJson(writer, value_.versionName)
        writer.name("event_properties")
        amplitudeExposurePropertiesAdapter.toJson(writer, value_.eventProperties)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AmplitudeExposureEvent)"
}
