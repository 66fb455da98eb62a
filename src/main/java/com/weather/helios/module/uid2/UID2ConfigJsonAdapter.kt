/*
 * Converts JSON objects with the keys "name", "enabled" and "config" to UID2Config and back
 * through Moshi. fromJson accepts the keys in any order and hands each value to a per-type adapter
 * taken from the Moshi instance. It records which keys it saw in a bit mask, and the mask decides
 * between the plain constructor and a defaults constructor that is found by reflection and cached
 * in constructorRef.
 */
package com.weather.helios.module.uid2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UID2ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UID2Config>() {
  /**
   * selectName returns each key's index in this list, or -1 for any other key, and the when
   * branches below are numbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  private val uID2ConfigDataAdapter: JsonAdapter<UID2ConfigData> =
      moshi.adapter(UID2ConfigData::class.java, emptySet(), "config")

  /**
   * Volatile lets other threads see the cached constructor, and a race between threads only
   * repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UID2Config>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UID2Config").append(')')
    }

  override fun fromJson(reader: JsonReader): UID2Config {
    var name: String? = null
    // Starts as false rather than null so the reflective call still gets a primitive placeholder
    // when the key is missing.
    var enabled: Boolean? = false
    var config: UID2ConfigData? = null
    // Bits 0, 1 and 2 stand for name, enabled and config, and reading a key clears its bit. For
    // example, {"name":"x","config":{}} leaves 0xfffffffa, so the set bit 1 marks enabled as
    // missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          // A JSON null throws a JsonDataException that names the property and the reader path,
          // while an absent key is left to the mask.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader)
          if (enabled == null) {
            throw Util.unexpectedNull("enabled", "enabled", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          config = uID2ConfigDataAdapter.fromJson(reader)
          if (config == null) {
            throw Util.unexpectedNull("config", "config", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 to 2 are all cleared, which means every key appeared.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UID2Config(
          name = name!!,
          enabled = enabled!!,
          config = config!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UID2Config> = this.constructorRef ?:
          UID2Config::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java,
              UID2ConfigData::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Set mask bits make the Kotlin defaults constructor ignore those arguments and use the
      // declared defaults, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          name,
          enabled,
          config,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UID2Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("config")
    uID2ConfigDataAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
