/*
 * Converts PrefetchConfig to and from a JSON object with the keys name, enabled and config; the
 * config value is parsed by whichever adapter Moshi supplies for PrefetchConfigData. While
 * reading, it tracks the keys seen in a bit mask. It calls the primary constructor when all three
 * keys appear, and otherwise a defaults constructor found by reflection, which is cached in
 * constructorRef after its first lookup. Writing emits all three keys and rejects a null value.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PrefetchConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrefetchConfig>() {
    /**
     * The indexes 0, 1 and 2 returned by selectName follow this key order and match the mask bits
     * 1, 2 and 4 cleared below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val prefetchConfigDataAdapter: JsonAdapter<PrefetchConfigData> =
        moshi.adapter(PrefetchConfigData::class.java, emptySet(), "config")

    @Volatile
    private var constructorRef: Constructor<PrefetchConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PrefetchConfig)"

    override fun fromJson(reader: JsonReader): PrefetchConfig {
        var mask0 = -1
        var name: String? = null
        // False is a placeholder so that a missing enabled can still be unboxed into the primitive
        // parameter; the mask tells the constructor to ignore it.
        var enabled: Boolean? = false
        var config: PrefetchConfigData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, reported as -1, are skipped together with their values, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    enabled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    config =
                        prefetchConfigDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("config", "config", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // Every property was read: use the primary constructor, otherwise the defaults constructor
        return if (mask0 == -8) {
            // The value -8 means bits 0 to 2 are all cleared; for JSON holding only name and
            // config, mask0 is -1 with bits 1 and 4 cleared, which is -6, so enabled takes its
            // default.
            PrefetchConfig(
                name = name as String,
                enabled = enabled as Boolean,
                config = config as PrefetchConfigData,
            )
        } else {
            // @Volatile makes the cached constructor visible across threads; concurrent first
            // calls may each look it up and store an equivalent reference.
            val localConstructor: Constructor<PrefetchConfig> =
                this.constructorRef
                    ?: PrefetchConfig::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        PrefetchConfigData::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The arguments follow the parameter order, then the mask, then null for the marker
            // parameter.
            localConstructor.newInstance(
                name,
                enabled,
                config,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: PrefetchConfig?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)

        writer.name("config")
        prefetchConfigDataAdapter.toJson(writer, value_.config)

        writer.endObject()
    }
}
