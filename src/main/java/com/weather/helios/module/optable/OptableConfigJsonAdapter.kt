/*
 * Converts OptableConfig to and from a JSON object with Moshi, reading a name, an enabled flag and
 * a nested config object. The config object is handed to the Moshi adapter for OptableConfigData.
 * The same three-bit presence mask chooses between the primary constructor and a cached reflective
 * default-argument constructor.
 */
package com.weather.helios.module.optable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OptableConfigJsonAdapter(moshi: Moshi) : JsonAdapter<OptableConfig>() {
  /**
   * Indices 0, 1 and 2 are the when branches in fromJson and bits 0, 1 and 2 of the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  /**
   * The nested object's keys, nulls and defaults are handled by whatever adapter Moshi returns for
   * OptableConfigData.
   */
  private val optableConfigDataAdapter: JsonAdapter<OptableConfigData> =
      moshi.adapter(OptableConfigData::class.java, emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<OptableConfig>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OptableConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): OptableConfig {
    var name: String? = null
    var enabled: Boolean? = false
    var config: OptableConfigData? = null
    // Bits 0 to 2 start set; each key read clears its bit. A JSON holding only name and config
    // leaves bit 1 set, so the mask is 0xfffffffa.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // A JSON null for config throws here; an absent config key only leaves bit 2 set.
          config = optableConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
              "config", reader)
          mask = mask and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys were read, so the primary constructor gets every value.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OptableConfig(
          name = name!!,
          enabled = enabled!!,
          config = config!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OptableConfig> = this.constructorRef ?:
          (OptableConfig::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, OptableConfigData::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          })
      return localConstructor.newInstance(
          name,
          enabled,
          config,
          mask,
          null
      )
    }
  }

  /**
   * A null value throws unless the adapter is wrapped with nullSafe(); otherwise all three keys
   * are always written.
   */
  override fun toJson(writer: JsonWriter, value_: OptableConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("config")
    optableConfigDataAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
