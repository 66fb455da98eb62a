/*
 * Reads and writes the four-string properties object of an exposure event through Moshi. Reading
 * matches each key to an index in a fixed name list and keeps the values in local variables; the
 * object is built only after the closing brace, and each of the four fields is required. Writing
 * emits the four names in the same order, each through one shared String adapter.
 */
package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AmplitudeExposurePropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AmplitudeExposureProperties>() {
    /**
     * The index of each name must match its branch in fromJson: 0 is flag_key and 3 is sessionId.
     * Note that sessionId is camelCase in the JSON while the other keys are snake_case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "flag_key",
            "variant",
            "experiment_key",
            "sessionId",
        )

    /**
     * One adapter serves all four fields, because each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "flagKey")

    /**
     * A key whose value is null throws unexpectedNull as soon as it is read. A key that is missing
     * throws missingProperty once the object ends, naming the first missing field in constructor
     * order. For example, {"flag_key":"a","variant":"b"} fails on experimentKey.
     */
    override fun fromJson(reader: JsonReader): AmplitudeExposureProperties {
        var flagKey: String? = null
        var variant: String? = null
        var experimentKey: String? = null
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    flagKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("flagKey", "flag_key", reader)
                }

                1 -> {
                    variant = stringAdapter.fromJson(reader) ?: throw unexpectedNull("variant", "variant", reader)
                }

                2 -> {
                    experimentKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("experimentKey", "experiment_key", reader)
                }

                3 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sessionId", "sessionId", reader)
                }

                -1 -> {
                    // Unlisted keys are skipped together with their values, so extra JSON fields
                    // do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AmplitudeExposureProperties(
            flagKey = flagKey ?: throw missingProperty("flagKey", "flag_key", reader),
            variant = variant ?: throw missingProperty("variant", "variant", reader),
            experimentKey = experimentKey ?: throw missingProperty("experimentKey", "experiment_key", reader),
            sessionId = sessionId ?: throw missingProperty("sessionId", "sessionId", reader),
        )
    }

    /**
     * Writes all four names in a fixed order. Each value is non-null by type, so every value goes
     * through the same adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AmplitudeExposureProperties?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flag_key")
        stringAdapter.toJson(writer, value_.flagKey)
        writer.name("variant")
        stringAdapter.toJson(writer, value_.variant)
        writer.name("experiment_key")
        stringAdapter.toJson(writer, value_.experimentKey)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AmplitudeExposureProperties)"
}
