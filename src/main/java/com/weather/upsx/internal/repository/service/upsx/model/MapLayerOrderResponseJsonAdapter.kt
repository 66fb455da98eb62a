/*
 * Parses and writes MapLayerOrderResponse, whose three members may be null or missing. Parsing
 * records in a bitmask which members were seen; when all three were present it calls the primary
 * constructor, otherwise it calls the Kotlin synthetic defaults constructor through reflection,
 * passing the mask so absent members take their declared defaults. That reflective constructor is
 * looked up once and cached. Writing emits all three names, including null values.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MapLayerOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapLayerOrderResponse>() {

    @Volatile
    private var constructorRef: Constructor<MapLayerOrderResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("key", "lastUpdatedAt", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(MapLayerOrderResponse)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MapLayerOrderResponse {
        reader.beginObject()
        var key: String? = null
        var lastUpdatedAt: String? = null
        var value: List<String>? = null
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks key as present even when its JSON value is null, so an
                    // explicit null is kept rather than replaced by the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    lastUpdatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    value = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With bits 0 to 2 all cleared, -1 becomes binary ...11111000, which is -8, meaning every
        // member was present.
        if (mask0 == -8) {
            return MapLayerOrderResponse(key = key, lastUpdatedAt = lastUpdatedAt, value = value)
        }
        val localConstructor: Constructor<MapLayerOrderResponse> = this.constructorRef
            ?: MapLayerOrderResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The final null fills the marker parameter; mask0 tells the constructor which arguments
        // to replace with defaults, e.g. mask -2 (only key seen) defaults lastUpdatedAt and value.
        return localConstructor.newInstance(key, lastUpdatedAt, value, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MapLayerOrderResponse?) {
        if (null == value_) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name("lastUpdatedAt")
        nullableStringAdapter.toJson(writer, value_.lastUpdatedAt)

        writer.name("value")
        nullableListOfStringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }
}
