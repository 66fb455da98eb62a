/*
 * Converts MarqueeConfigData to and from a JSON object with three string-list fields, using one
 * list adapter for all of them. fromJson records in a bit mask which known keys it read. When all
 * three were read it calls the primary constructor. Otherwise it looks up the Kotlin defaults
 * constructor by reflection, caches it, and passes the mask so that missing fields get their
 * empty-list defaults. toJson always writes all three fields in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class MarqueeConfigDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarqueeConfigData>() {
    /**
     * The order of these names sets the indexes 0, 1 and 2 that selectName returns in fromJson, so
     * reordering them would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("phenomenaCodes", "significanceCodes", "bottomNavPageKeys")

    /**
     * One List<String> adapter is shared by all three fields, because they have the same type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "phenomenaCodes",
        )

    /**
     * Volatile, so a constructor found on one thread is visible to other threads; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<MarqueeConfigData>? =
        null

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("MarqueeConfigData").append(')') }

    override fun fromJson(reader: JsonReader): MarqueeConfigData {
        var phenomenaCodes: List<String>? = null
        var significanceCodes: List<String>? = null
        var bottomNavPageKeys: List<String>? = null
        // -1 has every bit set; a bit that is still set means that field was not read and must
        // take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws here instead of falling back to the default; if a key
                    // appears twice, the later value wins.
                    phenomenaCodes = listOfStringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("phenomenaCodes", "phenomenaCodes", reader)
                    // Clears bit 0 to mark phenomenaCodes as read; bits 1 and 2 do the same for
                    // the other two fields.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    significanceCodes = listOfStringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "significanceCodes",
                        "significanceCodes",
                        reader,
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    bottomNavPageKeys = listOfStringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "bottomNavPageKeys",
                        "bottomNavPageKeys",
                        reader,
                    )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        return when {
            // -8 is -1 with bits 0, 1 and 2 cleared, which happens only when all three keys were
            // read.
            mask0 == -8 -> {
                // Every property was present, so the primary constructor can be used
                MarqueeConfigData(
                    phenomenaCodes = phenomenaCodes as List<String>,
                    significanceCodes = significanceCodes as List<String>,
                    bottomNavPageKeys = bottomNavPageKeys as List<String>,
                )
            }

            else -> {
                // Some properties were absent; the synthetic defaults constructor fills them in
                val localConstructor: Constructor<MarqueeConfigData> =
                    this.constructorRef ?: MarqueeConfigData::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
                // If only phenomenaCodes was read, the mask is -2, so the constructor replaces the
                // other two arguments with empty lists; the trailing null fills the marker
                // parameter.
                localConstructor.newInstance(
                    phenomenaCodes,
                    significanceCodes,
                    bottomNavPageKeys,
                    mask0,
                    null,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: MarqueeConfigData?) {
        // A null value is rejected, so nullable values must be written through a null-safe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("phenomenaCodes")
        listOfStringAdapter.toJson(writer, value_.phenomenaCodes)
        writer.name("significanceCodes")
        listOfStringAdapter.toJson(writer, value_.significanceCodes)
        writer.name("bottomNavPageKeys")
        listOfStringAdapter.toJson(writer, value_.bottomNavPageKeys)
        writer.endObject()
    }
}
