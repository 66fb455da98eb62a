/*
 * Converts PrivacyScreensFeature.PrivacyConfig to and from a JSON object with the single required
 * key adsConsentConfig. The nested value is read and written by the ConsentConfig adapter that
 * Moshi supplies. A JSON null fails during reading and an absent key fails after the object ends;
 * other keys are skipped.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrivacyScreensFeature_PrivacyConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrivacyScreensFeature.PrivacyConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adsConsentConfig")

    /**
     * Typed as non-null, so fromJson turns a null result into an error itself.
     */
    private val consentConfigAdapter: JsonAdapter<PrivacyScreensFeature.ConsentConfig> =
        moshi.adapter(
            PrivacyScreensFeature.ConsentConfig::class.java,
            emptySet(),
            "adsConsentConfig",
        )

    override fun toString(): String = "GeneratedJsonAdapter(PrivacyScreensFeature.PrivacyConfig)"

    override fun fromJson(reader: JsonReader): PrivacyScreensFeature.PrivacyConfig {
        var adsConsentConfig: PrivacyScreensFeature.ConsentConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null value is an error, reported with the reader's path.
                0 ->
                    adsConsentConfig =
                        this.consentConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "adsConsentConfig",
                                "adsConsentConfig",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when adsConsentConfig never appeared among the object's keys.
        return PrivacyScreensFeature.PrivacyConfig(
            adsConsentConfig ?: throw Util.missingProperty(
                "adsConsentConfig",
                "adsConsentConfig",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PrivacyScreensFeature.PrivacyConfig?,
    ) {
        // Rejects a null value. Callers wrap the adapter with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adsConsentConfig")
        this.consentConfigAdapter.toJson(writer, value_.adsConsentConfig)
        writer.endObject()
    }
}
