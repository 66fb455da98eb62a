/*
 * Reads and writes BasemapStyleConfig with Moshi, handling six nullable fields. fromJson reads
 * each known name into a local and clears that field's bit in a mask, skipping unknown names. If
 * every field appeared, it calls the primary constructor. Otherwise it calls a reflective defaults
 * constructor, cached in a field shared across calls, and passes the mask so that constructor
 * knows which fields to default. toJson writes all six names in a fixed order.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BasemapStyleConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BasemapStyleConfig>() {
    /**
     * selectName returns an index into this list. The index is not the mask bit for that field;
     * see the bit values in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "descriptionTKey",
        "analyticsName",
        "thumbnail",
        "preview",
        "styleUrl",
        "regionalStyleUrls",
    )

    /**
     * One adapter serves all five string fields. The field name argument only labels error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "descriptionTKey",
        )

    private val nullableMapOfStringMapOfStringStringAdapter: JsonAdapter<Map<String, Map<String, String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "regionalStyleUrls",
        )

    /**
     * Volatile so a constructor looked up on one thread is visible to others; two racing threads
     * may both look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BasemapStyleConfig>? = null

    override fun fromJson(reader: JsonReader): BasemapStyleConfig {
        var descriptionTKey: String? = null
        var analyticsName: String? = null
        var thumbnail: String? = null
        var preview: String? = null
        var styleUrl: String? = null
        var regionalStyleUrls: Map<String, Map<String, String>>? = null
        // Each bit still set marks a field absent from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    descriptionTKey = nullableStringAdapter.fromJson(reader)
                    // A field present with a JSON null still clears its bit. The explicit null is
                    // kept instead of the default.
                    mask0 = mask0 and 0x4.inv()
                }

                1 -> {
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                2 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                3 -> {
                    preview = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                4 -> {
                    styleUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                5 -> {
                    regionalStyleUrls = nullableMapOfStringMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    // -1 means a name outside options; its value is skipped and the rest of the
                    // object is still read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every field was seen. For example, a
        // missing thumbnail leaves 0x10 set, giving -48, so the defaults path runs.
        if (mask0 == -64) {
            return BasemapStyleConfig(
                descriptionTKey = descriptionTKey,
                analyticsName = analyticsName,
                thumbnail = thumbnail,
                preview = preview,
                styleUrl = styleUrl,
                regionalStyleUrls = regionalStyleUrls,
            )
        }
        // Some fields were missing: use the synthetic defaults constructor.
        val localConstructor: Constructor<BasemapStyleConfig> = this.constructorRef
            ?: BasemapStyleConfig::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The arguments follow the constructor's parameter order, styleUrl first, which matches
        // the bit order 0x1 to 0x20. The mask follows them, then null for the marker parameter.
        return localConstructor.newInstance(
            styleUrl,
            regionalStyleUrls,
            descriptionTKey,
            analyticsName,
            thumbnail,
            preview,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: BasemapStyleConfig?) {
        // Writing a null config throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("descriptionTKey")
        nullableStringAdapter.toJson(writer, value.descriptionTKey)

        writer.name("analyticsName")
        nullableStringAdapter.toJson(writer, value.analyticsName)

        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)

        writer.name("preview")
        nullableStringAdapter.toJson(writer, value.preview)

        writer.name("styleUrl")
        nullableStringAdapter.toJson(writer, value.styleUrl)

        writer.name("regionalStyleUrls")
        nullableMapOfStringMapOfStringStringAdapter.toJson(writer, value.regionalStyleUrls)
        writer.endObject()
    }

    /**
     * 40 is only an initial capacity hint for the builder.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("BasemapStyleConfig")
        append(')')
    }
}
