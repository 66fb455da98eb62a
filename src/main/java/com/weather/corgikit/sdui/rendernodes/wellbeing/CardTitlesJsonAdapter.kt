/*
 * Converts CardTitles to and from a JSON object keyed allergy, breathing, flu and skin. fromJson
 * accepts the keys in any order through one shared String adapter, remembering which appeared in a
 * bitmask before constructing the result. toJson always emits all four keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardTitlesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardTitles>() {

    /**
     * The position of each name here is the index selectName returns for the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("allergy", "breathing", "flu", "skin")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "allergy")

    override fun toString(): String = "GeneratedJsonAdapter(CardTitles)"

    @Volatile
    private var constructorRef: Constructor<CardTitles>? = null

    override fun fromJson(reader: JsonReader): CardTitles {
        reader.beginObject()
        var allergy: String? = null
        var breathing: String? = null
        var flu: String? = null
        var skin: String? = null
        // All bits start set; reading a key clears its bit (allergy 1, breathing 2, flu 4, skin
        // 8), and any bit left set means that property takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; a
                    // duplicate key replaces the earlier value.
                    allergy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allergy", "allergy", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    breathing = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breathing", "breathing", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    flu = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flu", "flu", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    skin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skin", "skin", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when {
            // Clearing bits 1, 2, 4 and 8 from -1 gives -16, meaning all keys were read and the
            // plain constructor suffices.
            mask0 == -16 -> {
                CardTitles(allergy!!, breathing!!, flu!!, skin!!)
            }
            else -> {
                // The Kotlin default-argument constructor takes the mask and a marker; it is
                // cached, though racing first calls may each look it up.
                val localConstructorRef = constructorRef ?: CardTitles::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

                // Example: only skin present gives mask -9, so allergy, breathing and flu use
                // defaults and the nulls passed for them are ignored.
                localConstructorRef.newInstance(
                    allergy,
                    breathing,
                    flu,
                    skin,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardTitles?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allergy")
        stringAdapter.toJson(writer, value_.allergy)
        writer.name("breathing")
        stringAdapter.toJson(writer, value_.breathing)
        writer.name("flu")
        stringAdapter.toJson(writer, value_.flu)
        writer.name("skin")
        stringAdapter.toJson(writer, value_.skin)
        writer.endObject()
    }
}
