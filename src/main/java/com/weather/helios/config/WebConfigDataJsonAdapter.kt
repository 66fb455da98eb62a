/*
 * Reads and writes WebConfigData as a JSON object with two nullable keys, preloadOrder and
 * adTimeoutMs. fromJson hands each known value to a list or Int adapter taken from the given Moshi
 * and clears one mask bit per key it sees. If both keys appeared, it calls the plain constructor.
 * Otherwise it calls Kotlin's default-arguments constructor by reflection and caches it in
 * constructorRef.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebConfigDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebConfigData>() {
    /**
     * The order here sets the selectName results: 0 means preloadOrder and 1 means adTimeoutMs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("preloadOrder", "adTimeoutMs")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "preloadOrder")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "adTimeoutMs")

    /**
     * fromJson fills this on first need; concurrent first calls may both look it up, but each
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WebConfigData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WebConfigData)"

    override fun fromJson(reader: JsonReader): WebConfigData {
        // Each bit still set marks a property absent from the JSON, which then takes its default value.
        var mask0 = -1
        reader.beginObject()
        var preloadOrder: List<String>? = null
        var adTimeoutMs: Int? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    // selectName gives -1 for unknown keys, so the key and its value are skipped
                    // and parsing goes on.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    preloadOrder = this.nullableListOfStringAdapter.fromJson(reader)
                    // This clears bit 0. An explicit JSON null still counts as present, so it
                    // stores null instead of the default.
                    mask0 = mask0 and -2
                }

                1 -> {
                    adTimeoutMs = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }

        reader.endObject()
        var result: WebConfigData
        // -1 with bits 0 and 1 cleared is -4, so this path runs only when both keys appeared.
        if (mask0 == -4) {
            result = WebConfigData(preloadOrder, adTimeoutMs)
        } else {
            // The parameters are the two properties, the int mask and then the marker. With only
            // adTimeoutMs present the mask is -3, and its set bit 0 makes preloadOrder take its
            // default.
            val parameterTypes = arrayOf<Class<*>>(List::class.java, Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER!!)
            var cachedConstructor = this.constructorRef
            if (cachedConstructor == null) {
                cachedConstructor = WebConfigData::class.java.getDeclaredConstructor(*parameterTypes)
                this.constructorRef = cachedConstructor
            }

            result = cachedConstructor!!.newInstance(preloadOrder, adTimeoutMs, mask0, null)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: WebConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("preloadOrder")
            this.nullableListOfStringAdapter.toJson(writer, value_.preloadOrder)
            writer.name("adTimeoutMs")
            this.nullableIntAdapter.toJson(writer, value_.adTimeoutMs)
            writer.endObject()
        }
    }
}
