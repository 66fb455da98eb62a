/*
 * Reads and writes AmazonConfig as JSON using Moshi, delegating each field to its own adapter.
 * While reading it records which of the three known keys appeared in a bit mask and skips unknown
 * keys. When all three appeared it calls the constructor directly. Otherwise it passes the mask to
 * the synthetic defaults constructor through reflection, so absent fields get their declared
 * defaults.
 */
package com.weather.helios.ssps.amazon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AmazonConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AmazonConfig>() {
    /**
     * The option order fixes the indices 0, 1 and 2 returned by selectName below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "enabled"
    )

    private val nullableAmazonFeatureAdapter: JsonAdapter<AmazonFeature?> = moshi.adapter(
        AmazonFeature::class.java,
        emptySet(),
        "config"
    )

    /**
     * The reflective constructor is looked up once and cached; volatile makes the cached value
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AmazonConfig>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AmazonConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AmazonConfig {
        var name: String? = null
        var enabled: Boolean? = false
        var config: AmazonFeature? = null

        // The mask starts with every bit set, and each key that is read clears its own bit: bit 0
        // for name, bit 1 for enabled and bit 2 for config.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null for name or enabled throws instead of falling back to
                    // the default.
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) throw Util.unexpectedNull(
                        "enabled", "enabled", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Config may be null, so there is no null check and a JSON null still counts
                    // as present.
                    config = nullableAmazonFeatureAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, so every field was read. If only name was read,
        // the mask is -2 and the enabled and config bits stay set, so the defaults false and null
        // apply.
        return if (mask0 == -8) {
            AmazonConfig(
                name = name as String,
                enabled = enabled!!,
                config = config
            )
        } else {
            // The synthetic constructor takes the three fields, the mask and a default-constructor
            // marker, passed here as null.
            val localConstructor: Constructor<AmazonConfig> = this.constructorRef ?:
                AmazonConfig::class.java.getDeclaredConstructor(
                        String::class.java,
                    Boolean::class.javaPrimitiveType,
                    AmazonFeature::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                enabled,
                config,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, so callers that need nullable output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AmazonConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        // The config key is always written, and its adapter decides how a null config is emitted.
        writer.name("config")
        nullableAmazonFeatureAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

}
