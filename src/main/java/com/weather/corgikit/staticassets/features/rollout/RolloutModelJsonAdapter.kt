/*
 * Moshi adapter that reads a JSON object with the keys previousRollout, on and calculated into a
 * RolloutModel and writes one back out. While reading, it records in a bitmask which keys were
 * seen. When all three appeared it calls the normal constructor. Otherwise it calls Kotlin's
 * synthetic default-argument constructor through reflection, so absent keys take the class's own
 * defaults. That constructor is looked up once and kept in constructorRef for later reads.
 */
package com.weather.corgikit.staticassets.features.rollout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RolloutModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RolloutModel>() {

    /**
     * The position of each name here is the index selectName returns, and it picks the when branch
     * below, so this order and the branches must stay in step.
     */
    private val options = JsonReader.Options.of("previousRollout", "on", "calculated")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "previousRollout")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "on")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "calculated")

    @Volatile
    private var constructorRef: Constructor<RolloutModel>? = null

    override fun fromJson(reader: JsonReader): RolloutModel {
        var previousRollout: Int? = 0
        var on: Boolean? = false
        var calculated: Int? = null
        // Every bit starts set and each key read clears its own bit (previousRollout bit 0, on bit
        // 1, calculated bit 2), so a bit still set after the loop marks a parameter that should
        // take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are discarded together with their whole value,
                    // nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    previousRollout = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("previousRollout", "previousRollout", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    on = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("on", "on", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // An explicit JSON null still clears bit 2, so null is passed to the
                    // constructor instead of the default.
                    calculated = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. For
        // {"on":true} mask0 becomes 0xFFFFFFFD, so the reflective branch runs and previousRollout
        // and calculated take defaults; the placeholder 0 and null passed for them are not used.
        return if (mask0 == 0xfffffff8.toInt()) {
            RolloutModel(
                previousRollout = previousRollout!!,
                on = on!!,
                calculated = calculated
            )
        } else {
            // The parameter types must follow the constructor's order, then the Int mask and the
            // marker class; @Volatile makes a lookup done on one thread visible to the others.
            val localConstructor = constructorRef ?:
                    RolloutModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            localConstructor.newInstance(
                previousRollout,
                on,
                calculated,
                mask0, null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: RolloutModel?) {
        if (value_ == null) {
            // A null model is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previousRollout")
        intAdapter.toJson(writer, value_.previousRollout)
        writer.name("on")
        booleanAdapter.toJson(writer, value_.on)
        writer.name("calculated")
        // calculated is always named; a null value then follows the writer's serializeNulls
        // setting.
        nullableIntAdapter.toJson(writer, value_.calculated)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("RolloutModel").append(')')
        }
    }
}
