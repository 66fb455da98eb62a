/*
 * Reads and writes FlightReminderTargetPayload as a JSON object with a single IsFollowMe boolean
 * key through Moshi. fromJson walks the object, matches names against the options table, hands the
 * value to the boolean adapter and records in mask0 whether the key arrived. toJson writes the
 * same key back. When the key is absent, the payload is built through a reflected constructor that
 * takes the mask, and that constructor is cached in constructorRef for later calls.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FlightReminderTargetPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<FlightReminderTargetPayload>() {
    /**
     * selectName returns 0 for IsFollowMe and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsFollowMe")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "IsFollowMe",
    )

    /**
     * Volatile so that a constructor looked up on one thread is visible to others; two threads
     * racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FlightReminderTargetPayload>? = null

    override fun fromJson(reader: JsonReader): FlightReminderTargetPayload {
        var IsFollowMe: Boolean = false
        // Bit 0 stays set while IsFollowMe is absent, so its default value is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    IsFollowMe =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "IsFollowMe",
                            "IsFollowMe",
                            reader,
                        )
                    // Clearing bit 0 turns -1 into 0xfffffffe, the value checked after endObject
                    // to detect that every field was read.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This comparison is true only when IsFollowMe was present, so the plain constructor needs
        // no defaults.
        if (mask0 == 0xfffffffe.toInt()) {
            return FlightReminderTargetPayload(
                IsFollowMe = IsFollowMe,
            )
        }
        // Missing values: the synthetic defaults constructor fills them in
        val localConstructor: Constructor<FlightReminderTargetPayload> =
            this.constructorRef
                ?: FlightReminderTargetPayload::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The mask is passed unchanged so the constructor knows which parameters to default, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(IsFollowMe, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FlightReminderTargetPayload?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsFollowMe")
        booleanAdapter.toJson(writer, value_.IsFollowMe)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlightReminderTargetPayload)"
}
