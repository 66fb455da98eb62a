package com.weather.helios.module.liveramp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class LiveRampConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveRampConfig>() {
  /**
   * Indices 0–2 in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

  /**
   * The nested object goes through its own adapter, so its missing inner keys take their own
   * defaults.
   */
  private val liveRampConfigDataAdapter: JsonAdapter<LiveRampConfigData> =
      moshi.adapter<LiveRampConfigData>(LiveRampConfigData::class.java, emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<LiveRampConfig>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LiveRampConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): LiveRampConfig {
    reader.beginObject()
    // Bit 0 is name, bit 1 enabled, bit 2 config; a bit is cleared when its key is read.
    var mask = -1
    var name: String? = null
    var enabled: Boolean? = false
    var config: LiveRampConfigData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key throws rather than using the default.
        0 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // enabled
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // config
          config = liveRampConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
              "config", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has the three low bits cleared, meaning all keys were present.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters, call a simple success path.

      LiveRampConfig(
          name = name!!,
          enabled = enabled!!,
          config = config!!,
      )
    } else {
      // There are optional or missing parameters, find the correct constructor and call (or
      // allocate). Callers of this factory must pass all non-optional constructor parameters or
      // else a failure will be returned. The mask tracks present parameters at the time of
      // constructor.

      // Lookup the constructor and cache it.
      val localConstructor: Constructor<LiveRampConfig> = this.constructorRef ?:
          LiveRampConfig::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, LiveRampConfigData::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // A race only repeats the lookup, and every caller gets an equivalent constructor.
        this.constructorRef = it
      }
      // With only "enabled" in the JSON, the mask is 0xfffffffd, so name becomes "unknown" and
      // config a default LiveRampConfigData.
      localConstructor.newInstance(
          name, // @param1 name:kotlin.String from json
          enabled, // @param2 enabled:kotlin.Boolean from json
          config, // @param3 config:com.weather.helios.module.liveramp.LiveRampConfigData from json
          mask, // @param4 mask of the parameters missing from json
          null, // @param5 DefaultConstructorMarker to avoid clash with the primary constructor
      )
    }
  }

  /**
   * A null value throws; every field is written, even when it equals its default.
   */
  override fun toJson(writer: JsonWriter, value: LiveRampConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("config")
    liveRampConfigDataAdapter.toJson(writer, value.config)
    writer.endObject()
  }
}
