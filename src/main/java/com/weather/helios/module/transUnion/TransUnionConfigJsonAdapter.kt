/*
 * Converts TransUnionConfig to and from JSON for Moshi. It tracks the three keys with a bitmask
 * the same way the data adapter does and hands the nested config object to Moshi's adapter for
 * TransUnionConfigData. Absent keys are then filled by a reflected default-filling constructor.
 */
package com.weather.helios.module.transUnion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransUnionConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TransUnionConfig>() {
    /**
     * The index of each key here drives both its when branch and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "enabled")

    /**
     * The nested config object is read and written through whatever adapter Moshi supplies for
     * TransUnionConfigData.
     */
    private val transUnionConfigDataAdapter: JsonAdapter<TransUnionConfigData> =
            moshi.adapter(TransUnionConfigData::class.java, emptySet(), "config")

    @Volatile
    private var constructorRef: Constructor<TransUnionConfig>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TransUnionConfig").append(')') }

    override fun fromJson(reader: JsonReader): TransUnionConfig {
        var name: String? = null
        var enabled: Boolean = false
        var config: TransUnionConfigData? = null
        // All bits start set, and name, enabled and config clear bits 1, 2 and 4 when read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    name =
                            stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    enabled =
                            booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null config throws instead of producing a default
                    // TransUnionConfigData; only an absent key yields the default.
                    config =
                            transUnionConfigDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("config", "config", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All three keys seen leaves the mask at 0xfffffff8. For example, JSON holding only
        // enabled leaves 0xfffffffd and takes the else branch.
        if (mask0 == 0xfffffff8.toInt()) {
            return TransUnionConfig(name!!, enabled, config!!)
        } else {
            val localConstructor: Constructor<TransUnionConfig>? = this.constructorRef
                    ?: TransUnionConfig::class.java.getDeclaredConstructor(String::class.java,
                            Boolean::class.javaPrimitiveType, TransUnionConfigData::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Set mask bits make name and config take their defaults, an empty string and
            // TransUnionConfigData(), in place of the null locals.
            return localConstructor!!.newInstance(name, enabled, config, mask0, null)
        }
    }

    /**
     * Always emits name, enabled and the nested config; passing null throws instead of writing a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TransUnionConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("config")
        transUnionConfigDataAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
