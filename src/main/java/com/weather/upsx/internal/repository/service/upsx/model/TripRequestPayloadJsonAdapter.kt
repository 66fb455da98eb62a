/*
 * Converts TripRequestPayload to and from a JSON object with a "name" string and a "journeys"
 * list, handing each field to an adapter obtained from the Moshi instance. While reading, a bit
 * mask records whether "name" appeared, and that mask decides how the payload is built. The
 * reflective constructor is cached in a volatile field between calls. Writing always emits both
 * keys in the same order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class TripRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<TripRequestPayload>() {
    /**
     * selectName returns the position in this list: 0 for "name", 1 for "journeys", -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "journeys")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfJourneyPayloadAdapter:
        JsonAdapter<List<JourneyPayload>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, JourneyPayload::class.java),
                emptySet(), "journeys")

    /**
     * Set on the first read that lacks "name" and reused after that; two threads racing on that
     * first read may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<TripRequestPayload>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TripRequestPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): TripRequestPayload {
        var name: String? = null
        var journeys: List<JourneyPayload>? = null
        // Starts with every bit set; bit 0 is cleared once "name" is seen, even when its value is
        // null, so a bit still set means that parameter takes its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    // An explicit null for "journeys" fails here, while an absent key only fails
                    // when the payload is built; if a key repeats, the later value wins.
                    journeys = listOfJourneyPayloadAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("journeys", "journeys",
                                reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"a","journeys":[]} gives mask0 = -1 and -2 = 0xfffffffe, so the primary
        // constructor is called; {"journeys":[]} leaves mask0 at -1 and takes the branch below.
        return if (mask0 == 0xfffffffe.toInt()) {
                TripRequestPayload(
                    name = name,
                    journeys = journeys ?: throw Util.missingProperty("journeys", "journeys",
                            reader)
                )
        } else {
            // Kotlin's default-arguments constructor takes the normal parameters plus the mask and
            // a marker argument, and uses the declared default for each parameter whose bit is
            // set.
            val localConstructor: Constructor<TripRequestPayload> = this.constructorRef ?:
                    TripRequestPayload::class.java.getDeclaredConstructor(String::class.java,
                            MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                name,
                journeys ?: throw Util.missingProperty("journeys", "journeys", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TripRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("journeys")
        listOfJourneyPayloadAdapter.toJson(writer, value_.journeys)
        writer.endObject()
    }
}
