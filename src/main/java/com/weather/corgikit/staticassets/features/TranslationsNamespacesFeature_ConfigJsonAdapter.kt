/*
 * Converts TranslationsNamespacesFeature.Config to and from a JSON object with the keys name,
 * description and namespaces. String fields go to a nullable String adapter and the namespace list
 * to a List<String> adapter. fromJson records in a bit mask which keys appeared. If all three did,
 * it calls the constructor directly; otherwise it uses the cached default-argument constructor so
 * that missing properties take their declared defaults.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TranslationsNamespacesFeature_ConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<TranslationsNamespacesFeature.Config>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "namespaces")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "namespaces",
    )

    /**
     * Caches the reflective default-argument constructor on first use. It is volatile so that a
     * stored reference is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TranslationsNamespacesFeature.Config>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("TranslationsNamespacesFeature.Config").append(')')
    }

    /**
     * name and description accept JSON null and clear bits 0 and 1 whenever their keys are
     * present. namespaces rejects an explicit null with unexpectedNull and clears bit 2 only after
     * a non-null read. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): TranslationsNamespacesFeature.Config {
        var name: String? = null
        var description: String? = null
        var namespaces: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    namespaces = listOfStringAdapter.fromJson(reader)
                    if (namespaces == null) {
                        throw Util.unexpectedNull("namespaces", "namespaces", reader)
                    } else {
                        mask0 = mask0 and 0x00000004.inv()
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were read: use the regular constructor.
        if (mask0 == -0x00000008) {
            // -0x8 is -1 with bits 0 to 2 cleared, so this path needs all three keys. namespaces
            // is non-null here because bit 2 is cleared only after a non-null read.
            return TranslationsNamespacesFeature.Config(
                name = name,
                description = description,
                namespaces = namespaces
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>"),
            )
        } else {
            // Example: {"namespaces":["a"]} leaves mask0 at -5. The constructor then receives null
            // for name and description with bits 0 and 1 still set, and substitutes their
            // defaults. An absent namespaces key likewise falls back to its default.
            val localConstructor: Constructor<TranslationsNamespacesFeature.Config> =
                this.constructorRef ?: TranslationsNamespacesFeature.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                name,
                description,
                namespaces,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes name, description and namespaces in that order. A null value_ throws rather than
     * being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TranslationsNamespacesFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("namespaces")
        listOfStringAdapter.toJson(writer, value_.namespaces)
        writer.endObject()
    }
}
