/*
 * Maps Consent to and from a JSON object with five keys, delegating each value to an adapter taken
 * from the Moshi instance: ConsentType, String, Date, and one Boolean adapter shared by
 * doesConsent and setByUser. fromJson scans keys in any order into nullable locals, skipping
 * unknown ones, and constructs Consent only once the object is closed; toJson writes all five keys
 * in the fixed order of the options table.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class ConsentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Consent>() {
    /**
     * Positions 0 to 4 here must stay aligned with the when branches in fromJson; inserting a name
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "purposeID",
            "doesConsent", "consentDate", "setByUser")

    private val consentTypeAdapter: JsonAdapter<ConsentType> = moshi.adapter(ConsentType::class.java,
            emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "purposeID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "doesConsent")

    /**
     * Consent dates are encoded however the Date adapter supplied by this Moshi instance chooses;
     * this class adds no format of its own.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "consentDate")

    /**
     * 29 equals the length of GeneratedJsonAdapter(Consent): 21 + 7 + 1.
     */
    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Consent").append(')') }

    public override fun fromJson(reader: JsonReader): Consent {
        var type: ConsentType? = null
        var purposeID: String? = null
        var doesConsent: Boolean? = null
        var consentDate: Date? = null
        var setByUser: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> type = consentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> purposeID = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("purposeID", "purposeID", reader)
                2 -> doesConsent = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("doesConsent", "doesConsent", reader)
                3 -> consentDate = dateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("consentDate", "consentDate", reader)
                4 -> setByUser = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("setByUser", "setByUser", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key is reported by name; checks run in argument order, so with both type
        // and purposeID absent the error names type.
        return Consent(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            purposeID = purposeID ?: throw Util.missingProperty("purposeID", "purposeID", reader),
            doesConsent = doesConsent ?: throw Util.missingProperty("doesConsent", "doesConsent", reader),
            consentDate = consentDate ?: throw Util.missingProperty("consentDate", "consentDate",
                    reader),
            setByUser = setByUser ?: throw Util.missingProperty("setByUser", "setByUser", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Consent?) {
        // A null Consent is refused rather than written as JSON null; callers needing that should
        // use nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        consentTypeAdapter.toJson(writer, value_.type)
        writer.name("purposeID")
        stringAdapter.toJson(writer, value_.purposeID)
        writer.name("doesConsent")
        booleanAdapter.toJson(writer, value_.doesConsent)
        writer.name("consentDate")
        dateAdapter.toJson(writer, value_.consentDate)
        writer.name("setByUser")
        booleanAdapter.toJson(writer, value_.setByUser)
        writer.endObject()
    }
}
