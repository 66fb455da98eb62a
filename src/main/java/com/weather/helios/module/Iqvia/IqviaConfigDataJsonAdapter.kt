/*
 * Moshi adapter for IqviaConfigData. Reading matches the tag key, skips all others and records in
 * a bitmask whether tag arrived, then builds the object through the plain or the defaults
 * constructor. Writing always emits tag.
 */
package com.weather.helios.module.Iqvia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IqviaConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<IqviaConfigData>() {
    @Volatile
    private var constructorRef: Constructor<IqviaConfigData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("tag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

    override fun fromJson(reader: JsonReader): IqviaConfigData {
        var tag: String? = null
        // -1 marks every parameter as still needing its default, and reading a parameter clears
        // its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for tag throws, since the property cannot hold null.
                    tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                    // Bit 0 cleared: tag was present
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means tag was read, so the plain constructor runs. Otherwise tag is absent
        // and falls back to its default.
        if (mask0 == 0xfffffffe.toInt()) {
            return IqviaConfigData(tag = tag as String)
        }
        // Looked up once and cached in the volatile field, so a race only repeats the lookup. The
        // mask's set bits make that constructor use Kotlin defaults, which gives tag an empty
        // string.
        val localConstructor: Constructor<IqviaConfigData> = this.constructorRef
            ?: IqviaConfigData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(tag, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: IqviaConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IqviaConfigData)"
    }
}
