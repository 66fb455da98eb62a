/*
 * Converts BackgroundPlaceholderConfig to and from a JSON object and hands the nested config
 * object to the BackgroundPlaceholderConfigData adapter obtained from the same Moshi instance. A
 * bit mask records which of name, enabled and config appeared. Any missing field is filled from
 * its data class default through the cached default-argument constructor.
 */
package com.weather.helios.backgroundPlaceholder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BackgroundPlaceholderConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<BackgroundPlaceholderConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val backgroundPlaceholderConfigDataAdapter: JsonAdapter<BackgroundPlaceholderConfigData>
      = moshi.adapter(BackgroundPlaceholderConfigData::class.java, emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<BackgroundPlaceholderConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BackgroundPlaceholderConfig)"

  override fun fromJson(reader: JsonReader): BackgroundPlaceholderConfig {
    var name: String? = null
    // Starts as false rather than null so that newInstance gets a non-null value for the primitive
    // boolean parameter when the key is absent. The mask bit, not this value, makes the
    // constructor use the default.
    var enabled: Boolean? = false
    var config: BackgroundPlaceholderConfigData? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike backgroundUrl in the nested data, an explicit null for name, enabled or config
          // throws instead of falling back to the default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and (1.inv())
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          config = backgroundPlaceholderConfigDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("config", "config", reader)
          mask = mask and (4.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // For example, the JSON {"enabled": true} leaves the mask at -3, so the defaults path gives
    // name "unknown" and an empty BackgroundPlaceholderConfigData.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters present
      BackgroundPlaceholderConfig(
        name = name as String,
        enabled = enabled as Boolean,
        config = config as BackgroundPlaceholderConfigData
      )
    } else {
      // The parameters are the three fields, then the mask, then a marker argument passed as null;
      // the lookup runs once per adapter and is then reused.
      val localConstructor = this.constructorRef ?:
          BackgroundPlaceholderConfig::class.java.getDeclaredConstructor(
          String::class.java,
          Boolean::class.javaPrimitiveType,
          BackgroundPlaceholderConfigData::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          name,
          enabled,
          config,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BackgroundPlaceholderConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("config")
    backgroundPlaceholderConfigDataAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
