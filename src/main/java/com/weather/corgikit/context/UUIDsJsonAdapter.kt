package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UUIDsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UUIDs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("airlyticsObfuscated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "airlyticsObfuscated")

    @Volatile
    private var constructorRef: Constructor<UUIDs>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("UUIDs").append(')')
    }

    override fun fromJson(reader: JsonReader): UUIDs {
        var airlyticsObfuscated: String? = null
        // Bit 0 stays set while the key is absent; a value of -2 means the key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and still counts as the key being present.
                    airlyticsObfuscated = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return UUIDs(
                airlyticsObfuscated = airlyticsObfuscated
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<UUIDs> =
                this.constructorRef ?: UUIDs::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                airlyticsObfuscated,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UUIDs?) {
        // Null values must go through nullSafe() instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airlyticsObfuscated")
        nullableStringAdapter.toJson(writer, value_.airlyticsObfuscated)
        writer.endObject()
    }
}
