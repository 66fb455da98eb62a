/*
 * Reads and writes SunTargetingConfig as a JSON object with "name", "enabled" and a nested
 * "config" object, the last handled by the SunTargetingConfigData adapter taken from the same
 * Moshi instance. fromJson clears mask bits 0, 1 and 2 as those keys are read and skips unknown
 * keys along with their values. With all three present the plain constructor runs. Otherwise a
 * cached reflective constructor receives the mask and fills the absent fields from their defaults.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SunTargetingConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SunTargetingConfig>() {
    /**
     * The order of these names fixes the branch numbers 0, 1 and 2 that fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(

            "name",
            "enabled",
            "config",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "enabled",
        )

    private val sunTargetingConfigDataAdapter: JsonAdapter<SunTargetingConfigData> =
        moshi.adapter(
            SunTargetingConfigData::class.java,
            emptySet(),
            "config",
        )

    @Volatile
    private var constructorRef: Constructor<SunTargetingConfig>? = null

    /**
     * Capacity 40 equals the result length: 21 prefix characters, 18 for the class name and 1
     * parenthesis.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("SunTargetingConfig").append(')')
        }

    override fun fromJson(reader: JsonReader): SunTargetingConfig {
        var name: String? = null
        // Starting values matter only for keys that appear; an absent key keeps its mask bit set,
        // so its default is used rather than this value.
        var enabled: Boolean? = false
        var config: SunTargetingConfigData? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any of the three keys throws rather than taking
                    // the default, unlike an absent key.
                    name =
                        stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util
                            .unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    enabled =
                        booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util
                            .unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    config =
                        sunTargetingConfigDataAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util
                            .unexpectedNull("config", "config", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"enabled": true} clears only bit 1, giving 0xfffffffd instead of 0xfffffff8,
        // so the reflective constructor gets bits 0 and 2 set and yields name "unknown" and a
        // default config.
        if (mask0 ==
            0xfffffff8.toInt()
        ) {
            return SunTargetingConfig(
                name = name!!,
                enabled = enabled!!,
                config = config!!,
            )
        } else {
            val localConstructor: Constructor<SunTargetingConfig> =
                this.constructorRef ?: SunTargetingConfig::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        SunTargetingConfigData::class.java,
                        Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // A null name or config passed here has its mask bit set, which tells the constructor
            // to use the default in its place; the final null is the marker argument.
            return localConstructor.newInstance(
                name,
                enabled,
                config,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all three keys in declaration order; to write a null value, wrap the adapter with
     * nullSafe.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SunTargetingConfig?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value_.name,
        )
        writer.name("enabled")
        booleanAdapter.toJson(
            writer,
            value_.enabled,
        )
        writer.name("config")
        sunTargetingConfigDataAdapter.toJson(
            writer,
            value_.config,
        )
        writer.endObject()
    }
}
