package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [PageKeys].
 * Responsible for converting between the JSON payload and the PageKeys data class.
 */
class PageKeysJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageKeys>() {

    //region Adapter Setup
    // Defines the JSON keys we expect to map.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allergy",
        "breathing",
        "flu",
        "skin"
    )
    // Shared adapter for all four String fields.
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "allergy")
    @Volatile
    private var constructorRef: Constructor<PageKeys>? = null
    //endregion

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("PageKeys").append(')') }

    override fun fromJson(reader: JsonReader): PageKeys {
        // Local variables to hold values during parsing
        // Initialize as null, but cast to String at the end to avoid strict non-null init requirements.
        var allergyVal: String? = null
        var breathingVal: String? = null
        var fluVal: String? = null
        var skinVal: String? = null
        // Starts with all bits set. Each parsed field clears its bit: allergy 0x1, breathing 0x2,
        // flu 0x4, skin 0x8.
        var mask: Int = -1 // Bitmask to track which fields are populated.

        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order in options. Unknown keys return -1 and are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    allergyVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allergy", "allergy", reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    breathingVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("breathing", "breathing", reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    fluVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flu", "flu", reader)
                    mask = mask and (0x4.inv())
                }
                3 -> {
                    skinVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skin", "skin", reader)
                    mask = mask and (0x8.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fast path: All fields present.
        if (mask == 0xfffffff0.toInt()) {
            return PageKeys(
                allergy = allergyVal as String,
                breathing = breathingVal as String,
                flu = fluVal as String,
                skin = skinVal as String
            )
        }

        // Slow path: Fields missing. Use reflection to call the constructor with default values.
        val localConstructor = this.constructorRef
            ?: PageKeys::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // Set bits in mask tell the defaults constructor which arguments to replace with declared
        // defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(allergyVal, breathingVal, fluVal, skinVal, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PageKeys?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Serialize all four fields
        writer.name("allergy"); stringAdapter.toJson(writer, value_.allergy)
        writer.name("breathing"); stringAdapter.toJson(writer, value_.breathing)
        writer.name("flu"); stringAdapter.toJson(writer, value_.flu)
        writer.name("skin"); stringAdapter.toJson(writer, value_.skin)
        writer.endObject()
    }
}
