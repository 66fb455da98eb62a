/*
 * Converts SubscriptionConfig objects to and from JSON objects with four required keys, using
 * value adapters taken from the Moshi instance at construction. fromJson matches each key against
 * a fixed options table, parks each value in a nullable local, and skips keys it does not know.
 * The object is built only after the closing brace, so a key that is absent or holds an explicit
 * null raises an error instead of yielding a partial object. toJson writes the same four keys in
 * the options order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SubscriptionConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionConfig>() {

    /**
     * Option indexes are positional: selectName returns 0 for "name" up to 3 for
     * "subscriptionPlatformProducts", and the when branches in fromJson rely on that order, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "weight",
            "crossPlatformCode", "subscriptionPlatformProducts")

    /**
     * One String adapter serves both name and crossPlatformCode; the last argument only labels the
     * adapter for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weight")

    private val listOfPlatformProductAdapter: JsonAdapter<List<SubscriptionConfig.PlatformProduct>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            SubscriptionConfig.PlatformProduct::class.java), emptySet(),
            "subscriptionPlatformProducts")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubscriptionConfig").append(')')
    }

    /**
     * Reads exactly one JSON object; a repeated key overwrites the earlier value, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): SubscriptionConfig {
        var name: String? = null
        var weight: Int? = null
        var crossPlatformCode: String? = null
        var subscriptionPlatformProducts: List<SubscriptionConfig.PlatformProduct>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, which is kept apart from
                // an absent key that fails later with missingProperty.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
                        "weight", reader)
                2 -> crossPlatformCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("crossPlatformCode", "crossPlatformCode", reader)
                3 -> subscriptionPlatformProducts = listOfPlatformProductAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subscriptionPlatformProducts",
                            "subscriptionPlatformProducts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole nested value, so an unknown key holding an
                    // object or array leaves the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject; for example
        // {"name":"a","weight":1,"crossPlatformCode":"x"} reads cleanly but throws here for
        // subscriptionPlatformProducts.
        return SubscriptionConfig(name ?: throw Util.missingProperty("name", "name", reader),
                weight ?: throw Util.missingProperty("weight", "weight", reader),
                crossPlatformCode ?: throw Util.missingProperty("crossPlatformCode",
                        "crossPlatformCode", reader),
                subscriptionPlatformProducts ?:
                        throw Util.missingProperty("subscriptionPlatformProducts",
                                "subscriptionPlatformProducts", reader))
    }

    /**
     * Only non-null values are accepted; callers that need to write null must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("crossPlatformCode")
        stringAdapter.toJson(writer, value_.crossPlatformCode)
        writer.name("subscriptionPlatformProducts")
        listOfPlatformProductAdapter.toJson(writer, value_.subscriptionPlatformProducts)
        writer.endObject()
    }
}
