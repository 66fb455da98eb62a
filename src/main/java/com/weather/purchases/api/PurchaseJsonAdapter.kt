/*
 * Converts Purchase objects to and from JSON objects with nine named fields, handing each field's
 * value to an adapter obtained from the supplied Moshi instance. Reading walks the object once,
 * matches each name against a fixed option table by index, and stores each value in its own
 * nullable local. Building the Purchase afterwards throws if any field never appeared. Writing
 * emits all nine fields in the option-table order, and a null Purchase is rejected.
 */
package com.weather.purchases.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class PurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Purchase>() {
    /**
     * selectName returns positions in this list, so the branches in fromJson depend on this exact
     * order; inserting a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId",
            "token", "transactionTime", "isActive", "orderId", "state", "isAutoRenewing",
            "isAcknowledged", "expirationTime")
    /**
     * The String adapter serves productId, token and orderId, and the Date and Boolean adapters
     * below are likewise reused across several fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "transactionTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isActive")
    private val purchaseStateAdapter: JsonAdapter<PurchaseState> = moshi.adapter(PurchaseState::class.java, emptySet(), "state")

    override fun toString(): String = "GeneratedJsonAdapter(Purchase)"

    override fun fromJson(reader: JsonReader): Purchase {
        // Each local starts null so that a key that never appeared can be told apart after the
        // loop; a repeated key simply overwrites the earlier value.
        var productId: String? = null
        var token: String? = null
        var transactionTime: Date? = null
        var isActive: Boolean? = null
        var orderId: String? = null
        var state: PurchaseState? = null
        var isAutoRenewing: Boolean? = null
        var isAcknowledged: Boolean? = null
        var expirationTime: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Known names yield indexes 0 to 8 and unknown names yield -1, so extra keys in the
            // input are skipped rather than causing a failure.
            when (reader.selectName(options)) {
	            -1 -> {
		            // Unknown name, skip it.
		            reader.skipName()
		            reader.skipValue()
	            }
	            0 -> {
		            // A key that is present with a JSON null value throws here through
		            // unexpectedNull, separately from the missing-key error raised when the
		            // Purchase is built.
		            productId = stringAdapter.fromJson(reader)
			            ?: throw Util.unexpectedNull("productId", "productId",
			                    reader)
	            }
	            1 -> {
		            token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
				            "token", reader)
	            }
	            2 -> {
		            transactionTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionTime", "transactionTime",
				            reader)
	            }
	            3 -> {
		            isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
				            "isActive", reader)
	            }
	            4 -> {
		            orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
				            "orderId", reader)
	            }
	            5 -> {
		            state = purchaseStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
				            "state", reader)
	            }
	            6 -> {
		            isAutoRenewing = booleanAdapter.fromJson(reader)
			            ?: throw Util.unexpectedNull("isAutoRenewing", "isAutoRenewing", reader)
	            }
	            7 -> {
		            isAcknowledged = booleanAdapter.fromJson(reader)
			            ?: throw Util.unexpectedNull("isAcknowledged", "isAcknowledged", reader)
	            }
	            8 -> {
		            expirationTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationTime", "expirationTime",
				            reader)
	            }
            }
        }
        reader.endObject()
        // Any field whose key never appeared is still null and makes missingProperty throw, so all
        // nine keys are required; for example, input without expirationTime fails here after the
        // whole object has been read.
        return Purchase(
		        productId = productId ?: throw Util.missingProperty("productId", "productId",
				        reader),
		        token = token ?: throw Util.missingProperty("token", "token", reader),
		        transactionTime = transactionTime ?: throw Util.missingProperty("transactionTime",
				        "transactionTime", reader),
		        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive",
				        reader),
		        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
		        state = state ?: throw Util.missingProperty("state", "state", reader),
		        isAutoRenewing =
			        isAutoRenewing ?: throw Util.missingProperty("isAutoRenewing", "isAutoRenewing",
					        reader),
                isAcknowledged = isAcknowledged ?: throw Util.missingProperty("isAcknowledged", "isAcknowledged", reader),
                expirationTime = expirationTime ?: throw Util.missingProperty("expirationTime", "expirationTime", reader),
        )
    }

    /**
     * A null Purchase throws instead of producing JSON null; as the message says, wrapping the
     * adapter with nullSafe handles nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: Purchase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, with the same adapters that fromJson reads them with, so this
        // output contains all the keys that fromJson requires.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("transactionTime")
        dateAdapter.toJson(writer, value_.transactionTime)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("state")
        purchaseStateAdapter.toJson(writer, value_.state)
        writer.name("isAutoRenewing")
        booleanAdapter.toJson(writer, value_.isAutoRenewing)
        writer.name("isAcknowledged")
        booleanAdapter.toJson(writer, value_.isAcknowledged)
        writer.name("expirationTime")
        dateAdapter.toJson(writer, value_.expirationTime)
        writer.endObject()
    }
}
