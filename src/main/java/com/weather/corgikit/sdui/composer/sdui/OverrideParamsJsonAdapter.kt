/*
 * Reads and writes OverrideParams as a JSON object through Moshi, passing each property to a typed
 * adapter taken from the supplied Moshi instance. fromJson matches keys by index against options
 * and records in a bit mask which properties appeared. It then builds the object with the plain
 * constructor when every key was present, or with a reflected defaults constructor that receives
 * the mask. That reflected constructor is looked up once and cached in constructorRef.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OverrideParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OverrideParams>() {
    /**
     * Filled lazily on the first read that lacks a key; volatile so other threads see the cached
     * value, and a race costs only a second identical lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OverrideParams>? = null

    /**
     * Key order sets the indices selectName returns, so it must stay in step with branches 0 to 7
     * in fromJson; an unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscription", "primaryEvaCode", "replaceEvaCodes", "deviceLanguageIsDomestic", "deviceMayHaveProfile", 
        "hasPersonalizedInterests", "viewedLocationCountry", "stormbreakerUsername",
    )

    private val nullableSubscriptionAdapter: JsonAdapter<Subscription?> =
        moshi.adapter(Subscription::class.java, emptySet(), "subscription")

    /**
     * Shared by primaryEvaCode and viewedLocationCountry, both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "primaryEvaCode")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
                Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "replaceEvaCodes",
        )

    /**
     * Boxed Boolean so a JSON null can be held; shared by the three flag properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deviceLanguageIsDomestic")

    /**
     * Typed non-null, yet its result is still null-checked in fromJson, because JSON null would
     * break the non-null property.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "stormbreakerUsername")

    /**
     * Values wait in locals until the object closes, so keys may arrive in any order; a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OverrideParams {
        // Each bit still set marks a field absent from the JSON, which then takes its default value
        var mask0 = -1
        var subscription: Subscription? = null
        var primaryEvaCode: String? = null
        var replaceEvaCodes: List<String>? = null
        var deviceLanguageIsDomestic: Boolean? = null
        var deviceMayHaveProfile: Boolean? = null
        var hasPersonalizedInterests: Boolean? = null
        var viewedLocationCountry: String? = null
        var stormbreakerUsername: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null counts as present and clears the bit, so the property
                    // ends as null rather than its default.
                    subscription = nullableSubscriptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    primaryEvaCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    replaceEvaCodes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    deviceLanguageIsDomestic = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    deviceMayHaveProfile = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    hasPersonalizedInterests = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    viewedLocationCountry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // Unlike the other properties, a null here aborts the whole read.
                    stormbreakerUsername = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stormbreakerUsername", "stormbreakerUsername", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -256 is -1 with the low eight bits cleared, the state after all eight keys were seen;
        // with stormbreakerUsername missing, bit 0x80 stays set and mask0 is -128, so the defaults
        // path runs. Reaching this branch means stormbreakerUsername was read non-null, so the
        // cast cannot fail.
        if (mask0 == -256) {
            return OverrideParams(
                subscription,
                primaryEvaCode,
                replaceEvaCodes,
                deviceLanguageIsDomestic,
                deviceMayHaveProfile,
                hasPersonalizedInterests,
                viewedLocationCountry,
                stormbreakerUsername as String,
            )
        }
        // Some fields were absent: use the synthetic defaults constructor
        val localConstructor: Constructor<OverrideParams> =
            this.constructorRef ?: OverrideParams::class.java.getDeclaredConstructor(
                Subscription::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Each set bit in mask0 tells the synthetic constructor to use that property's declared
        // default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            subscription,
            primaryEvaCode,
            replaceEvaCodes,
            deviceLanguageIsDomestic,
            deviceMayHaveProfile,
            hasPersonalizedInterests,
            viewedLocationCountry,
            stormbreakerUsername,
            mask0,
            null,
        )
    }

    /**
     * Writes all eight keys in the same order as options, each through the adapter used for
     * reading it; null properties go to their nullable adapters as null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: OverrideParams?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription")
        nullableSubscriptionAdapter.toJson(writer, value_.subscription)
        writer.name("primaryEvaCode")
        nullableStringAdapter.toJson(writer, value_.primaryEvaCode)
        writer.name("replaceEvaCodes")
        nullableListOfStringAdapter.toJson(writer, value_.replaceEvaCodes)
        writer.name("deviceLanguageIsDomestic")
        nullableBooleanAdapter.toJson(writer, value_.deviceLanguageIsDomestic)
        writer.name("deviceMayHaveProfile")
        nullableBooleanAdapter.toJson(writer, value_.deviceMayHaveProfile)
        writer.name("hasPersonalizedInterests")
        nullableBooleanAdapter.toJson(writer, value_.hasPersonalizedInterests)
        writer.name("viewedLocationCountry")
        nullableStringAdapter.toJson(writer, value_.viewedLocationCountry)
        writer.name("stormbreakerUsername")
        stringAdapter.toJson(writer, value_.stormbreakerUsername)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OverrideParams)"
}
