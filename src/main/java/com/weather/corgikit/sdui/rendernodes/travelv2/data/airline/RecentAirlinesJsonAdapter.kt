/*
 * Decodes and encodes RecentAirlines objects and passes the list itself to a List<Airline> adapter
 * obtained from Moshi. A missing "airlines" key falls back to the class default through a
 * reflective constructor, while an explicit null is rejected. Unknown keys are skipped.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.airline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecentAirlinesJsonAdapter(moshi: Moshi) : JsonAdapter<RecentAirlines>() {
    private val options: JsonReader.Options = JsonReader.Options.of("airlines")

    private val listOfAirlineAdapter: JsonAdapter<List<Airline>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Airline::class.java),
            emptySet(),
            "airlines",
        )

    @Volatile
    private var constructorRef: Constructor<RecentAirlines>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecentAirlines)"

    override fun fromJson(reader: JsonReader): RecentAirlines {
        var airlines: List<Airline>? = null
        // Bit 0 set means "airlines" was not seen; reading the key sets the mask to -2, which
        // clears that bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    airlines = listOfAirlineAdapter.fromJson(reader)
                    // An explicit JSON null fails here instead of falling back to the empty
                    // default.
                    if (airlines == null) throw Util.unexpectedNull("airlines", "airlines", reader)
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means the list was read, so the primary constructor receives it directly.
        if (mask == -2) {
            return RecentAirlines(
                airlines = airlines as List<Airline>,
            )
        }

        // Reached only when the key was absent. The mask stays -1, so the constructor applies the
        // empty-list default, and the constructor it looks up is cached for later calls.
        val defaultConstructor = constructorRef
            ?: RecentAirlines::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        return defaultConstructor.newInstance(airlines, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RecentAirlines?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airlines")
        // The key is always written, and the list is encoded element by element by the list
        // adapter.
        listOfAirlineAdapter.toJson(writer, value_.airlines)
        writer.endObject()
    }
}
