/*
 * Converts WeatherFxConfig to and from a JSON object with the keys "config", "enabled" and "name",
 * using one Moshi sub-adapter for each field. fromJson reads the keys in any order and skips
 * unknown ones. It records which keys it saw in a bit mask. If all three were read, it calls the
 * constructor directly. Otherwise it calls a cached defaults constructor, which fills in the
 * missing fields. toJson always writes all three keys in a fixed order.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherFxConfigJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherFxConfig>() {
  /**
   * The index of each name here is the branch number that selectName returns: 0 for config, 1 for
   * enabled and 2 for name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("config", "enabled", "name")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "config")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Caches the defaults constructor after the first lookup. Volatile lets other threads see it;
   * two threads racing here just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WeatherFxConfig>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeatherFxConfig").append(')') }

  override fun fromJson(reader: JsonReader): WeatherFxConfig {
    var config: Map<String, String>? = null
    var enabled: Boolean? = false
    var name: String? = null
    // Starts with every bit set, and each key read clears its own bit: bit 0 for config, bit 1 for
    // enabled, bit 2 for name. For example, reading only "name" leaves -1 and 4.inv(), which is
    // 0xfffffffb.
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
          // An explicit JSON null is accepted here and stored as a null map, unlike enabled and
          // name, which throw on null.
          config = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are cleared, so all three keys were present. Any missing key,
    // as in the 0xfffffffb example, takes the reflective branch instead.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WeatherFxConfig(
        config = config,
        enabled = enabled!!,
        name = name!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WeatherFxConfig> = this.constructorRef ?:
          WeatherFxConfig::class.java.getDeclaredConstructor(Map::class.java, Boolean::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Values for missing keys are placeholders (false or null), and the constructor replaces
      // them with defaults because their mask bits are still set. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          config,
          enabled,
          name,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written, so callers that may hold null must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: WeatherFxConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    nullableMapOfStringStringAdapter.toJson(writer, value_.config)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
