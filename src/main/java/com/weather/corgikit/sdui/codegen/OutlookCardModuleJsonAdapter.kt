/*
 * Converts OutlookCardModule objects to and from JSON objects with five string fields, using one
 * shared String adapter for every value. fromJson reads the fields in any order and skips unknown
 * names. It uses a bitmask to record which of the four defaultable fields were seen. When all four
 * arrived it calls the constructor directly; otherwise it calls a reflective defaults constructor,
 * found once and then cached. toJson always writes all five fields in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OutlookCardModuleJsonAdapter(moshi: Moshi) : JsonAdapter<OutlookCardModule>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id", "_type", "title", "temperature",
        "description"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_id")

    /**
     * The constructor lookup result is cached here, and volatile lets other threads see it once
     * stored; two threads racing may each look it up and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<OutlookCardModule>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OutlookCardModule)"

    override fun fromJson(reader: JsonReader): OutlookCardModule {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var temperature: String? = null
        var description: String? = null
        // All bits start set; reading _type, title, temperature or description clears bit 1, 2, 3
        // or 4 (values 2, 4, 8, 16), so any bit still set marks a field left to its default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "_id", "_id", reader
                )

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_type", "_type", reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    temperature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "temperature", "temperature", reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -31 is -1 with all four bits cleared, meaning every defaultable field was read. If title
        // is absent, the mask ends at -1 & ~2 & ~8 & ~16 = -27, so the constructor path below
        // runs.
        if (mask == -31) {
            return OutlookCardModule(
                _id = id ?: throw Util.missingProperty("_id", "_id", reader),
                _type = type as String,
                title = title as String,
                temperature = temperature as String,
                description = description as String,
            )
        }
        // The lookup asks for the five strings, the Int mask and the marker type, which is the
        // signature Kotlin gives its synthetic defaults constructor; a set bit makes that
        // parameter take its declared default.
        val localConstructor: Constructor<OutlookCardModule> = constructorRef ?: OutlookCardModule::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { localConstructor ->
            constructorRef = localConstructor
        }
        // _id has no mask bit and must be present in either path; the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("_id", "_id", reader),
            type, title, temperature, description, mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutlookCardModule?): Unit {
        // A null value is rejected instead of being written as JSON null, so a nullable field
        // needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("temperature")
        stringAdapter.toJson(writer, value_.temperature)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
