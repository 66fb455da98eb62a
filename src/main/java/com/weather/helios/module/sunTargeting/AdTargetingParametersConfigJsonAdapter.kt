/*
 * Reads and writes AdTargetingParametersConfig as a JSON object whose only recognized key is
 * "data", a map from strings to nullable strings. fromJson records in a bit mask whether "data"
 * appeared. If it did, the plain constructor runs; if not, a reflectively found constructor
 * receives the mask so the absent parameter takes its default. toJson always writes the one key,
 * and the reflective constructor is looked up once and kept in a volatile field.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AdTargetingParametersConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdTargetingParametersConfig>() {
    /**
     * selectName matches "data" to index 0 and returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "data",
        )

    @Volatile
    private var constructorRef: Constructor<AdTargetingParametersConfig>? = null

    /**
     * Capacity 49 is the exact length of the result: 21 characters of prefix, 27 of class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AdTargetingParametersConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AdTargetingParametersConfig {
        reader.beginObject()
        var data: Map<String, String?>? = null
        // All bits start set, and reading "data" clears bit 0, so bit 0 still set after the loop
        // means the key was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = mapOfStringNullableStringAdapter.fromJson(reader)
                    // A JSON null for "data" throws instead of falling back to the default; null
                    // values inside the map are accepted.
                    if (data == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return AdTargetingParametersConfig(
                data = data!!,
            )
        } else {
            val localConstructor = this.constructorRef
            val ctor = localConstructor ?: AdTargetingParametersConfig::class.java.getDeclaredConstructor(
                Map::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            return ctor.newInstance(
                data,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdTargetingParametersConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        mapOfStringNullableStringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
