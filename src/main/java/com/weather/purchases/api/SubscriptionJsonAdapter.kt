/*
 * Converts a Subscription to and from a JSON object with the keys product, purchase and
 * vendorType, handing each field to the Moshi adapter for its type. fromJson gathers the three
 * fields, in any key order, into nullable locals and builds the Subscription only after the object
 * closes. toJson writes the keys in a fixed order and rejects a null value.
 */
package com.weather.purchases.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * The order of the keys here sets the indices that selectName returns: 0 for product, 1 for
     * purchase, 2 for vendorType and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("product", "purchase", "vendorType")

    private val productAdapter: JsonAdapter<Product> =
        moshi.adapter(Product::class.java, emptySet(), "product")

    private val purchaseAdapter: JsonAdapter<Purchase> =
        moshi.adapter(Purchase::class.java, emptySet(), "purchase")

    private val vendorTypeAdapter: JsonAdapter<VendorType> =
        moshi.adapter(VendorType::class.java, emptySet(), "vendorType")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Subscription {
        var product: Product? = null
        var purchase: Purchase? = null
        var vendorType: VendorType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a key that is present throws at once, while a key that never
                // appears is only caught after the loop; if a key repeats, its last value wins.
                0 ->
                    product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "product",
                        "product",
                        reader
                    )

                1 ->
                    purchase = purchaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purchase",
                        "purchase",
                        reader
                    )

                2 ->
                    vendorType = vendorTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vendorType",
                        "vendorType",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping the value as well keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields must have appeared, or missingProperty throws and names the first one
        // that is absent.
        return Subscription(
            product
                ?: throw Util.missingProperty("product", "product", reader),
            purchase
                ?: throw Util.missingProperty("purchase", "purchase", reader),
            vendorType
                ?: throw Util.missingProperty("vendorType", "vendorType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Subscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("purchase")
        purchaseAdapter.toJson(writer, value.purchase)
        writer.name("vendorType")
        vendorTypeAdapter.toJson(writer, value.vendorType)
        writer.endObject()
    }

    /**
     * The label is the same for every instance, and 34 is its exact length.
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(Subscription)")
        }
}
