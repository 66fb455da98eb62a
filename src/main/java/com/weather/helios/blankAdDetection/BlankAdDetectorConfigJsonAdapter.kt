/*
 * Converts BlankAdDetectorConfig to and from JSON for Moshi, and reads the nested config object
 * through the adapter that Moshi supplies for BlankAdDetectorConfigData. fromJson clears one mask
 * bit for each key it reads, skips unknown keys and throws on explicit nulls. With all three keys
 * present it builds the object directly. Otherwise a cached reflective defaults constructor fills
 * in the missing fields. toJson writes name, enabled and config in that order.
 */
package com.weather.helios.blankAdDetection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BlankAdDetectorConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlankAdDetectorConfig>() {
    /**
     * Holds the defaults constructor, filled lazily and shared across calls. Overlapping first
     * reads may each do the lookup before one result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<BlankAdDetectorConfig>? = null

    /**
     * The indexes 0 to 2 from selectName follow this order, matching the when branches and mask
     * bits 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "enabled", "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "enabled")

    /**
     * Parsing and writing of the nested object are delegated here, and missing keys inside it
     * default there, independently of this adapter's mask.
     */
    private val blankAdDetectorConfigDataAdapter: JsonAdapter<BlankAdDetectorConfigData> =
            moshi.adapter(BlankAdDetectorConfigData::class.java, emptySet(), "config")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BlankAdDetectorConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): BlankAdDetectorConfig {
        var name: String? = null
        // false is only a placeholder. An absent enabled key keeps bit 1 set, so the constructor's
        // default is used instead.
        var enabled: Boolean? = false
        var config: BlankAdDetectorConfigData? = null
        // A cleared bit marks a field read from the JSON; set bits fall back to the constructor defaults
        var localBitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    // -2, -3 and -5 clear bits 0, 1 and 2. For example, JSON holding only enabled
                    // gives -1 and -3 = -3, so name becomes "unknown" and config a default
                    // BlankAdDetectorConfigData.
                    localBitMask = localBitMask and -2
                }
                1 -> {
                    enabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                    localBitMask = localBitMask and -3
                }
                2 -> {
                    config = this.blankAdDetectorConfigDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("config", "config", reader)
                    localBitMask = localBitMask and -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is ~7, so all three bits cleared means every key was read and the casts hold.
        return if (localBitMask == -8) {
            BlankAdDetectorConfig(
                name as String,
                enabled!!,
                config as BlankAdDetectorConfigData
            )
        } else {
            val constructorRef = this.constructorRef
            val localConstructor: Constructor<BlankAdDetectorConfig>
            if (constructorRef == null) {
                // The parameters mirror the three fields, followed by the Int mask and the marker
                // type that the synthetic constructor requires.
                localConstructor = BlankAdDetectorConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    BlankAdDetectorConfigData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            } else {
                localConstructor = constructorRef
            }
            // The trailing null fills the marker slot.
            localConstructor.newInstance(name, enabled, config, localBitMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BlankAdDetectorConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value_.enabled)
        writer.name("config")
        this.blankAdDetectorConfigDataAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
