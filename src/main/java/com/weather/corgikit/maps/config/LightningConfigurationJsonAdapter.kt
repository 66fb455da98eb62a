/*
 * Reads and writes LightningConfiguration as JSON through Moshi, with one string adapter for
 * required text, one for optional text and one for the primitive zIndex. fromJson reads keys into
 * locals and clears an int mask bit for each of the seven keys after productId. If all seven were
 * seen it builds the object with the primary constructor. Otherwise it reflectively calls the
 * cached Kotlin defaults constructor with that mask, so the fields left out get their declared
 * defaults. toJson emits every key in the same order as options.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LightningConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LightningConfiguration>() {
    /**
     * The order sets both the selectName index and the mask bit: index n clears bit n for n from 1
     * to 7, and productId at index 0 has no bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "productId",
            "id",
            "descriptionTKey",
            "icon",
            "preview",
            "zIndex",
            "legend",
            "analyticsName",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "descriptionTKey")

    /**
     * Bound to primitive int, so a JSON null for zIndex can only surface as the unexpectedNull
     * error below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "zIndex")

    @Volatile
    private var constructorRef: Constructor<LightningConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LightningConfiguration)"

    override fun fromJson(reader: JsonReader): LightningConfiguration {
        // All bits start set; bit 0 (productId) is never cleared, and a full set of optional keys
        // leaves 0xffffff01.
        var mask = -1
        reader.beginObject()

        var productId: String? = null
        var id: String? = null
        var descriptionTKey: String? = null
        var icon: String? = null
        var preview: String? = null
        // zIndex starts at 0, not null, because the reflective path passes it to a primitive int
        // parameter and newInstance cannot unbox null; if the key is absent, bit 5 stays set and
        // the default replaces the 0.
        var zIndex: Int? = 0
        var legend: String? = null
        var analyticsName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped along with its entire value.
                    reader.skipName()
                    reader.skipValue()
                }
                // productId has no mask bit; its absence is detected only when the object is
                // built.
                0 ->
                    productId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> {
                    // Null is rejected before bit 1 is cleared, so a clear bit guarantees id is a
                    // non-null string.
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null still clears the bit, keeping null instead of the declared
                    // default.
                    descriptionTKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    preview = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    zIndex =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("zIndex", "zIndex", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    legend = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // For {"productId":"p","id":"x"} the mask is -1 and 0xfffffffd = 0xfffffffd, so the
        // reflective branch runs; only with all seven keys does the direct call happen, where the
        // id cast and zIndex!! hold.
        return if (mask == 0xffffff01.toInt()) {
            LightningConfiguration(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                id = id as String,
                descriptionTKey = descriptionTKey,
                icon = icon,
                preview = preview,
                zIndex = zIndex!!,
                legend = legend,
                analyticsName = analyticsName,
            )
        } else {
            // The defaults constructor is looked up once with the eight field types plus the int
            // mask and marker, then reused.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<LightningConfiguration>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                    LightningConfiguration::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                this.constructorRef = localConstructor
            }
            // Values for absent keys (null, or 0 for zIndex) are placeholders that Kotlin replaces
            // with declared defaults wherever the mask bit is set.
            localConstructor.newInstance(
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                id,
                descriptionTKey,
                icon,
                preview,
                zIndex,
                legend,
                analyticsName,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LightningConfiguration?,
    ) {
        // Null input throws; callers needing null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // zIndex is always written as a number; null strings are subject to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("descriptionTKey")
        nullableStringAdapter.toJson(writer, value_.descriptionTKey)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value_.preview)
        writer.name("zIndex")
        intAdapter.toJson(writer, value_.zIndex)
        writer.name("legend")
        nullableStringAdapter.toJson(writer, value_.legend)
        writer.name("analyticsName")
        nullableStringAdapter.toJson(writer, value_.analyticsName)
        writer.endObject()
    }
}
