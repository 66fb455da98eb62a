/*
 * Reads and writes BackgroundImages as a JSON object of four strings through Moshi. fromJson
 * tracks which keys appeared in a bit mask. When all four appear it calls the plain constructor.
 * Otherwise it passes the mask to the Kotlin defaults constructor, so each absent key takes the
 * class's default path. toJson always writes all four keys, and one string adapter serves every
 * field.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BackgroundImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackgroundImages>() {
    /**
     * selectName returns a key's index in this order, or -1 for any other key, so this order must
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allergy", "breathing", "flu", "skin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "allergy")

    /**
     * The defaults constructor is found by reflection the first time a key is missing and then
     * reused; concurrent first calls may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BackgroundImages>? = null


    override fun fromJson(reader: JsonReader): BackgroundImages = reader.run {
        var allergy: String? = null
        var breathing: String? = null
        var flu: String? = null
        var skin: String? = null
        // Every bit starts set, and reading a key clears its bit (allergy 1, breathing 2, flu 4,
        // skin 8); a repeated key overwrites the earlier value and leaves the mask unchanged.
        var mask: Int = -1

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A JSON null throws rather than falling back to the default.
                    allergy = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("allergy", "allergy", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    breathing = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("breathing", "breathing", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    flu = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("flu", "flu", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    skin = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("skin", "skin", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        // With all keys read, -1 minus bits 1, 2, 4 and 8 is -16; with only allergy and flu read
        // the mask is -6, so breathing and skin get defaults.
        when (mask) {
            // All fields were present, so no defaults are needed.
            -16
            -> {
                @Suppress("UNCHECKED_CAST")
                BackgroundImages(
                    allergy = allergy as String,
                    breathing = breathing as String,
                    flu = flu as String,
                    skin = skin as String
                )
            }
            else -> {
                // Reflective access has a specialized cache to minimize runtime overhead.
                val constructor: Constructor<BackgroundImages> = this@BackgroundImagesJsonAdapter.constructorRef ?: BackgroundImages::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@BackgroundImagesJsonAdapter.constructorRef = it }

                // Absent fields go in as null and are replaced by defaults because their bits are
                // still set; the final null fills the marker parameter.
                constructor.newInstance(
                    allergy,
                    breathing,
                    flu,
                    skin,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            // Keys are written in a fixed order whether or not the values equal the defaults.
            value_.let { value__: BackgroundImages ->
                name("allergy")
                stringAdapter.toJson(writer, value__.allergy)
                name("breathing")
                stringAdapter.toJson(writer, value__.breathing)
                name("flu")
                stringAdapter.toJson(writer, value__.flu)
                name("skin")
                stringAdapter.toJson(writer, value__.skin)
            }

            endObject()
        }
    }

    /**
     * The capacity 38 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(BackgroundImages)") }
}
