package com.weather.helios.module.confiant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfiantConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ConfiantConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")
    private val confiantConfigDataAdapter: JsonAdapter<ConfiantConfigData> = moshi.adapter(ConfiantConfigData::class.java, emptySet(), "config")
    @Volatile private var constructorRef: Constructor<ConfiantConfig>? = null

    override fun fromJson(reader: JsonReader): ConfiantConfig {
        var name: String? = null
        // false only fills the primitive slot when the key is absent.
        var enabled: Boolean? = false
        var config: ConfiantConfigData? = null
        // Bits 0, 1 and 2 stay set for name, enabled and config until each is read; -2, -3 and -5
        // each clear one bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null throws rather than falling back to a default.
                0 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); mask = mask and -2 }
                1 -> { enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader); mask = mask and -3 }
                2 -> { config = confiantConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader); mask = mask and -5 }
            }
        }
        reader.endObject()
        // -8 means all three low bits were cleared, so every key was present and the primary
        // constructor applies.
        if (mask == -8) {
            return ConfiantConfig(name!!, enabled!!, config!!)
        } else {
            // Otherwise the defaults constructor receives the mask, and any bit still set tells it
            // to use that parameter's default. The reflective lookup is cached after the first
            // use.
            val localConstructor = this.constructorRef ?: ConfiantConfig::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, ConfiantConfigData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@ConfiantConfigJsonAdapter.constructorRef = this }
            val instance = localConstructor.newInstance(name, enabled, config, mask, null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfiantConfig?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("enabled"); booleanAdapter.toJson(writer, value_.enabled)
        writer.name("config"); confiantConfigDataAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ConfiantConfig)"
    }
}
