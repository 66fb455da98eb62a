/*
 * Moshi adapter that reads and writes AdRefreshIntervalData as a JSON object with keys "type" and
 * "refreshSeconds". fromJson tracks which keys appeared in a bit mask. When both keys are present
 * it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults constructor so
 * that missing fields take their declared defaults. toJson always emits both names.
 */
package com.weather.helios.adserver.banner.refresh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdRefreshIntervalDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdRefreshIntervalData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "refreshSeconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "refreshSeconds")

    @Volatile
    private var constructorRef: Constructor<AdRefreshIntervalData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AdRefreshIntervalData)"

    override fun fromJson(reader: JsonReader): AdRefreshIntervalData {
        var type: String? = null
        var refreshSeconds: Long? = null
        // All bits start set. Bit 0 stands for type and bit 1 for refreshSeconds, and each is
        // cleared when its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for type is rejected, while a missing type key falls
                    // back to the default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // Null is accepted here and stored as is.
                    refreshSeconds = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // -4 equals ~3, so both bits are cleared and every key was present. For example, if only
        // refreshSeconds was read, mask is -3 and this branch is skipped.
        if (mask == -4) {
            return AdRefreshIntervalData(type as String, refreshSeconds)
        }

        // The reflective lookup runs only while constructorRef is empty, and later parses reuse
        // the cached constructor.
        val constructor = constructorRef ?: AdRefreshIntervalData::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask bits still set tell the constructor which parameters to replace with defaults.
        // The trailing null fills the marker parameter.
        val instance = constructor.newInstance(type, refreshSeconds, mask, null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: AdRefreshIntervalData?) {
        if (value_ == null) {
            // A null value must be handled by wrapping the adapter with nullSafe(), not by this
            // method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("refreshSeconds")
        nullableLongAdapter.toJson(writer, value_.refreshSeconds)

        writer.endObject()
    }
}
