/*
 * Converts FluStrain to and from JSON with Moshi, reading the "source" and "chartTitle" keys
 * through one shared String adapter. fromJson records in a bit mask which keys it read. When both
 * are present it calls the plain two-argument constructor. Otherwise it reflectively calls the
 * defaults-aware constructor, so missing fields get their Kotlin default of "". toJson always
 * writes both keys.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FluStrainJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FluStrain>() {
    /**
     * The order here fixes the indices: selectName returns 0 for "source", 1 for "chartTitle" and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source", "chartTitle")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "source",
        )

    override fun toString(): String = "GeneratedJsonAdapter(FluStrain)"

    override fun fromJson(reader: JsonReader): FluStrain {
        var source: String? = null
        var chartTitle: String? = null
        // All bits start set; reading source clears bit 0 and reading chartTitle clears bit 1,
        // e.g. both keys present gives 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here instead of falling back to the empty
                    // default.
                    source =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "source",
                            "source",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    chartTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "chartTitle",
                            "chartTitle",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits clear means both locals were assigned non-null values, so the casts succeed.
        if (mask0 ==
            0xfffffffc.toInt()
        ) {
            return FluStrain(
                source as String,
                chartTitle as String,
            )
        } else {
            // This constructor takes both strings, the mask and a marker, and applies the default
            // to each parameter whose bit is still set; e.g. only chartTitle present leaves
            // 0xfffffffd, so source becomes "".
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FluStrain> =
                this.constructorRef ?: FluStrain::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // The reflective lookup runs once and is then reused from constructorRef.
                    this.constructorRef = it
                }
            // A null source or chartTitle passed here is ignored because its mask bit tells the
            // constructor to use the default.
            return localConstructor.newInstance(
                source,
                chartTitle,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FluStrain?,
    ) {
        // A null value throws; nullable values need the adapter wrapped in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("chartTitle")
        stringAdapter.toJson(writer, value_.chartTitle)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FluStrain>? = null
}
