/*
 * Reads and writes GeneralItem with Moshi, tracking in a bitmask which of its two keys were
 * present so that missing ones take the data class defaults. When both keys arrive it calls the
 * ordinary constructor. Otherwise it calls Kotlin's default-argument constructor, which it looks
 * up by reflection and then caches.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneralItemJsonAdapter(moshi: Moshi) : JsonAdapter<GeneralItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "text"
    )

    /**
     * Holds the cached reflective constructor. Volatile makes a value stored by one thread visible
     * to others, and two first calls racing each other may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<GeneralItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GeneralItem)"

    override fun fromJson(reader: JsonReader): GeneralItem {
        reader.beginObject()
        var text: String? = null
        var title: String? = null
        // Starts with all bits set; bit 0 is cleared when text is read and bit 1 when title is
        // read.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an error, even though an absent key
                    // is allowed and defaults to an empty string.
                    if (text == null) throw Util.unexpectedNull("text", "text", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4, which means both keys were present. If only text
        // came, mask is -2 with bit 1 still set, and the constructor below gives title its default
        // "".
        return if (mask == -4) {
            GeneralItem(
                text = text!!,
                title = title!!
            )
        } else {
            // Missing fields fall back to their defaults through the synthetic constructor
            val ctor = constructorRef ?: GeneralItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask tell the constructor which arguments to replace with their
            // defaults, and the final null fills the marker parameter that sets this constructor
            // apart.
            ctor.newInstance(text, title, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GeneralItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
