/*
 * Converts SensitiveGroupItem to and from a JSON object with string fields "text" and "title".
 * fromJson tracks in a bit mask which fields appeared, builds the item directly when both did, and
 * otherwise uses the cached reflective defaults constructor; toJson writes both fields.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SensitiveGroupItemJsonAdapter(moshi: Moshi) : JsonAdapter<SensitiveGroupItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SensitiveGroupItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SensitiveGroupItem)"

    override fun fromJson(reader: JsonReader): SensitiveGroupItem {
        var text: String? = null
        var title: String? = null
        // Every bit starts set, and reading a field clears its bit, so a set bit marks an absent
        // argument.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // Both bits are cleared: -1 and not 1 gives -2, then and not 2 gives -4, so text and title
        // are both non-null here.
        if (mask0 == -4) {
            return SensitiveGroupItem(text!!, title!!)
        }

        val localConstructor = this.constructorRef
            ?: SensitiveGroupItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The mask tells the defaults constructor which parameters take their declared defaults;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(text, title, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SensitiveGroupItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
