/*
 * Reads and writes Pollen as a JSON object with two string keys, chartTitle and chartDesc.
 * fromJson records which keys were present in a bit mask. When both keys are present it calls the
 * plain constructor; otherwise it goes through a cached reflective constructor that takes the
 * mask. toJson always writes both keys.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pollen>() {
    /**
     * The order of these names fixes the indices that selectName returns, so it must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chartTitle", "chartDesc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chartTitle")

    /**
     * Filled lazily on the first partial object; volatile lets other threads see the cached
     * constructor once it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<Pollen>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Pollen)"

    override fun fromJson(reader: JsonReader): Pollen {
        reader.beginObject()
        var chartTitle: String? = null
        var chartDesc: String? = null
        // Each property read clears its bit; properties left set fall back to their defaults
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws instead of falling back to a default,
                    // because the adapter only yields non-null strings.
                    chartTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chartTitle", "chartTitle", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    chartDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chartDesc", "chartDesc", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read, so the casts below
        // cannot fail.
        if (mask0 == -4) {
            return Pollen(
                chartTitle = chartTitle as String,
                chartDesc = chartDesc as String,
            )
        }
        // Example: if only chartTitle appears, mask0 is -2 and chartDesc is still null; bit 1
        // stays set, so the Kotlin defaults constructor supplies chartDesc's default.
        val localConstructor: Constructor<Pollen> =
            this.constructorRef ?: Pollen::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot that the lookup above asks
        // for.
        return localConstructor.newInstance(chartTitle, chartDesc, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Pollen?,
    ) {
        // This adapter is not null-safe itself; a nullable Pollen must be written through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chartTitle")
        stringAdapter.toJson(writer, value_.chartTitle)
        writer.name("chartDesc")
        stringAdapter.toJson(writer, value_.chartDesc)
        writer.endObject()
    }
}
