/*
 * Converts EmailCommunicationsToggleResponse to and from JSON with Moshi. The constructor resolves
 * one delegate adapter per field type from the given Moshi, and fromJson and toJson route each
 * property through them. fromJson reads keys in any order into nullable locals and builds the
 * object only after the JSON object closes. It rejects a missing or null id or toggles. toJson
 * writes all three keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EmailCommunicationsToggleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailCommunicationsToggleResponse>() {
    /**
     * The index of each name here is what selectName returns, so it must match the branches 0, 1
     * and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "languageAvailabilityDisclaimerText",
        "toggles")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "languageAvailabilityDisclaimerText")

    /**
     * Built as a parameterized List type so that each element goes through Moshi's adapter for
     * EmailCommunicationsToggleModel.
     */
    private val listOfEmailCommunicationsToggleModelAdapter: JsonAdapter<List<EmailCommunicationsToggleModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EmailCommunicationsToggleModel::class.java), emptySet(), "toggles")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"EmailCommunicationsToggleResponse"})"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): EmailCommunicationsToggleResponse {
        reader.beginObject()
        var id: String? = null
        var languageAvailabilityDisclaimerText: String? = null
        var toggles: List<EmailCommunicationsToggleModel>? = null
        // A key seen twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for id is rejected here, separately from an absent
                    // key, which is caught after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // Null is accepted, and an absent key also leaves this null.
                    languageAvailabilityDisclaimerText = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    toggles = listOfEmailCommunicationsToggleModelAdapter.fromJson(reader)
                    if (toggles == null) {
                        throw Util.unexpectedNull("toggles", "toggles", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing required keys are detected only here, after the whole object is consumed; for
        // example {"toggles":[]} fails with a missing-property error for id.
        return EmailCommunicationsToggleResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                languageAvailabilityDisclaimerText = languageAvailabilityDisclaimerText,
                toggles = toggles ?: throw Util.missingProperty("toggles", "toggles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailCommunicationsToggleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("languageAvailabilityDisclaimerText")
        nullableStringAdapter.toJson(writer, value_.languageAvailabilityDisclaimerText)
        writer.name("toggles")
        listOfEmailCommunicationsToggleModelAdapter.toJson(writer, value_.toggles)
        writer.endObject()
    }
}
