/*
 * Reads and writes Time as a JSON object with keys hour, minute, format and shortFormat. fromJson
 * makes one pass over the object, matching names against the options table and recording in a
 * bitmask which optional keys appeared. It then builds Time through the primary constructor or
 * through the Kotlin defaults constructor. toJson writes all four keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimeJsonAdapter(moshi: Moshi) : JsonAdapter<Time>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hour", "minute", "format",
        "shortFormat")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "hour")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "format")
    @Volatile
    private var constructorRef: Constructor<Time>? = null

    override fun fromJson(reader: JsonReader): Time {
        var hour: Int? = null
        var minute: Int? = null
        var format: String? = null
        var shortFormat: String? = null
        // All bits start set. Bits 2 and 3 match the positions of the format and shortFormat
        // parameters, and each is cleared when its key is read, even when the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for hour or minute throws here. An absent key fails only
                // after the whole object has been read.
                0 -> hour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hour", "hour",
                    reader)
                1 -> minute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minute", "minute",
                    reader)
                2 -> {
                    format = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    shortFormat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Both optional properties present: the primary constructor can be used directly
        if (mask0 == 0xfffffff3.toInt()) {
            return Time(
                hour ?: throw Util.missingProperty("hour", "hour", reader),
                minute ?: throw Util.missingProperty("minute", "minute", reader),
                format,
                shortFormat
            )
        } else {
            // For each absent optional key, the bit that is still set tells the synthetic
            // constructor to use that parameter's default of null. The reflective lookup is
            // cached, and concurrent first calls just resolve the same constructor.
            val localConstructor = constructorRef ?: Time::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                hour ?: throw Util.missingProperty("hour", "hour", reader),
                minute ?: throw Util.missingProperty("minute", "minute", reader),
                format,
                shortFormat,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Time?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hour")
        intAdapter.toJson(writer, value_.hour)

        writer.name("minute")
        intAdapter.toJson(writer, value_.minute)

        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)

        writer.name("shortFormat")
        nullableStringAdapter.toJson(writer, value_.shortFormat)

        writer.endObject()
    }

    /**
     * A capacity of 26 is exactly the length of GeneratedJsonAdapter(Time).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Time").append(')')
    }
}
