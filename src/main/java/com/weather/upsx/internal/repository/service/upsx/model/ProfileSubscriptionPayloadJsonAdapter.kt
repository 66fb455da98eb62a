/*
 * Reads and writes ProfileSubscriptionPayload as a JSON object through Moshi, using one adapter
 * per value type that the constructor looks up once. fromJson collects fields into nullable locals
 * as names arrive, then builds the payload after the object closes. It fails if productName,
 * productID, price, transactionDateTime or expirationDateTime is absent or null. toJson emits the
 * same eleven names in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileSubscriptionPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSubscriptionPayload>() {
    /**
     * Each name's position here is the case number fromJson matches on, so adding, removing or
     * reordering names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "productName", "productID",
        "price", "transactionDateTime", "expirationDateTime", "vendorType", "term", "autoRenew",
        "vendorReceiptData", "status")

    /**
     * Used only for product, the one optional string; the required strings go through
     * stringAdapter instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "product")

    /**
     * Shared by productName, productID, transactionDateTime and expirationDateTime; fromJson still
     * checks each result for null and reports the field by name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "productName")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, setOf(), "price")

    /**
     * javaObjectType gives a boxed Integer, so JSON null is accepted; shared by vendorType, term
     * and status.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "vendorType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        setOf(), "autoRenew")

    private val nullableVendorReceiptPayloadAdapter: JsonAdapter<VendorReceiptPayload?> =
        moshi.adapter(VendorReceiptPayload::class.java, setOf(), "vendorReceiptData")

    /**
     * Keys may come in any order, and a repeated key keeps its last value; apart from explicit
     * nulls in required fields, nothing is validated until the whole object is read.
     */
    override fun fromJson(reader: JsonReader): ProfileSubscriptionPayload {
        var product: String? = null
        var productName: String? = null
        var productID: String? = null
        var price: Double? = null
        var transactionDateTime: String? = null
        var expirationDateTime: String? = null
        var vendorType: Int? = null
        var term: Int? = null
        var autoRenew: Boolean? = null
        var vendorReceiptData: VendorReceiptPayload? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> product = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required field fails here with unexpectedNull, while a
                // field that never appears is caught after the loop with missingProperty.
                1 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName",
                    "productName", reader)

                2 -> productID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productID",
                    "productID", reader)

                3 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                    reader)

                4 -> transactionDateTime = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("transactionDateTime", "transactionDateTime", reader)

                5 -> expirationDateTime = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("expirationDateTime", "expirationDateTime", reader)

                6 -> vendorType = nullableIntAdapter.fromJson(reader)
                7 -> term = nullableIntAdapter.fromJson(reader)
                8 -> autoRenew = nullableBooleanAdapter.fromJson(reader)
                9 -> vendorReceiptData = nullableVendorReceiptPayloadAdapter.fromJson(reader)
                10 -> status = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Names not in options select -1; both name and value are skipped, so unknown
                    // keys are ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so the first absent required field in constructor
        // order is reported: an object holding only productName and price throws missingProperty
        // for productID.
        return ProfileSubscriptionPayload(product, productName ?: throw Util.missingProperty("productName",
            "productName", reader), productID ?: throw Util.missingProperty("productID", "productID",
            reader), price ?: throw Util.missingProperty("price", "price", reader),
            transactionDateTime ?: throw Util.missingProperty("transactionDateTime",
                "transactionDateTime", reader), expirationDateTime ?: throw
                Util.missingProperty("expirationDateTime", "expirationDateTime", reader), vendorType,
            term, autoRenew, vendorReceiptData, status)
    }

    /**
     * Rejects a null payload outright; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ProfileSubscriptionPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted in options order; null optional fields are still passed to their
        // adapters, so the writer's serializeNulls setting decides whether those keys appear.
        writer.beginObject()
        writer.name("product")
        nullableStringAdapter.toJson(writer, value_.product)

        writer.name("productName")
        stringAdapter.toJson(writer, value_.productName)

        writer.name("productID")
        stringAdapter.toJson(writer, value_.productID)

        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)

        writer.name("transactionDateTime")
        stringAdapter.toJson(writer, value_.transactionDateTime)

        writer.name("expirationDateTime")
        stringAdapter.toJson(writer, value_.expirationDateTime)

        writer.name("vendorType")
        nullableIntAdapter.toJson(writer, value_.vendorType)

        writer.name("term")
        nullableIntAdapter.toJson(writer, value_.term)

        writer.name("autoRenew")
        nullableBooleanAdapter.toJson(writer, value_.autoRenew)

        writer.name("vendorReceiptData")
        nullableVendorReceiptPayloadAdapter.toJson(writer, value_.vendorReceiptData)

        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)

        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ProfileSubscriptionPayload)"
    }
}
