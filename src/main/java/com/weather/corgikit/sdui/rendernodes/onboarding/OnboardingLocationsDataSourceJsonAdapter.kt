/*
 * Converts OnboardingLocationsDataSource to and from a JSON object with the string keys
 * locationTitle, locationSubtitle and locationType, using Moshi. fromJson accepts the keys in any
 * order, skips unknown ones, and builds the object only after the whole JSON object has been read.
 * toJson writes the three keys back in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingLocationsDataSourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnboardingLocationsDataSource>() {
    /**
     * selectName returns a position in this list, so branches 0, 1 and 2 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("locationTitle", "locationSubtitle", "locationType")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "locationTitle")

    /**
     * 51 is the exact output length: 21 characters for the prefix, 29 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("OnboardingLocationsDataSource").append(')')
    }

    override fun fromJson(reader: JsonReader): OnboardingLocationsDataSource {
        reader.beginObject()
        var locationTitle: String? = null
        var locationSubtitle: String? = null
        var locationType: String? = null
        while (reader.hasNext()) {
            // An explicit JSON null for any of the three keys fails at once with unexpectedNull,
            // while an absent key is reported only after endObject by missingProperty.
            when (reader.selectName(options)) {
                0 -> {
                    locationTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locationTitle", "locationTitle", reader
                    )
                }

                1 -> {
                    locationSubtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locationSubtitle", "locationSubtitle", reader
                    )
                }

                2 -> locationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locationType", "locationType", reader
                )


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names
        // locationTitle first; a repeated key keeps the last value read.
        return OnboardingLocationsDataSource(locationTitle ?: throw Util.missingProperty(
            "locationTitle", "locationTitle", reader
        ), locationSubtitle ?: throw Util.missingProperty(
            "locationSubtitle", "locationSubtitle", reader
        ), locationType ?: throw Util.missingProperty(
            "locationType", "locationType", reader
        )
        )
    }

    /**
     * Null input is rejected here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OnboardingLocationsDataSource?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("locationTitle")
        stringAdapter.toJson(writer, value.locationTitle)
        writer.name("locationSubtitle")
        stringAdapter.toJson(writer, value.locationSubtitle)
        writer.name("locationType")
        stringAdapter.toJson(writer, value.locationType)
        writer.endObject()
    }
}
