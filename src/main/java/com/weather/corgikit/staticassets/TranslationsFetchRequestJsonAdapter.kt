/*
 * Converts TranslationsFetchRequest to and from a JSON object with the keys assetName,
 * supportedLanguage and namespaces. On reading, each name is matched by index against a prebuilt
 * options table, unknown names are skipped, and the values go into nullable locals that are
 * checked once the object closes. Writing emits the three keys in a fixed order and rejects a null
 * value.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TranslationsFetchRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TranslationsFetchRequest>() {
    /**
     * The index of each name here must match the when branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assetName", "supportedLanguage",
        "namespaces")

    /**
     * This one adapter reads and writes both assetName and supportedLanguage.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "assetName")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "namespaces")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TranslationsFetchRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TranslationsFetchRequest {
        var assetName: String? = null
        var supportedLanguage: String? = null
        var namespaces: List<String>? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns -1 for unknown names. Example: {"assetName":"a","extra":1} stores
            // "a" and skips "extra" with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once rather than being treated like an
                    // absent field.
                    assetName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetName",
                            "assetName", reader)
                }
                1 -> {
                    supportedLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportedLanguage",
                            "supportedLanguage", reader)
                }
                2 -> {
                    namespaces = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("namespaces",
                            "namespaces", reader)
                }
            }
        }
        reader.endObject()
        // Absent fields are only detected here, after endObject. Example: an object without
        // namespaces throws a missing-property error even if the other two fields are valid.
        return TranslationsFetchRequest(
            assetName = assetName ?: throw Util.missingProperty("assetName", "assetName", reader),
            supportedLanguage = supportedLanguage ?: throw Util.missingProperty("supportedLanguage",
                "supportedLanguage", reader),
            namespaces = namespaces ?: throw Util.missingProperty("namespaces", "namespaces",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TranslationsFetchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order as in the options table, and namespaces is
        // written as a JSON array of strings.
        writer.beginObject()
        writer.name("assetName")
        stringAdapter.toJson(writer, value_.assetName)
        writer.name("supportedLanguage")
        stringAdapter.toJson(writer, value_.supportedLanguage)
        writer.name("namespaces")
        listOfStringAdapter.toJson(writer, value_.namespaces)
        writer.endObject()
    }
}
