/*
 * Converts AdErrorNetworkRequest to and from a JSON object with the string fields src, code and
 * message. fromJson matches each key against a prebuilt options table, skips unknown keys, rejects
 * explicit nulls and records which fields appeared in a bitmask. When all three appear it calls
 * the primary constructor. Otherwise it reflectively calls the Kotlin defaults constructor so that
 * absent fields get their empty-string defaults. toJson always writes all three fields in the same
 * order.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdErrorNetworkRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdErrorNetworkRequest>() {
    /**
     * The order here fixes the indices selectName returns, which the when branches in fromJson
     * rely on.
     */
    private val options = JsonReader.Options.of("src", "code", "message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "src"
    )
    @Volatile
    private var constructorRef: Constructor<AdErrorNetworkRequest>? = null
    override fun fromJson(reader: JsonReader): AdErrorNetworkRequest {
        var src: String? = null
        var code: String? = null
        var message: String? = null
        // Starts with every bit set, and each field read clears its own bit. For example, with src
        // and message present, mask is -1 & ~1 & ~4 = 0xFFFFFFFA.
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
                    // An explicit JSON null throws instead of falling back to the default; a
                    // repeated key clears the same bit again and its last value wins.
                    src = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "src",
                        "src",
                        reader
                    )
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the low three bits are all cleared, so every field was read and the
        // casts cannot meet a null.
        return if (mask == 0xfffffff8.toInt()) {
            AdErrorNetworkRequest(
                src = src as String,
                code = code as String,
                message = message as String
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // The synthetic constructor takes the three strings, the int mask and a marker;
                // set mask bits make Kotlin substitute defaults, so the nulls passed for missing
                // fields are ignored.
                constructorRef = AdErrorNetworkRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            constructorRef.newInstance(
                src,
                code,
                message,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AdErrorNetworkRequest?
    ) {
        // Null is rejected here, so callers writing nullable values need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src")
        stringAdapter.toJson(writer, value_.src)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AdErrorNetworkRequest").append(')')
    }
}
