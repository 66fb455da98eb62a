/*
 * Converts the one-key error JSON object to and from RoutinesViewDataError. fromJson skips unknown
 * keys, reads "message" through a shared String? adapter and tracks in bit 0 of mask whether that
 * key appeared. toJson always writes the message key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutinesViewDataErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesViewDataError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message")

    @Volatile
    private var constructorRef: Constructor<RoutinesViewDataError>? = null

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): RoutinesViewDataError {
        reader.beginObject()

        var message: String? = null
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null bypasses the
                    // default.
                    mask = mask and 0x00000001.inv()
                }
            }
        }

        reader.endObject()

        // The property was present, so no default value is needed.
        if (mask == 0xFFFFFFFE.toInt()) {
            return RoutinesViewDataError(message)
        } else {
            // Reached when "message" was absent: mask stays -1 with bit 0 set, so the reflective
            // constructor applies message's declared default.
            var local = constructorRef
            if (local == null) {
                // The signature is the one String parameter, then the int mask and the
                // DefaultConstructorMarker.
                local = RoutinesViewDataError::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = local
            }

            // The trailing null fills the marker parameter.
            val args = arrayOf<Any?>(message, mask, null)
            return local.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoutinesViewDataError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RoutinesViewDataError)"
    }
}
