/*
 * Converts SubscriptionConfig.PlatformProduct objects to and from JSON objects with three required
 * string keys, and is the element shape read inside a config's subscriptionPlatformProducts list.
 * fromJson collects each known key into a nullable local, ignores unknown keys, and builds the
 * object only once the object is fully read. toJson emits the three keys in the same order as the
 * options table.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubscriptionConfig_PlatformProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionConfig.PlatformProduct>() {

    /**
     * selectName maps "productId" to 0, "productName" to 1 and "platform" to 2, and the when
     * branches below depend on those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
            "platform")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SubscriptionConfig.PlatformProduct").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionConfig.PlatformProduct {
        var productId: String? = null
        var productName: String? = null
        var platform: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value, and an explicit null for any of the
            // three keys throws at once.
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId", "productId", reader)
                1 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productName", "productName", reader)
                2 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three keys missing from the object throws here; for example
        // {"productId":"p","platform":"x"} fails on productName.
        return SubscriptionConfig.PlatformProduct(productId ?: throw
                Util.missingProperty("productId", "productId", reader), productName ?:
                throw Util.missingProperty("productName", "productName", reader), platform ?:
                throw Util.missingProperty("platform", "platform", reader))
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionConfig.PlatformProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("productName")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }
}
