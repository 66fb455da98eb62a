/*
 * Converts Product values to and from JSON objects with Moshi, handing each property to an adapter
 * for its type. fromJson reads keys in any order into local variables and matches names through
 * the options table. It then builds a Product through the plain constructor, or through a
 * reflectively found defaults constructor cached in constructorRef when some defaulted properties
 * were absent. toJson writes all twelve properties in a fixed order. Required properties that are
 * null or missing fail with a JsonDataException from Moshi's Util helpers.
 */
package com.weather.purchases.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Date

class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {
    /**
     * Order matters: selectName returns a position in this list, and the when branches 0 to 11 in
     * fromJson are keyed to it, so adding or reordering a name needs the matching branch changed
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight", "tier",
        "price", "currency", "formattedPrice", "freeTrialPeriod", "offerToken", "offerId", "term",
        "expirationTime")

    /**
     * Shared by every non-null String property; a JSON null read through it comes back as null,
     * and the caller turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Uses the primitive int class for the required weight; the nullable term below asks for the
     * boxed Integer class instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "weight")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "price")

    private val nullableBillingPeriodAdapter: JsonAdapter<BillingPeriod?> =
            moshi.adapter(BillingPeriod::class.java, emptySet(), "freeTrialPeriod")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "offerId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "term")

    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "expirationTime")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    /**
     * Capacity 29 is the exact length of the text built here, GeneratedJsonAdapter(Product).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }

    override fun fromJson(reader: JsonReader): Product {
        var id: String? = null
        var name: String? = null
        var weight: Int? = null
        var tier: String? = null
        var price: Double? = null
        var currency: String? = null
        var formattedPrice: String? = null
        var freeTrialPeriod: BillingPeriod? = null
        var offerToken: String? = null
        var offerId: String? = null
        var term: Int? = null
        var expirationTime: Date? = null
        // All bits start set. A set bit at a parameter's position tells the defaults constructor
        // to use that parameter's default, so reading a key clears its bit; only offerId (bit 9)
        // and expirationTime (bit 11) are tracked.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required property fails here, while an absent one is
                    // only caught after the object ends.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                2 -> {
                    weight = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
                            "weight", reader)
                }
                3 -> {
                    tier = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier", "tier",
                            reader)
                }
                4 -> {
                    price = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                            reader)
                }
                5 -> {
                    currency = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)
                }
                6 -> {
                    formattedPrice = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("formattedPrice", "formattedPrice", reader)
                }
                7 -> {
                    // freeTrialPeriod and term accept null and clear no mask bit, so an absent key
                    // passes null to the constructor rather than a default.
                    freeTrialPeriod = this.nullableBillingPeriodAdapter.fromJson(reader)
                }
                8 -> {
                    offerToken = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerToken",
                            "offerToken", reader)
                }
                9 -> {
                    offerId = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 9, so -1 becomes 0xfffffdff, marking offerId as supplied even
                    // when its JSON value was null.
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    term = this.nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    expirationTime = this.nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when both bits 9 and 11 were cleared: -1 with both cleared gives 0xfffff5ff.
        // With only offerId present the mask is 0xfffffdff and bit 11 stays set, so the reflective
        // path lets Product's default for expirationTime apply.
        if (mask == 0xfffff5ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Product(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
                tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                formattedPrice = formattedPrice ?: throw Util.missingProperty("formattedPrice",
                        "formattedPrice", reader),
                freeTrialPeriod = freeTrialPeriod,
                offerToken = offerToken ?: throw Util.missingProperty("offerToken", "offerToken",
                        reader),
                offerId = offerId,
                term = term,
                expirationTime = expirationTime
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = this.constructorRef ?:
                    Product::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            Double::class.javaPrimitiveType, String::class.java, String::class.java,
                            BillingPeriod::class.java, String::class.java, String::class.java,
                            Int::class.javaObjectType, Date::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker as
            // the last two parameters of the lookup above. The lookup and this list must change
            // together with Product's constructor.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                weight ?: throw Util.missingProperty("weight", "weight", reader),
                tier ?: throw Util.missingProperty("tier", "tier", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                formattedPrice ?: throw Util.missingProperty("formattedPrice", "formattedPrice", reader),
                freeTrialPeriod,
                offerToken ?: throw Util.missingProperty("offerToken", "offerToken", reader),
                offerId,
                term,
                expirationTime,
                mask,
                /* DefaultConstructorMarker */ null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Product?) {
        // This adapter does not write null itself; callers that need a null Product must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same fixed order as the options list, and nullable properties
        // go through their nullable adapters.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("weight")
        this.intAdapter.toJson(writer, value_.weight)
        writer.name("tier")
        this.stringAdapter.toJson(writer, value_.tier)
        writer.name("price")
        this.doubleAdapter.toJson(writer, value_.price)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value_.currency)
        writer.name("formattedPrice")
        this.stringAdapter.toJson(writer, value_.formattedPrice)
        writer.name("freeTrialPeriod")
        this.nullableBillingPeriodAdapter.toJson(writer, value_.freeTrialPeriod)
        writer.name("offerToken")
        this.stringAdapter.toJson(writer, value_.offerToken)
        writer.name("offerId")
        this.nullableStringAdapter.toJson(writer, value_.offerId)
        writer.name("term")
        this.nullableIntAdapter.toJson(writer, value_.term)
        writer.name("expirationTime")
        this.nullableDateAdapter.toJson(writer, value_.expirationTime)
        writer.endObject()
    }
}
