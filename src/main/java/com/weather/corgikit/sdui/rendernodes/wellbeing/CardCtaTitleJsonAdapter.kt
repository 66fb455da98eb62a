/*
 * Reads and writes CardCtaTitle as a JSON object of five strings through Moshi. While reading,
 * fromJson sets each field it finds and clears one mask bit per key. It then builds the object
 * directly when every key was present. If any key is missing, it goes through the Kotlin defaults
 * constructor, which fills the missing ones from the class's defaults. toJson writes all five keys
 * in a fixed order, with one string adapter shared by every field.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CardCtaTitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardCtaTitle>() {
    /**
     * The indices 0 to 4 that selectName returns follow this order and must line up with the when
     * branches; an unmatched key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allergy", "breathing", "pollen", "flu", "skin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "allergy")

    /**
     * The reflective constructor is cached after its first lookup; the field is volatile so other
     * threads see the stored value, though simultaneous first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CardCtaTitle>? = null


    override fun fromJson(reader: JsonReader): CardCtaTitle = reader.run {
        var allergy: String? = null
        var breathing: String? = null
        var pollen: String? = null
        var flu: String? = null
        var skin: String? = null
        // Bits 1, 2, 4, 8 and 16 stand for allergy, breathing, pollen, flu and skin; a bit stays
        // set until its key is read, and a duplicate key just replaces the value.
        var mask: Int = -1

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error here, not a request for the default.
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
                    pollen = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pollen", "pollen", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    flu = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("flu", "flu", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    skin = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("skin", "skin", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipName and skipValue consume the unknown key and its whole value,
                    // including any nested object or array.
                    skipValue()
                }
            }
        }
        endObject()

        // All five keys read clears the low five bits of -1, giving -32; if only pollen was read
        // the mask is -5, so allergy, breathing, flu and skin take defaults.
        when (mask) {
            // All fields were present, so no defaults are needed.
            -32
            -> {
                @Suppress("UNCHECKED_CAST")
                CardCtaTitle(
                    allergy = allergy as String,
                    breathing = breathing as String,
                    pollen = pollen as String,
                    flu = flu as String,
                    skin = skin as String
                )
            }
            else -> {
                // Reflective access has a specialized cache to minimize runtime overhead.
                val constructor: Constructor<CardCtaTitle> = this@CardCtaTitleJsonAdapter.constructorRef ?: CardCtaTitle::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@CardCtaTitleJsonAdapter.constructorRef = it }

                // Null arguments stand for fields never read and are overridden by defaults
                // through the set mask bits; the last null fills the marker parameter.
                constructor.newInstance(
                    allergy,
                    breathing,
                    pollen,
                    flu,
                    skin,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardCtaTitle?) {
        // A null value throws, so a nullable CardCtaTitle must be written through a null-safe
        // wrapper of this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            value_.let { value__: CardCtaTitle ->
                name("allergy")
                stringAdapter.toJson(writer, value__.allergy)
                name("breathing")
                stringAdapter.toJson(writer, value__.breathing)
                name("pollen")
                stringAdapter.toJson(writer, value__.pollen)
                name("flu")
                stringAdapter.toJson(writer, value__.flu)
                name("skin")
                stringAdapter.toJson(writer, value__.skin)
            }

            endObject()
        }
    }

    /**
     * The capacity 34 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(CardCtaTitle)") }
}
