/*
 * Converts ContextDataModel to and from a JSON object with four keys, and hands each nested value
 * to an adapter obtained once from the Moshi instance. While reading, fromJson records in a
 * bitmask which keys appeared. If all four keys were present, it calls the primary constructor
 * directly. Otherwise it looks up, through reflection, the Kotlin constructor that takes a
 * defaults mask, so the class's own defaults fill the missing properties. That constructor is
 * cached in a volatile field for later calls. toJson always emits the four keys in a fixed order.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

internal class ContextDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContextDataModel>() {
    /**
     * Positions 0 to 3 here are the numbers matched in fromJson's when and the bits 0x01 to 0x08
     * in the mask, so a key must not be reordered without updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analytics", "adTargeting", "eva", "deviceShouldLogout")

    private val nullableAnalyticsAdapter: JsonAdapter<ContextDataModel.Analytics?> =
        moshi.adapter(ContextDataModel.Analytics::class.java, emptySet(), "analytics")

    private val nullableAdTargetingAdapter: JsonAdapter<ContextDataModel.AdTargeting?> =
        moshi.adapter(ContextDataModel.AdTargeting::class.java, emptySet(), "adTargeting")

    private val nullableEvaAdapter: JsonAdapter<ContextDataModel.Eva?> =
        moshi.adapter(ContextDataModel.Eva::class.java, emptySet(), "eva")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deviceShouldLogout")

    /**
     * This field stays null until the first read that lacks a key. Two threads may both do the
     * lookup, but each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ContextDataModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ContextDataModel)"

    override fun fromJson(reader: JsonReader): ContextDataModel {
        var analytics: ContextDataModel.Analytics? = null
        var adTargeting: ContextDataModel.AdTargeting? = null
        var eval: ContextDataModel.Eva? = null
        var deviceShouldLogout: Boolean? = null
        // All bits start set, and each key seen clears its own bit. For example, if only
        // "analytics" and "eva" arrive, the mask becomes -1 & ~0x01 & ~0x04 = 0xFFFFFFFA.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Drops an unrecognised key together with its entire value, nested content
                    // included, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The bit is cleared because the key was present, even when its JSON value is
                    // null and the adapter yields null.
                    analytics = nullableAnalyticsAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    adTargeting = nullableAdTargetingAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    eval = nullableEvaAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    deviceShouldLogout = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
            }
        }
        reader.endObject()

        // Only the low four bits ever change. Equality with 0xFFFFFFF0 therefore means every key
        // appeared, possibly with a null value, and no defaults are needed.
        if (mask == 0xfffffff0.toInt()) {
            return ContextDataModel(
                analytics,
                adTargeting,
                eval,
                deviceShouldLogout
            )
        }

        // The constructor signature is the four property types followed by an Int mask and the
        // default-constructor marker.
        val localConstructorRef =
            this.constructorRef ?:
            ContextDataModel::class.java.getDeclaredConstructor(
                ContextDataModel.Analytics::class.java,
                ContextDataModel.AdTargeting::class.java,
                ContextDataModel.Eva::class.java,
                Boolean::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Set bits in the mask tell the constructor which arguments to replace with their
        // defaults. The trailing null fills the marker parameter.
        return localConstructorRef.newInstance(analytics, adTargeting, eval, deviceShouldLogout, mask, null)
    }

    /**
     * A null model is rejected outright; a caller that needs null output must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ContextDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Each key is written whether or not its property is null, and the nested adapter decides
        // what to write for the value.
        writer.name("analytics")
        nullableAnalyticsAdapter.toJson(writer, value_.analytics)
        writer.name("adTargeting")
        nullableAdTargetingAdapter.toJson(writer, value_.adTargeting)
        writer.name("eva")
        nullableEvaAdapter.toJson(writer, value_.eva)
        writer.name("deviceShouldLogout")
        nullableBooleanAdapter.toJson(writer, value_.deviceShouldLogout)

        writer.endObject()
    }
}
