/*
 * Converts MediaFilterConfig to and from a JSON object and passes the nested config object to the
 * MediaFilterConfigData adapter obtained from Moshi. fromJson reads keys in any order and marks
 * each key it sees by clearing a bit in a mask. It builds the result with the plain constructor
 * when all three keys were read, or else with the cached, reflected defaults constructor so that
 * missing keys keep their defaults. toJson always writes name, enabled and config in that order.
 */
package com.weather.helios.module.mediaTrust

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaFilterConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MediaFilterConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * Resolved once from moshi when this adapter is built; nested config objects are parsed and
     * written through it.
     */
    private val mediaFilterConfigDataAdapter: JsonAdapter<MediaFilterConfigData> =
        moshi.adapter(MediaFilterConfigData::class.java, emptySet(), "config")

    @Volatile
    private var constructorRef: Constructor<MediaFilterConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MediaFilterConfig)"

    override fun fromJson(reader: JsonReader): MediaFilterConfig {
        var name: String? = null
        var enabled: Boolean? = false
        // Bits 0, 1 and 2 stand for name, enabled and config; fields that are never read keep
        // these placeholders, which the defaults constructor skips.
        var config: MediaFilterConfigData? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enabled",
                        "enabled",
                        reader
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // A null config value throws, while an absent config key instead yields
                    // MediaFilterConfigData().
                    config = mediaFilterConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "config",
                        "config",
                        reader
                    )
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 is -1 with its three low bits cleared, which means every key appeared.
        if (mask == 0xFFFFFFF8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MediaFilterConfig(
                name = name as String,
                enabled = enabled as Boolean,
                config = config as MediaFilterConfigData
            )
        } else {
            val localConstructor = constructorRef
                ?: MediaFilterConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    MediaFilterConfigData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Example: {"enabled":true} leaves the mask at 0xFFFFFFFD, which gives name "unknown",
            // enabled true and a default config.
            return localConstructor.newInstance(name, enabled, config, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaFilterConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("config")
        mediaFilterConfigDataAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
