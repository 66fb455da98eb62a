/*
 * Converts PrefetchConfigData to and from a JSON object with the keys active and launch, passing
 * each value to a Moshi adapter obtained at construction. While reading, it records in a bit mask
 * which keys appeared. When both keys appear, it calls the primary constructor directly. Otherwise
 * it finds the Kotlin defaults constructor once by reflection, caches it, and passes it the mask
 * so that missing keys take their declared defaults. Writing always emits both keys.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PrefetchConfigDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrefetchConfigData>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 for active and 1 for launch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "launch")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "active")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "launch",
        )

    @Volatile
    private var constructorRef: Constructor<PrefetchConfigData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PrefetchConfigData)"

    override fun fromJson(reader: JsonReader): PrefetchConfigData {
        // All bits start set; bit 0 is cleared when active is read and bit 1 when launch is read,
        // so any bit still set marks a parameter that takes its default.
        var mask0 = -1
        // Starts as false rather than null so that reflection can unbox it into the primitive
        // parameter, whose value the defaults constructor then ignores.
        var active: Boolean? = false
        var launch: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    active =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("active", "active", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    launch =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("launch", "launch", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // Every property was read: use the primary constructor, otherwise the defaults constructor
        return if (mask0 == -4) {
            // The value -4 is -1 with bits 0 and 1 cleared; if only active is present, mask0 is -2
            // and the else branch runs.
            PrefetchConfigData(
                active = active as Boolean,
                launch = launch as List<String>,
            )
        } else {
            val localConstructor: Constructor<PrefetchConfigData> =
                this.constructorRef
                    ?: PrefetchConfigData::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The final null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                active,
                launch,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: PrefetchConfigData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)

        writer.name("launch")
        listOfStringAdapter.toJson(writer, value_.launch)

        writer.endObject()
    }
}
