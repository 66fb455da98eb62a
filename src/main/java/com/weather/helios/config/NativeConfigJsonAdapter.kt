/*
 * Reads and writes NativeConfig as a JSON object with the keys name, enabled and config, handing
 * each value to a Moshi adapter for its type. fromJson records which keys appeared in a bit mask.
 * When all three appear, it calls the plain constructor. Otherwise it looks up the defaults-aware
 * constructor by reflection, caches it and calls it with the mask. toJson writes all three keys
 * every time.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter that converts [NativeConfig] objects to and from JSON.
 */
class NativeConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NativeConfig>() {
    /**
     * Cached defaults-aware constructor, looked up on the first fromJson call that needs it and
     * reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<NativeConfig>? = null

    /**
     * The index of each name here (0 name, 1 enabled, 2 config) must match the branches of the
     * when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "enabled",
        "config"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")


    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val nativeConfigDataAdapter: JsonAdapter<NativeConfigData> =
        moshi.adapter(NativeConfigData::class.java, emptySet(), "config")

    override fun toString(): String {
        return "GeneratedJsonAdapter(NativeConfig)"
    }

    override fun fromJson(reader: JsonReader): NativeConfig {
        var name: String? = null
        var enabled: Boolean? = false
        var config: NativeConfigData? = null
        // Each read property clears its bit; fields left set use the constructor defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws the exception from
                // Util.unexpectedNull rather than falling back to a default.
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    // Bit 0 tracks name, bit 1 enabled and bit 2 config.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enabled",
                        "enabled",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    config = nativeConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "config",
                        "config",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields don't
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing all three bits turns -1 into -1 and not 7, which is -8. For example, if config
        // is absent the mask is -1 and not 3 = -4, so this branch is skipped and the reflective
        // path runs.
        if (mask0 == -8) {
            return NativeConfig(
                name = name as String,
                enabled = enabled as Boolean,
                config = config as NativeConfigData
            )
        }
        // The looked-up constructor takes the three fields, then the mask, then a marker argument
        // that is passed as null below.
        val localConstructor: Constructor<NativeConfig> = this.constructorRef
            ?: NativeConfig::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                NativeConfigData::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(name, enabled, config, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: NativeConfig?): Unit {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Writes every field, including ones equal to their defaults, in the order name, enabled,
        // config.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("config")
        nativeConfigDataAdapter.toJson(writer, value_.config)

        writer.endObject()
    }
}
