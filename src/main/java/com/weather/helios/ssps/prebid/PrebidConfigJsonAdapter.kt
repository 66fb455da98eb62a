/*
 * Reads and writes PrebidConfig as a JSON object with keys "name", "enabled" and "config". A
 * present name or enabled must not be null, while config accepts null. fromJson tracks present
 * keys in a bit mask. It uses the direct constructor only when all three keys appeared, and
 * otherwise a cached reflected constructor that fills in defaults for the missing ones.
 */
package com.weather.helios.ssps.prebid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrebidConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PrebidConfig>() {

    /**
     * selectName returns 0, 1 and 2 for name, enabled and config, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val nullablePrebidFeatureAdapter: JsonAdapter<PrebidFeature?> = moshi.adapter(PrebidFeature::class.java, emptySet(), "config")

    @Volatile
    private var constructorRef: Constructor<PrebidConfig>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(PrebidConfig)")
    }

    override fun fromJson(
        reader: JsonReader,
    ): PrebidConfig {
        // Starts as false so the reflected constructor receives a non-null value for its primitive
        // Boolean parameter when enabled is absent; the mask then makes it use its default
        // instead.
        var enabled: Boolean? = false
        reader.beginObject()
        var name: String? = null
        var config: PrebidFeature? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                   // An explicit JSON null for name raises the exception from unexpectedNull
                   // rather than being stored.
                   name = stringAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("name", "name", reader)
                   mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                   enabled = booleanAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                   mask0 = mask0 and 2.inv()
                }
                2 -> {
                   config = nullablePrebidFeatureAdapter.fromJson(reader)
                   mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 has bits 0 to 2 cleared, so all three keys were read; the cast and !! hold here
        // because both reads reject null.
        if (mask0 == -8) {
            return PrebidConfig(
                name = name as String,
                enabled = enabled!!,
                config = config,
            )
        }
        // Missing properties fall back to their defaults via the synthetic constructor.
        val localConstructor: Constructor<PrebidConfig> = this.constructorRef
            ?: PrebidConfig::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                PrebidFeature::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: JSON with only name and enabled gives mask0 = -1 and ~1 and ~2 = -4, leaving
        // bit 2 set, so config takes its declared default rather than the null held here.
        return localConstructor.newInstance(name, enabled, config, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PrebidConfig?,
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
        nullablePrebidFeatureAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
