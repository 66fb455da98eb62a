/*
 * Converts BestTimesInstanceData to and from JSON, and nests the bestTimes object through moshi's
 * adapter for BestTimeWindowInstance. fromJson matches keys through options and clears one bit per
 * key it sees. When all five keys appear, it builds the result with the primary constructor.
 * Otherwise it uses a cached synthetic constructor, so that the data class defaults apply only to
 * keys that are absent from the JSON. toJson writes the five keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class BestTimesInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BestTimesInstanceData>() {
    /**
     * This order must match the when branches and the bit positions in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("window",
            "bestTimes", "favorabilityGreenThreshold", "favorabilityYellowThreshold",
            "recommend")

    /**
     * Needs moshi to supply an adapter for ImmutableList<BestTimeInstance>; the lookup happens
     * once, so a missing one fails when this adapter is constructed.
     */
    private val nullableImmutableListOfNullableBestTimeInstanceAdapter:
    JsonAdapter<ImmutableList<BestTimeInstance>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, BestTimeInstance::class.java),
                    emptySet(), "window")

    private val nullableBestTimeWindowInstanceAdapter:
    JsonAdapter<BestTimeWindowInstance?> =
            moshi.adapter(BestTimeWindowInstance::class.java, emptySet(), "bestTimes")

    /**
     * Shared by both threshold properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(),
                    "favorabilityGreenThreshold")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "recommend")

    /**
     * Filled by reflection on the first read that lacks a key, then reused; it is volatile so
     * other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<BestTimesInstanceData>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(BestTimesInstanceData)")
    }

    override fun fromJson(reader: JsonReader): BestTimesInstanceData {
        var window: ImmutableList<BestTimeInstance>? = null
        var bestTimes: BestTimeWindowInstance? = null
        var favorabilityGreenThreshold: Double? = null
        var favorabilityYellowThreshold: Double? = null
        var recommend: Boolean? = null
        // Each bit that is cleared marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    window = this.nullableImmutableListOfNullableBestTimeInstanceAdapter.fromJson(reader)
                    // Example: {"window": null} clears bit 1 and stores null, so the result has
                    // window = null instead of the empty persistent list; only an absent window
                    // key gets that default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bestTimes = this.nullableBestTimeWindowInstanceAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    favorabilityGreenThreshold = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    favorabilityYellowThreshold = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    recommend = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared. Example: JSON holding only recommend gives
        // mask0 = -1 and ~0x10 = -17, so the other four properties take their defaults.
        if (mask0 == -32) {
            // All properties were present.
            return BestTimesInstanceData(
                    window = window,
                    bestTimes = bestTimes,
                    favorabilityGreenThreshold = favorabilityGreenThreshold,
                    favorabilityYellowThreshold = favorabilityYellowThreshold,
                    recommend = recommend
            )
        }
        // Some properties were missing: use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<BestTimesInstanceData> = this.constructorRef
                ?: BestTimesInstanceData::class.java.getDeclaredConstructor(ImmutableList::class.java,
                        BestTimeWindowInstance::class.java, Double::class.javaObjectType,
                        Double::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For each bit still set, the synthetic constructor ignores the null passed in that
        // position and uses the default; the last null fills the marker parameter.
        return localConstructor.newInstance(window, bestTimes, favorabilityGreenThreshold,
                favorabilityYellowThreshold, recommend, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BestTimesInstanceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those holding null.
        writer.beginObject()
        writer.name("window")
        this.nullableImmutableListOfNullableBestTimeInstanceAdapter.toJson(writer, value_.window)
        writer.name("bestTimes")
        this.nullableBestTimeWindowInstanceAdapter.toJson(writer, value_.bestTimes)
        writer.name("favorabilityGreenThreshold")
        this.nullableDoubleAdapter.toJson(writer, value_.favorabilityGreenThreshold)
        writer.name("favorabilityYellowThreshold")
        this.nullableDoubleAdapter.toJson(writer, value_.favorabilityYellowThreshold)
        writer.name("recommend")
        this.nullableBooleanAdapter.toJson(writer, value_.recommend)
        writer.endObject()
    }
}
