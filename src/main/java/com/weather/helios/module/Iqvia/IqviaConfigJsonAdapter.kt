/*
 * Reads and writes IqviaConfig as a JSON object with the keys name, enabled and config, handing
 * each value to a Moshi adapter for its type. fromJson records which keys appeared in a bit mask.
 * When all three are present it calls the primary constructor. Otherwise it looks up the synthetic
 * constructor once and passes the mask, so omitted properties take their declared defaults. toJson
 * always writes all three keys in a fixed order.
 */
package com.weather.helios.module.Iqvia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IqviaConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IqviaConfig>() {
  /**
   * The index order here is what selectName returns, and it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  private val iqviaConfigDataAdapter: JsonAdapter<IqviaConfigData> =
      moshi.adapter(IqviaConfigData::class.java, emptySet(), "config")

  /**
   * Holds the reflective constructor, filled on the first call that has a missing key and reused
   * by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<IqviaConfig>? = null

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(IqviaConfig)") }

  override fun fromJson(reader: JsonReader): IqviaConfig {
    var name: String? = null
    var enabled: Boolean = false
    var config: IqviaConfigData? = null
    // Each bit still set marks a property that was absent from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected rather than treated as a missing key.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          config = iqviaConfigDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("config", "config", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 2 and 4 from -1 leaves -8, so this is true only when all three keys were
    // read. With only name and config present, the mask ends at -6, and the remaining bit 2 tells
    // the constructor to default enabled.
    if (mask0 == -8) {
      return IqviaConfig(
          name = name as String,
          enabled = enabled,
          config = config as IqviaConfigData
      )
    }
    // Some properties were missing: use the synthetic constructor that applies their defaults
    val localConstructor: Constructor<IqviaConfig> = this.constructorRef
        ?: IqviaConfig::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaPrimitiveType, IqviaConfigData::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(name, enabled, config, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: IqviaConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("config")
    iqviaConfigDataAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
