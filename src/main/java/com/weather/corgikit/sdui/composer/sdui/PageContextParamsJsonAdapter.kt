/*
 * Reads and writes PageContextParams as a JSON object with the keys contextParams and
 * contextParamsJson, handing each value to an adapter obtained from Moshi. fromJson records which
 * keys it saw in a bit mask. When both keys were seen, it calls the primary constructor directly.
 * Otherwise it looks up the synthetic default-arguments constructor once, caches it in a volatile
 * field, and passes the mask so that absent properties get their Kotlin defaults. toJson writes
 * both keys.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageContextParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageContextParams>() {

    /**
     * The order here fixes the indices matched in fromJson: 0 is contextParams and 1 is
     * contextParamsJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contextParams", "contextParamsJson")

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "contextParams",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contextParamsJson")

    override fun toString(): String = "GeneratedJsonAdapter(PageContextParams)"
    override fun fromJson(reader: JsonReader): PageContextParams {
        // Each cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask = -1
        var contextParams: Map<String, Any?>? = null
        var contextParamsJson: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contextParams = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    // Masking with -2 clears bit 0. An explicit JSON null still counts as read, so
                    // the property stays null.
                    mask = mask and -2
                }

                1 -> {
                    // A JSON null is rejected with an exception because the property is a non-null
                    // String.
                    contextParamsJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contextParamsJson",
                        "contextParamsJson",
                        reader,
                    )
                    mask = mask and -3
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits leaves -4, which means both keys were present. If only contextParams
        // was present, the mask is -2, so the reflective path runs with contextParamsJson null and
        // the constructor substitutes "{}".
        @Suppress("KotlinConstantConditions")
        return if (mask == -4) {
            PageContextParams(
                contextParams = contextParams,
                contextParamsJson = contextParamsJson as String,
            )
        } else {
            // Concurrent calls may look up the constructor more than once; the volatile field
            // publishes whichever constructor is stored.
            val constructorRef = this.constructorRef ?: PageContextParams::class.java.getDeclaredConstructor(
                Map::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            constructorRef.newInstance(
                contextParams,
                contextParamsJson,
                mask,
                null,
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<PageContextParams>? = null
    override fun toJson(writer: JsonWriter, value_: PageContextParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contextParams")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.contextParams)
        writer.name("contextParamsJson")
        stringAdapter.toJson(writer, value_.contextParamsJson)
        writer.endObject()
    }
}
