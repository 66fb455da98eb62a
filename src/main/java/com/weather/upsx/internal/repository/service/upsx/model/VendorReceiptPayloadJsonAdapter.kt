/*
 * Reads and writes VendorReceiptPayload as a two-key JSON object in which both strings are
 * required. fromJson fails with a JsonDataException when either key holds null or is absent.
 * Unknown keys are skipped, and toJson always writes both names.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VendorReceiptPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<VendorReceiptPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchaseToken", "subscriptionID")
    /**
     * One String adapter handles both fields; it can still return null for a JSON null, which is
     * why each read is checked.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "purchaseToken",
    )

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(VendorReceiptPayload)") }

    override fun fromJson(reader: JsonReader): VendorReceiptPayload {
        var purchaseToken: String? = null
        var subscriptionID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails at once, and the error reports the reader's current path.
                    purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purchaseToken",
                        "purchaseToken",
                        reader,
                    )
                }
                1 -> {
                    subscriptionID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscriptionID",
                        "subscriptionID",
                        reader,
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is only noticed once the object has ended; for example,
        // {"purchaseToken":"a"} throws missingProperty for subscriptionID.
        return VendorReceiptPayload(
            purchaseToken = purchaseToken ?: throw Util.missingProperty(
                "purchaseToken",
                "purchaseToken",
                reader,
            ),
            subscriptionID = subscriptionID ?: throw Util.missingProperty(
                "subscriptionID",
                "subscriptionID",
                reader,
            ),
        )
    }

    /**
     * Writing a null receipt throws; callers that allow null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VendorReceiptPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("subscriptionID")
        stringAdapter.toJson(writer, value_.subscriptionID)
        writer.endObject()
    }
}
