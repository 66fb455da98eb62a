/*
 * Converts SetConsentActionMessage to and from a JSON object that holds a "type" string and a
 * nested "payload" object. The payload is handled by the adapter Moshi supplies for
 * SetConsentActionMessagePayload. fromJson accepts fields in any order and skips unknown names,
 * and it checks for absent fields only once the object has closed. toJson always writes both
 * fields, "type" first.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetConsentActionMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetConsentActionMessage>() {
    /**
     * The order here matters: selectName returns 0 for "type" and 1 for "payload", which are the
     * branch indexes in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")
    private val setConsentActionMessagePayloadAdapter:
            JsonAdapter<SetConsentActionMessagePayload> =
            moshi.adapter(SetConsentActionMessagePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): SetConsentActionMessage {
        reader.beginObject()
        var type: String? = null
        var payload: SetConsentActionMessagePayload? = null
        while (reader.hasNext()) {
            // An explicit JSON null for either field fails at once through unexpectedNull. A field
            // that is absent fails later, at construction, through missingProperty. A repeated
            // name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> payload = setConsentActionMessagePayloadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetConsentActionMessage(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetConsentActionMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("payload")
        setConsentActionMessagePayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * The capacity of 45 is exact: 21 characters for the prefix, 23 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SetConsentActionMessage").append(')')
    }
}
