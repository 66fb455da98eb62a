/*
 * Reads and writes PurchaseTokenPayload as a JSON object through Moshi, with adapters looked up
 * once in the constructor and shared by fields of the same type. fromJson gathers fields into
 * nullable locals in whatever order they arrive and builds the payload after the object closes.
 * Premium is the only field that must be present and non-null. toJson writes all eleven names in a
 * fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseTokenPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseTokenPayload>() {
    /**
     * A name's position is the case number fromJson matches on, so changes here must be mirrored
     * in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("premium", "product", "productID",
        "platform", "term", "autoRenew", "transactionDateTime", "firstTransactionDateTime",
        "expirationDateTime", "vendorType", "userID")

    /**
     * Boolean::class.java is the primitive boolean type, used only for premium; fromJson still
     * checks the result for null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "premium")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "product")

    /**
     * Boxed Long, so JSON null is accepted; shared by term and vendorType.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(),
        "term")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        setOf(), "autoRenew")

    /**
     * A repeated key keeps its last value; the nullable fields accept JSON null and stay null when
     * their key is absent.
     */
    override fun fromJson(reader: JsonReader): PurchaseTokenPayload {
        var premium: Boolean? = null
        var product: String? = null
        var productID: String? = null
        var platform: String? = null
        var term: Long? = null
        var autoRenew: Boolean? = null
        var transactionDateTime: String? = null
        var firstTransactionDateTime: String? = null
        var expirationDateTime: String? = null
        var vendorType: Long? = null
        var userID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null premium fails at once, whereas a missing premium is only
                // detected after endObject.
                0 -> premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                    "premium", reader)

                1 -> product = nullableStringAdapter.fromJson(reader)
                2 -> productID = nullableStringAdapter.fromJson(reader)
                3 -> platform = nullableStringAdapter.fromJson(reader)
                4 -> term = nullableLongAdapter.fromJson(reader)
                5 -> autoRenew = nullableBooleanAdapter.fromJson(reader)
                6 -> transactionDateTime = nullableStringAdapter.fromJson(reader)
                7 -> firstTransactionDateTime = nullableStringAdapter.fromJson(reader)
                8 -> expirationDateTime = nullableStringAdapter.fromJson(reader)
                9 -> vendorType = nullableLongAdapter.fromJson(reader)
                10 -> userID = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names select -1 and are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"product":"x"} with no premium throws missingProperty for premium, while
        // {"premium":true} alone yields a payload with every other field null.
        return PurchaseTokenPayload(premium ?: throw Util.missingProperty("premium", "premium", reader),
            product, productID, platform, term, autoRenew, transactionDateTime,
            firstTransactionDateTime, expirationDateTime, vendorType, userID)
    }

    /**
     * Throws for a null payload; wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseTokenPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields are still handed to their adapters, so the writer's serializeNulls
        // setting decides whether those keys appear.
        writer.beginObject()
        writer.name("premium")
        booleanAdapter.toJson(writer, value_.premium)

        writer.name("product")
        nullableStringAdapter.toJson(writer, value_.product)

        writer.name("productID")
        nullableStringAdapter.toJson(writer, value_.productID)

        writer.name("platform")
        nullableStringAdapter.toJson(writer, value_.platform)

        writer.name("term")
        nullableLongAdapter.toJson(writer, value_.term)

        writer.name("autoRenew")
        nullableBooleanAdapter.toJson(writer, value_.autoRenew)

        writer.name("transactionDateTime")
        nullableStringAdapter.toJson(writer, value_.transactionDateTime)

        writer.name("firstTransactionDateTime")
        nullableStringAdapter.toJson(writer, value_.firstTransactionDateTime)

        writer.name("expirationDateTime")
        nullableStringAdapter.toJson(writer, value_.expirationDateTime)

        writer.name("vendorType")
        nullableLongAdapter.toJson(writer, value_.vendorType)

        writer.name("userID")
        nullableStringAdapter.toJson(writer, value_.userID)

        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseTokenPayload)"
    }
}
