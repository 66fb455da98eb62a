/*
 * Reads and writes IASMetric as a JSON object with keys piv, obst, pingTime and time. Reading
 * records which keys appeared in a bitmask. When some are missing, it calls the Kotlin synthetic
 * defaults constructor through reflection so that those fields take their declared defaults, and
 * it looks that constructor up once and caches it. Writing always emits all four keys.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IASMetricJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IASMetric>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "piv",
        "obst",
        "pingTime",
        "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "piv")

    /**
     * Volatile so other threads see the cached lookup; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IASMetric>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("IASMetric").append(')')
    }

    override fun fromJson(reader: JsonReader): IASMetric {
        // Placeholders only; a field whose key never appears is replaced by its default in the
        // constructor.
        var piv = 0
        var obst = 0
        var pingTime = 0
        var time = 0

        // Starts with every bit set; bits 0 to 3 stand for piv, obst, pingTime and time, and each
        // is cleared when its key is read. A repeated key is read again and the last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    piv = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("piv", "piv", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    obst = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obst", "obst", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    pingTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingTime", "pingTime", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all four low bits are cleared, meaning every key was present.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return IASMetric(
                piv = piv,
                obst = obst,
                pingTime = pingTime,
                time = time,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IASMetric> = this.constructorRef ?:
            IASMetric::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default: with only piv and time
            // present, mask0 is 0xfffffff6, so bits 1 and 2 are set and obst and pingTime become
            // -1. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                piv,
                obst,
                pingTime,
                time,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IASMetric?) {
        // Only non-null values are accepted; null needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("piv")
        intAdapter.toJson(writer, value_.piv)
        writer.name("obst")
        intAdapter.toJson(writer, value_.obst)
        writer.name("pingTime")
        intAdapter.toJson(writer, value_.pingTime)
        writer.name("time")
        intAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
