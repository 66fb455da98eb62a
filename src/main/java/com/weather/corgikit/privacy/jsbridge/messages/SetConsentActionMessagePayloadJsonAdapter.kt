/*
 * Reads and writes SetConsentActionMessagePayload as a JSON object with a required string
 * "formField" and a required boolean "value". The loop fills nullable locals and skips unknown
 * names. After endObject, the constructor call rejects whichever field never appeared.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetConsentActionMessagePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetConsentActionMessagePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("formField", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "formField")
    /**
     * Boolean::class.java is the primitive boolean class. The nullable "value" in
     * SetConsentOutboundMessagePayloadJsonAdapter uses javaObjectType instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "value")

    override fun fromJson(reader: JsonReader): SetConsentActionMessagePayload {
        reader.beginObject()
        var formField: String? = null
        var value_: Boolean? = null
        while (reader.hasNext()) {
            // For {"value":true,"extra":1,"formField":"a"}, selectName yields 1, then -1 for
            // "extra", then 0, so key order and unknown keys do not affect the result.
            when (reader.selectName(options)) {
                0 -> formField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formField",
                        "formField", reader)
                1 -> value_ = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in source order, so an object missing both fields reports
        // formField first.
        return SetConsentActionMessagePayload(
            formField = formField ?: throw Util.missingProperty("formField", "formField", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetConsentActionMessagePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formField")
        stringAdapter.toJson(writer, value.formField)
        writer.name("value")
        booleanAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * The capacity of 52 is 21 prefix characters, plus 30 for the class name, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SetConsentActionMessagePayload").append(')')
    }
}
