/*
 * Reads and writes BestTimeInstance as JSON, with "hour" and "score" both optional and unknown
 * members skipped. A bit mask records which members were present, and it decides whether the plain
 * constructor or the defaults-aware reflective constructor builds the result.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BestTimeInstanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BestTimeInstance>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hour", "score")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hour"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "score"
    )

    @Volatile
    private var constructorRef: Constructor<BestTimeInstance>? = null

    override fun fromJson(reader: JsonReader): BestTimeInstance {
        var hour: String? = null
        var score: Double? = null
        // Starts with every bit set, and each member read clears its own bit. An explicit JSON
        // null still clears the bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hour = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    score = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The value -4 means bits 0 and 1 are both cleared, so both members appeared and no
        // default is needed.
        return if (mask == 0xFFFFFFFC.toInt()) {
            BestTimeInstance(hour, score)
        } else {
            // If only "hour" was present, the mask is -2; bit 1 stays set and tells the synthetic
            // constructor to apply score's default. The constructor lookup is cached in a volatile
            // field, so concurrent first calls at worst repeat the lookup.
            val ctor = constructorRef ?: BestTimeInstance::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            ctor.newInstance(hour, score, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BestTimeInstance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hour")
        nullableStringAdapter.toJson(writer, value_.hour)
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value_.score)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BestTimeInstance)"
}
