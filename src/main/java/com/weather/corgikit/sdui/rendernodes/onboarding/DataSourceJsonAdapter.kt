/*
 * Converts DataSource to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object's keys once, matches each against a fixed name table, and keeps each value in a
 * nullable local. Only after the object closes does it check that every required field arrived and
 * build the DataSource. toJson writes all nine fields in a fixed order, and the three delegate
 * adapters are looked up from Moshi once, at construction.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.viewdata.RichTextDataJsonAdapter

class DataSourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataSource>() {
    /**
     * Order matters: selectName returns the matched name's position, and fromJson's branches 0 to
     * 8 assume exactly this order, so reordering here alone would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "welcomeLabel",
            "onboardingLabel",
            "getStartedText",
            "alreadyHaveAnAccountLabel",
            "loginLabel",
            "imageUrl",
            "imageBackgroundColor",
            "termsAndPrivacyText",
            "loginActionLabel",
        )

    /**
     * Both string adapters come from the same lookup, and the non-null rule for required fields is
     * enforced by fromJson's throws, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "welcomeLabel",
        )

    /**
     * Serves getStartedText, imageUrl and loginActionLabel, where an explicit JSON null and an
     * absent key both end as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "getStartedText",
        )

    private val richTextDataJsonAdapterAdapter: JsonAdapter<RichTextDataJsonAdapter> =
        moshi.adapter(
            RichTextDataJsonAdapter::class.java,
            emptySet(),
            "termsAndPrivacyText",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"DataSource"})"

    /**
     * A required field fails in one of two places: an explicit JSON null throws unexpectedNull
     * while that key is read, and an absent key throws missingProperty after the object ends. A
     * key that repeats overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): DataSource {
        reader.beginObject()

        // Every local starts as null, so null after the loop means the key never appeared or, for
        // nullable fields, was given as null.
        var welcomeLabel: String? = null
        var onboardingLabel: String? = null
        var getStartedText: String? = null
        var alreadyHaveAnAccountLabel: String? = null
        var loginLabel: String? = null
        var imageUrl: String? = null
        var imageBackgroundColor: String? = null
        var termsAndPrivacyText: RichTextDataJsonAdapter? = null
        var loginActionLabel: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> welcomeLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "welcomeLabel", "welcomeLabel", reader
                )

                1 -> onboardingLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "onboardingLabel", "onboardingLabel", reader
                )

                // Unlike the required branches, a JSON null here is simply kept.
                2 -> getStartedText = nullableStringAdapter.fromJson(reader)

                3 -> alreadyHaveAnAccountLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "alreadyHaveAnAccountLabel", "alreadyHaveAnAccountLabel", reader
                )

                4 -> loginLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "loginLabel", "loginLabel", reader
                )

                5 -> imageUrl = nullableStringAdapter.fromJson(reader)

                6 -> imageBackgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageBackgroundColor", "imageBackgroundColor", reader
                )

                7 -> termsAndPrivacyText = richTextDataJsonAdapterAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "termsAndPrivacyText", "termsAndPrivacyText", reader
                )

                8 -> loginActionLabel = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the key and skipValue drops its whole value, nested objects
                    // and arrays included, leaving the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the required-field checks below run only after the whole
        // object has been read.
        reader.endObject()

        // Example: a payload with every key except imageBackgroundColor reads through the loop
        // without error and then throws missingProperty naming imageBackgroundColor here.
        return DataSource(
            welcomeLabel = welcomeLabel ?: throw Util.missingProperty("welcomeLabel", "welcomeLabel", reader),
            onboardingLabel = onboardingLabel ?: throw Util.missingProperty("onboardingLabel", "onboardingLabel", reader),
            getStartedText = getStartedText,
            alreadyHaveAnAccountLabel = alreadyHaveAnAccountLabel ?: throw Util.missingProperty("alreadyHaveAnAccountLabel", "alreadyHaveAnAccountLabel", reader),
            loginLabel = loginLabel ?: throw Util.missingProperty("loginLabel", "loginLabel", reader),
            imageUrl = imageUrl,
            imageBackgroundColor = imageBackgroundColor ?: throw Util.missingProperty("imageBackgroundColor", "imageBackgroundColor", reader),
            termsAndPrivacyText = termsAndPrivacyText ?: throw Util.missingProperty("termsAndPrivacyText", "termsAndPrivacyText", reader),
            loginActionLabel = loginActionLabel,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DataSource?,
    ) {
        // A null DataSource is rejected here; wrapping the adapter with nullSafe() handles null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written, nullable ones included, in the same order as the options table;
        // whether a null value shows in the output depends on the writer's null-serialization
        // setting.
        writer.beginObject()
        writer.name("welcomeLabel")
        stringAdapter.toJson(writer, value_.welcomeLabel)
        writer.name("onboardingLabel")
        stringAdapter.toJson(writer, value_.onboardingLabel)
        writer.name("getStartedText")
        nullableStringAdapter.toJson(writer, value_.getStartedText)
        writer.name("alreadyHaveAnAccountLabel")
        stringAdapter.toJson(writer, value_.alreadyHaveAnAccountLabel)
        writer.name("loginLabel")
        stringAdapter.toJson(writer, value_.loginLabel)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageBackgroundColor")
        stringAdapter.toJson(writer, value_.imageBackgroundColor)
        writer.name("termsAndPrivacyText")
        richTextDataJsonAdapterAdapter.toJson(writer, value_.termsAndPrivacyText)
        writer.name("loginActionLabel")
        nullableStringAdapter.toJson(writer, value_.loginActionLabel)
        writer.endObject()
    }
}
