/*
 * Converts AdInfo to and from a JSON object with the string fields creativeId, lineItemId, height
 * and width, where height and width stay strings. fromJson walks the object once and looks up each
 * key in a fixed options table. It skips unrecognised keys, throws on an explicit null and clears
 * one bit of a mask for each field it reads. A full set of fields goes to the primary constructor.
 * A partial set goes through the cached defaults constructor, which fills the missing fields with
 * empty strings. toJson writes every field in declaration order.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdInfo>() {
    /**
     * Index positions returned by selectName follow this order: 0 creativeId, 1 lineItemId, 2
     * height, 3 width.
     */
    private val options = JsonReader.Options.of("creativeId", "lineItemId", "height", "width")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "creativeId"
    )
    @Volatile
    private var constructorRef: Constructor<AdInfo>? = null
    override fun fromJson(reader: JsonReader): AdInfo {
        var creativeId: String? = null
        var lineItemId: String? = null
        var height: String? = null
        var width: String? = null
        // All bits start set; bits 0 to 3 are cleared as creativeId, lineItemId, height and width
        // are read. With only width present, mask ends as ~8 = 0xFFFFFFF7.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key is an error rather than a request for the
                    // default; a duplicated key keeps its last value.
                    creativeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "creativeId",
                        "creativeId",
                        reader
                    )
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    lineItemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lineItemId",
                        "lineItemId",
                        reader
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height",
                        "height",
                        reader
                    )
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    width = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "width",
                        "width",
                        reader
                    )
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is the value once all four low bits are cleared, meaning every field arrived
        // and the non-null casts hold.
        return if (mask == 0xfffffff0.toInt()) {
            AdInfo(
                creativeId = creativeId as String,
                lineItemId = lineItemId as String,
                height = height as String,
                width = width as String
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // The defaults constructor takes the four strings, the int mask and a marker. In
                // the width-only example, bits 0 to 2 are still set, so creativeId, lineItemId and
                // height become empty strings.
                constructorRef = AdInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            constructorRef.newInstance(
                creativeId,
                lineItemId,
                height,
                width,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AdInfo?
    ) {
        // A null value throws; wrap the adapter with nullSafe() to emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creativeId")
        stringAdapter.toJson(writer, value_.creativeId)
        writer.name("lineItemId")
        stringAdapter.toJson(writer, value_.lineItemId)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.name("width")
        stringAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    /**
     * 28 is only the initial buffer capacity for the fixed description string.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("AdInfo").append(')')
    }
}
