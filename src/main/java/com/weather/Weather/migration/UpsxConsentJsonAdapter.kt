/*
 * Converts UpsxConsent to and from a JSON object with Moshi, matching its five property names one
 * to one. Reading gathers each field into a nullable local and builds the object only after the
 * closing brace, while writing emits the names in a fixed order. The boolean and string adapters
 * are requested once here and reused in both directions.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpsxConsentJsonAdapter(moshi: Moshi) : JsonAdapter<UpsxConsent>() {
    /**
     * selectName returns indexes in this order, so the when branches 0 to 4 depend on it, and
     * reordering these names would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("doesConsent", "consentDateTime", "endpointId", "setByUser", "purpose")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "doesConsent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "consentDateTime")

    /**
     * Same String type as stringAdapter, but its result is kept without a null check, so a JSON
     * null for endpointId is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "endpointId")

    override fun fromJson(reader: JsonReader): UpsxConsent {
        // A null local means the key has not been seen yet, and the required ones are checked
        // after the loop.
        var doesConsent: Boolean? = null
        var consentDateTime: String? = null
        var endpointId: String? = null
        var setByUser: Boolean? = null
        var purpose: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required field fails here at once, while an absent
                // key fails only after the object ends.
                0 -> doesConsent = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("doesConsent", "doesConsent", reader)
                1 -> consentDateTime = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("consentDateTime", "consentDateTime",
                        reader)
                2 -> endpointId = this.nullableStringAdapter.fromJson(reader)
                3 -> setByUser = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("setByUser", "setByUser", reader)
                4 -> purpose = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purpose", "purpose", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with doesConsent, consentDateTime, setByUser and purpose but no
        // endpointId yields endpointId null, while dropping purpose throws missingProperty.
        return UpsxConsent(
            doesConsent = doesConsent ?: throw Util.missingProperty("doesConsent",
                "doesConsent", reader),
            consentDateTime = consentDateTime ?: throw Util.missingProperty("consentDateTime",
                "consentDateTime", reader),
            endpointId = endpointId,
            setByUser = setByUser ?: throw Util.missingProperty("setByUser", "setByUser", reader),
            purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpsxConsent?) {
        // A null value throws before anything is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("doesConsent")
        this.booleanAdapter.toJson(writer, value_.doesConsent)
        writer.name("consentDateTime")
        this.stringAdapter.toJson(writer, value_.consentDateTime)
        writer.name("endpointId")
        // When endpointId is null, whether its name appears depends on the writer's serializeNulls
        // setting.
        this.nullableStringAdapter.toJson(writer, value_.endpointId)
        writer.name("setByUser")
        this.booleanAdapter.toJson(writer, value_.setByUser)
        writer.name("purpose")
        this.stringAdapter.toJson(writer, value_.purpose)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpsxConsent)"
    }
}
