/*
 * Reads and writes OverrideColorStyle as a JSON object with optional dark and light strings, both
 * handled by one nullable string delegate. fromJson clears one bit of mask0 for each name it
 * finds. When both names appear it calls the plain constructor. Otherwise it passes the mask to a
 * reflectively found, cached constructor so that any missing field takes its Kotlin default.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.viewdata.AdditionalSubtabInfo.OverrideColorStyle
import java.lang.reflect.Constructor

class AdditionalSubtabInfo_OverrideColorStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OverrideColorStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dark",
        "light"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dark")

    @Volatile
    private var constructorRef: Constructor<OverrideColorStyle>? = null

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("AdditionalSubtabInfo.OverrideColorStyle").append(')')
    }

    override fun fromJson(reader: JsonReader): OverrideColorStyle {
        var dark: String? = null
        var light: String? = null
        // Bit 0 tracks dark and bit 1 tracks light; a set bit means that name never appeared in
        // the input.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    light = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 after bit 0 turns -1 into -4; for example, reading only light
                    // leaves -3.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means both names were read. With only dark present, mask0 is -2, so this takes the
        // reflective branch with bit 1 still set, and light gets its default.
        return if (mask0 == -4) {
            OverrideColorStyle(
                dark = dark,
                light = light
            )
        } else {
            // The constructor is cached in the volatile field after the first lookup; a race at
            // worst repeats the lookup.
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = OverrideColorStyle::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            }
            // The arguments follow the declared parameter order: dark, light, the mask, then null
            // for the marker.
            constructorRef.newInstance(
                dark,
                light,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OverrideColorStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dark")
        nullableStringAdapter.toJson(writer, value_.dark)
        writer.name("light")
        nullableStringAdapter.toJson(writer, value_.light)
        writer.endObject()
    }
}
