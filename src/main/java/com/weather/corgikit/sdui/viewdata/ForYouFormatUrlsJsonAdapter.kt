/*
 * Converts between JSON objects and ForYouFormatUrls, using one shared String adapter for both
 * fields. fromJson clears bit 0x1 when it reads m3u8 and bit 0x2 when it reads mp4, and skips
 * every other key. A final mask0 of -4 means both keys were seen and the constructor is called
 * directly. Otherwise the cached defaults constructor receives the mask, so a missing key takes
 * its default. toJson always writes both keys.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouFormatUrlsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForYouFormatUrls>() {
    @Volatile
    private var constructorRef: Constructor<ForYouFormatUrls>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "m3u8",
            "mp4",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "m3u8")

    override fun toString(): String = "GeneratedJsonAdapter(ForYouFormatUrls)"

    /**
     * A JSON null still clears a field's bit. Because both defaults are null, though, a key
     * present with null and an absent key produce the same object here.
     */
    override fun fromJson(reader: JsonReader): ForYouFormatUrls {
        var m3u8: String? = null
        var mp4: String? = null
        // Each bit is cleared once its field has been read; set bits select constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    m3u8 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    mp4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Both fields were present: the primary constructor can be called directly.
        if (mask0 == -4) {
            // -4 is -1 with bits 0 and 1 cleared, so both keys were read.
            return ForYouFormatUrls(
                m3u8,
                mp4,
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing fields.
        val localConstructor: Constructor<ForYouFormatUrls> =
            this.constructorRef
                ?: ForYouFormatUrls::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Example: with only m3u8 present, mask0 is -1 with 0x1 cleared, which is -2. Bit 0x2
        // stays set, so mp4 takes its default, null.
        return localConstructor.newInstance(
            m3u8,
            mp4,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ForYouFormatUrls?,
    ) {
        // A null value_ throws instead of producing JSON null; nullSafe() is needed for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("m3u8")
        nullableStringAdapter.toJson(writer, value_.m3u8)

        writer.name("mp4")
        nullableStringAdapter.toJson(writer, value_.mp4)

        writer.endObject()
    }
}
