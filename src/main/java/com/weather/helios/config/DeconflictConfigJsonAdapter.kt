/*
 * Converts DeconflictConfig to and from a JSON object with the keys name, enabled and config. Each
 * key is decoded by its own adapter, and the nested config object goes through the adapter for
 * DeconflictConfigData. fromJson records each field it reads by clearing a bit in a mask. When all
 * three fields are present, it calls the plain constructor; if any is missing, it calls a cached
 * reflective constructor that receives the mask. toJson rejects a null value and writes all three
 * keys in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeconflictConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeconflictConfig>() {
    /**
     * Key order fixes the selectName indices: 0 for name, 1 for enabled, 2 for config.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val deconflictConfigDataAdapter: JsonAdapter<DeconflictConfigData> =
        moshi.adapter(DeconflictConfigData::class.java, emptySet(), "config")

    /**
     * This cache is shared by every call on this adapter; if two threads race, both only repeat
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeconflictConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeconflictConfig)"

    override fun fromJson(reader: JsonReader): DeconflictConfig {
        var name: String? = null
        // Starts as false rather than null, so an absent enabled still reaches the reflective
        // constructor as a non-null Boolean for the primitive parameter; its mask bit stays set,
        // so the default is applied.
        var enabled: Boolean? = false
        var config: DeconflictConfigData? = null
        // Bits 0, 1 and 2 are cleared when name, enabled and config are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    // A JSON null for any of the three keys throws rather than falling back to a
                    // default.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    config =
                        deconflictConfigDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("config", "config", reader)
                    mask0 = mask0 and (0x4.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the three low bits were all cleared; for example, input with only name
        // and config leaves bit 1 set, giving 0xfffffffd, and the defaults path is taken.
        if (mask0 == 0xfffffff8.toInt()) {
            return DeconflictConfig(
                name = name!!,
                enabled = enabled!!,
                config = config!!,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<DeconflictConfig> =
                this.constructorRef ?: DeconflictConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    DeconflictConfigData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The argument order must match the parameter types given to getDeclaredConstructor
            // above: the three fields, then the mask, then null for the marker.
            return localConstructor.newInstance(
                name,
                enabled,
                config,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeconflictConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("config")
        deconflictConfigDataAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
