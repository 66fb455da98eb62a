/*
 * Reads and writes Journey objects as JSON with Moshi, using a nullable String adapter for id, an
 * enum adapter for label and a List<Leg> adapter for legs. fromJson gathers fields into locals,
 * requires label and legs, and tracks with a bitmask whether id appeared. It then builds the
 * Journey directly or through a cached, reflectively found defaults constructor. toJson writes id,
 * label and legs in that order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JourneyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Journey>() {
    /**
     * Indices 0 to 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "legs")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val journeyLabelAdapter: JsonAdapter<JourneyLabel> = moshi.adapter(JourneyLabel::class.java,
            emptySet(), "label")

    /**
     * Types.newParameterizedType keeps the Leg element type, so Moshi supplies an adapter for
     * List<Leg> rather than for a raw List.
     */
    private val listOfLegAdapter: JsonAdapter<List<Leg>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Leg::class.java), emptySet(),
            "legs")

    @Volatile
    private var constructorRef: Constructor<Journey>? = null

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Journey").append(')') }

    override fun fromJson(reader: JsonReader): Journey {
        var id: String? = null
        var label: JourneyLabel? = null
        var legs: List<Leg>? = null
        // Only bit 0, for id, is ever cleared; the bits for label and legs stay set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // label
                    label = journeyLabelAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                2 -> {
                    // legs
                    legs = listOfLegAdapter.fromJson(reader)
                    if (legs == null) {
                        throw Util.unexpectedNull("legs", "legs", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With id present, even as null, mask is 0xfffffffe and the primary constructor runs; when
        // id is absent mask stays -1 and the reflective path gives id its default.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with reflection-compatible signature are present,
            // deserialize using the default constructor.
            if (label == null) {
                throw Util.missingProperty("label", "label", reader)
            } else if (legs == null) {
                throw Util.missingProperty("legs", "legs", reader)
            } else {
                return Journey(
                        id = id,
                        label = label,
                        legs = legs
                    )
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Journey> = this.constructorRef ?:
                    Journey::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(String::class.java,
                    JourneyLabel::class.java, List::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!))
                .also { this.constructorRef = it }
            // label and legs are checked again because the loop rejects only explicit nulls; a key
            // that never appears leaves its local null and fails here.
            val result: Journey = if (label == null) {
                throw Util.missingProperty("label", "label", reader)
            } else if (legs == null) {
                throw Util.missingProperty("legs", "legs", reader)
            } else localConstructor.newInstance(id, label, legs, mask, null)

            return result
        }
    }

    /**
     * A null Journey throws instead of becoming JSON null; wrapping the adapter with nullSafe
     * handles nulls before this method.
     */
    override fun toJson(writer: JsonWriter, value_: Journey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("label")
        journeyLabelAdapter.toJson(writer, value_.label)
        writer.name("legs")
        listOfLegAdapter.toJson(writer, value_.legs)
        writer.endObject()
    }
}
