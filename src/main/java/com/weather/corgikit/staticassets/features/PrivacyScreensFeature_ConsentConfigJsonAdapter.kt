/*
 * Converts PrivacyScreensFeature.ConsentConfig to and from JSON with three required properties:
 * showForPurposePermission, fullPage and modal. No property has a default, so the plain
 * constructor is used and no mask or reflective constructor is needed. A JSON null fails while
 * reading, with the reader's path. A name that never appears fails after the object ends.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PrivacyScreensFeature_ConsentConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrivacyScreensFeature.ConsentConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("showForPurposePermission", "fullPage", "modal")

    /**
     * The element type is a non-null String, but this adapter does not check individual elements
     * for null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "showForPurposePermission",
        )

    /**
     * Shared by fullPage and modal, which both map strings to strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "fullPage",
        )

    override fun toString(): String = "GeneratedJsonAdapter(PrivacyScreensFeature.ConsentConfig)"

    override fun fromJson(reader: JsonReader): PrivacyScreensFeature.ConsentConfig {
        var showForPurposePermission: List<String>? = null
        var fullPage: Map<String, String>? = null
        var modal: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null list fails at once, instead of being left to the missing-property check
                // below.
                0 ->
                    showForPurposePermission =
                        this.listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "showForPurposePermission",
                                "showForPurposePermission",
                                reader,
                            )

                1 ->
                    fullPage =
                        this.mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fullPage", "fullPage", reader)

                2 ->
                    modal =
                        this.mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("modal", "modal", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields in the JSON do
                    // not cause an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three properties still unset here never appeared in the object, and that
        // produces a missing-property error.
        return PrivacyScreensFeature.ConsentConfig(
            showForPurposePermission ?: throw Util.missingProperty(
                "showForPurposePermission",
                "showForPurposePermission",
                reader,
            ),
            fullPage ?: throw Util.missingProperty("fullPage", "fullPage", reader),
            modal ?: throw Util.missingProperty("modal", "modal", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PrivacyScreensFeature.ConsentConfig?,
    ) {
        // Rejects a null value. Callers wrap the adapter with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showForPurposePermission")
        this.listOfStringAdapter.toJson(writer, value_.showForPurposePermission)
        writer.name("fullPage")
        this.mapOfStringStringAdapter.toJson(writer, value_.fullPage)
        writer.name("modal")
        this.mapOfStringStringAdapter.toJson(writer, value_.modal)
        writer.endObject()
    }
}
