/*
 * Converts MarqueeConfig to and from a JSON object keyed name, enabled and config, each value
 * going through an adapter taken from the supplied Moshi. Reading records which keys arrived in a
 * bit mask. It then uses the plain constructor if all three keys arrived and a cached mask-taking
 * constructor otherwise. Writing emits all three keys in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MarqueeConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarqueeConfig>() {

    /**
     * The position of each key here is the number matched in fromJson, so reordering them changes
     * which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")
    private val marqueeConfigDataAdapter: JsonAdapter<MarqueeConfigData> =
        moshi.adapter(MarqueeConfigData::class.java, emptySet(), "config")

    /**
     * Looked up by reflection on the first read that lacks a key, then reused; volatile so the
     * stored reference is visible to other threads.
     */
    @Volatile private var constructorRef: Constructor<MarqueeConfig>? = null

    override fun fromJson(reader: JsonReader): MarqueeConfig {
        var name: String? = null
        var enabled: Boolean? = false
        var config: MarqueeConfigData? = null
        // Starts with all bits set; reading name, enabled and config clears bits 1, 2 and 4, so a
        // complete object leaves -1 and not 7, which is -8.
        var mask: Int = -1

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields never
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    // An explicit JSON null throws here instead of being stored.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    config = marqueeConfigDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("config", "config", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Example: with only name present the mask is -2, so the mask-taking branch runs with the
        // bits for enabled and config still set.
        if (mask == -8) {
            return MarqueeConfig(
                name = name as String,
                enabled = enabled as Boolean,
                config = config as MarqueeConfigData
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = MarqueeConfig::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType, MarqueeConfigData::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Absent fields go in as null or false, and the trailing null fills the marker
            // parameter of Kotlin's default-argument constructor.
            return localConstructor.newInstance(
                name, enabled, config, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MarqueeConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)

        writer.name("config")
        marqueeConfigDataAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the result: 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MarqueeConfig")
        append(')')
    }
}
