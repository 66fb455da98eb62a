/*
 * Converts SupportedLanguages between Kotlin objects and a JSON object holding a defaultLanguage
 * string and a mappings object of string pairs. fromJson reads known keys into locals, marks each
 * one found in a bit mask and skips unknown keys. It then builds the result directly when both
 * keys were present, or otherwise through a cached default-argument constructor. toJson writes
 * both keys in a fixed order.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SupportedLanguagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportedLanguages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("defaultLanguage", "mappings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "defaultLanguage")

    /**
     * Built from a parameterized Map<String, String> type so Moshi can resolve an adapter for the
     * string-keyed object under mappings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "mappings")

    @Volatile
    private var constructorRef: Constructor<SupportedLanguages>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(SupportedLanguages)"

    public override fun fromJson(reader: JsonReader): SupportedLanguages {
        var defaultLanguage: String? = null
        var mappings: Map<String, String>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws rather than leaving the property to its
                    // default.
                    defaultLanguage = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("defaultLanguage", "defaultLanguage", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // An empty JSON object is accepted and counts as present; only null throws.
                    mappings = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("mappings", "mappings", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared; a missing defaultLanguage leaves -3 and sends
        // control to the reflective path.
        if (mask0 == -4) {
            return SupportedLanguages(
                    defaultLanguage = defaultLanguage as String,
                    mappings = mappings as Map<String, String>
                    )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<SupportedLanguages> = this.constructorRef
                ?: SupportedLanguages::class.java.getDeclaredConstructor(
                        String::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The mask and trailing null line up with the Int and marker parameter types requested
        // above, so adding a property means updating both lists.
        return localConstructor.newInstance(defaultLanguage, mappings, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: SupportedLanguages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultLanguage")
        stringAdapter.toJson(writer, value_.defaultLanguage)
        writer.name("mappings")
        mapOfStringStringAdapter.toJson(writer, value_.mappings)
        writer.endObject()
    }
}
