/*
 * Converts SubscriptionOfferMessageFeature.SubscriptionOffer between JSON and objects with Moshi,
 * where annual and monthly are both required non-null strings. fromJson accepts the two keys in
 * any order, skips unknown keys, and fails if either is null or missing. toJson always writes both
 * keys. Values of this type fill the offerIdConfig map of Config.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionOfferMessageFeature_SubscriptionOfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionOfferMessageFeature.SubscriptionOffer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("annual", "monthly")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "annual")

    public override fun toString(): String = buildString(capacity = 71) {
        append("GeneratedJsonAdapter(").append("SubscriptionOfferMessageFeature.SubscriptionOffer").append(')') }

    /**
     * If a key appears twice, the last value wins, because each read overwrites the local
     * variable.
     */
    public override fun fromJson(reader: JsonReader): SubscriptionOfferMessageFeature.SubscriptionOffer {
        var annual: String? = null
        var monthly: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is rejected at once with unexpectedNull, while an absent key is
                // caught after endObject by missingProperty, so the two cases produce different
                // errors.
                0 -> annual = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annual", "annual", reader)
                1 -> monthly = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monthly", "monthly", reader)
            }
        }
        reader.endObject()
        return SubscriptionOfferMessageFeature.SubscriptionOffer(
            annual = annual ?: throw Util.missingProperty("annual", "annual", reader),
            monthly = monthly ?: throw Util.missingProperty("monthly", "monthly", reader)
        )
    }

    /**
     * A null offer throws instead of being written as JSON null, so callers that may hold null
     * need a nullSafe wrapper.
     */
    public override fun toJson(writer: JsonWriter, value_: SubscriptionOfferMessageFeature.SubscriptionOffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("annual")
        stringAdapter.toJson(writer, value_.annual)
        writer.name("monthly")
        stringAdapter.toJson(writer, value_.monthly)
        writer.endObject()
    }
}
