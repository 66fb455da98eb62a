/*
 * Converts RoutineHealthFactors to and from a JSON object keyed pollen, airQuality, uvIndex and
 * pavementTemperature. fromJson reads each known key through one shared RoutineHealthFactor
 * adapter, skips unknown keys, and records which keys appeared in a bit mask. If all four appeared
 * it calls the plain constructor; otherwise it hands the mask to a defaults-aware constructor
 * found by reflection and cached after the first lookup. toJson writes all four keys in a fixed
 * order.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutineHealthFactorsJsonAdapter(moshi: Moshi) : JsonAdapter<RoutineHealthFactors>() {
    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RoutineHealthFactors>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "pollen", "airQuality", "uvIndex", "pavementTemperature"
    )

    /**
     * One adapter serves all four fields because they share the same nullable type.
     */
    private val nullableRoutineHealthFactorAdapter: JsonAdapter<RoutineHealthFactor?> =
        moshi.adapter(
            RoutineHealthFactor::class.java, emptySet(), "pollen"
        )

    override fun fromJson(reader: JsonReader): RoutineHealthFactors {
        reader.beginObject()
        var pollen: RoutineHealthFactor? = null
        var airQuality: RoutineHealthFactor? = null
        var uvIndex: RoutineHealthFactor? = null
        var pavementTemperature: RoutineHealthFactor? = null
        // Bits still set mark fields that take their constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pollen = nullableRoutineHealthFactorAdapter.fromJson(reader)
                    // Clearing the bit marks pollen as supplied, even when its JSON value is null.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    airQuality = nullableRoutineHealthFactorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    uvIndex = nullableRoutineHealthFactorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    pavementTemperature = nullableRoutineHealthFactorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 were all cleared, so every field came from JSON. Example: if only
        // pollen and uvIndex appeared, the mask is -6, and airQuality and pavementTemperature take
        // their defaults.
        if (mask0 == -16) {
            return RoutineHealthFactors(
                pollen,
                airQuality,
                uvIndex,
                pavementTemperature
            )
        } else {
            // Looks up the constructor taking the four fields, the int mask and a marker; each
            // mask bit still set makes it use that parameter's default.
            val localConstructor: Constructor<RoutineHealthFactors> = this.constructorRef ?:
                RoutineHealthFactors::class.java.getDeclaredConstructor(
                    RoutineHealthFactor::class.java, RoutineHealthFactor::class.java,
                    RoutineHealthFactor::class.java, RoutineHealthFactor::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                pollen,
                airQuality,
                uvIndex,
                pavementTemperature,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoutineHealthFactors?) {
        if (value_ == null) {
            // Null input is rejected here; callers needing null output must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether a null is emitted depends on
        // the writer's serializeNulls setting.
        writer.name("pollen")
        nullableRoutineHealthFactorAdapter.toJson(writer, value_.pollen)
        writer.name("airQuality")
        nullableRoutineHealthFactorAdapter.toJson(writer, value_.airQuality)
        writer.name("uvIndex")
        nullableRoutineHealthFactorAdapter.toJson(writer, value_.uvIndex)
        writer.name("pavementTemperature")
        nullableRoutineHealthFactorAdapter.toJson(writer, value_.pavementTemperature)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(42).append("GeneratedJsonAdapter(RoutineHealthFactors)").toString()
    }
}
