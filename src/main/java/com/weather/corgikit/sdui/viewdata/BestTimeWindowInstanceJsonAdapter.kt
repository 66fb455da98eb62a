/*
 * Converts BestTimeWindowInstance to and from a JSON object with the keys start, end, mean, avg,
 * worst and hours. fromJson reads keys in any order, clears one bit of a mask per key it sees,
 * then calls the primary constructor if every key appeared, or otherwise a cached synthetic
 * constructor that fills in defaults for the absent ones. toJson writes all six keys in a fixed
 * order. Both directions share delegate adapters that are resolved from moshi once, when this
 * adapter is built.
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

class BestTimeWindowInstanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BestTimeWindowInstance>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the when branches and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "mean", "avg",
        "worst", "hours")

    /**
     * Shared by start and end; the last argument only names the property for error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "start")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "mean")

    private val nullableImmutableListOfNullableBestTimeInstanceAdapter:
    JsonAdapter<ImmutableList<BestTimeInstance>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, BestTimeInstance::class.java),
                    emptySet(), "hours")

    /**
     * The synthetic constructor is found by reflection on the first read that lacks a key, then
     * reused; it is volatile so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<BestTimeWindowInstance>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(BestTimeWindowInstance)")
    }

    override fun fromJson(reader: JsonReader): BestTimeWindowInstance {
        var start: String? = null
        var end: String? = null
        var mean: Double? = null
        var avg: Double? = null
        var worst: Double? = null
        var hours: ImmutableList<BestTimeInstance>? = null
        // Each bit that is cleared marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    start = this.nullableStringAdapter.fromJson(reader)
                    // Bits 1, 2, 4, 8, 0x10 and 0x20 stand for the six keys in options order. A
                    // key given as JSON null still clears its bit, so an explicit null replaces
                    // the default, and a repeated key keeps its last value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    end = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    mean = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    avg = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    worst = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    hours = this.nullableImmutableListOfNullableBestTimeInstanceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared. Example: if only hours is absent, mask0 ends as
        // -32, bit 0x20 stays set, and the synthetic constructor path runs.
        if (mask0 == -64) {
            // All properties were present.
            return BestTimeWindowInstance(
                start = start,
                end = end,
                mean = mean,
                avg = avg,
                worst = worst,
                hours = hours
            )
        }
        // Some properties were missing: use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<BestTimeWindowInstance> = this.constructorRef
                ?: BestTimeWindowInstance::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                        Double::class.javaObjectType, ImmutableList::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each bit still set in mask0 makes the synthetic constructor use the class's own default
        // for that argument instead of the null passed here; the final null fills the marker
        // parameter.
        return localConstructor.newInstance(start, end, mean, avg, worst, hours, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BestTimeWindowInstance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written even when a value is null; whether a null is actually emitted
        // depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("start")
        this.nullableStringAdapter.toJson(writer, value_.start)
        writer.name("end")
        this.nullableStringAdapter.toJson(writer, value_.end)
        writer.name("mean")
        this.nullableDoubleAdapter.toJson(writer, value_.mean)
        writer.name("avg")
        this.nullableDoubleAdapter.toJson(writer, value_.avg)
        writer.name("worst")
        this.nullableDoubleAdapter.toJson(writer, value_.worst)
        writer.name("hours")
        this.nullableImmutableListOfNullableBestTimeInstanceAdapter.toJson(writer, value_.hours)
        writer.endObject()
    }
}
