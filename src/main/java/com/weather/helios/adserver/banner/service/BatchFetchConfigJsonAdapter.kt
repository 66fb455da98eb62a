/*
 * Converts BatchFetchConfig to and from a JSON object with keys name, enabled and config. Reading
 * takes the keys in any order and clears one mask bit per key seen, and the mask then picks the
 * plain or the reflective default-filling constructor.
 */
package com.weather.helios.adserver.banner.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BatchFetchConfigJsonAdapter(moshi: Moshi) : JsonAdapter<BatchFetchConfig>() {
  /**
   * Index order here matches the 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val batchFetchConfigDataAdapter: JsonAdapter<BatchFetchConfigData> =
      moshi.adapter(BatchFetchConfigData::class.java, emptySet(), "config")

  /**
   * The constructor lookup is cached; if two threads race, each just does the lookup once.
   */
  @Volatile
  private var constructorRef: Constructor<BatchFetchConfig>? = null

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(BatchFetchConfig)") }

  override fun fromJson(reader: JsonReader): BatchFetchConfig {
    var name: String? = null
    // Starts as false rather than null, so the primitive boolean slot gets a value when the key is
    // absent.
    var enabled: Boolean? = false
    var config: BatchFetchConfigData? = null
    // All bits set; each key read clears its bit (name 1, enabled 2, config 4).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader)
          if (enabled == null) throw Util.unexpectedNull("enabled", "enabled", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          config = batchFetchConfigDataAdapter.fromJson(reader)
          if (config == null) throw Util.unexpectedNull("config", "config", reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2 and 4 cleared is -8, meaning all three keys were read.
    return if (mask0 == -8) {
      BatchFetchConfig(
          name = name!!,
          enabled = enabled!!,
          config = config!!
      )
    } else {
      // Synthetic constructor taking the values, the mask and a marker; set mask bits tell it
      // which parameters take defaults.
      val localConstructor = constructorRef ?: BatchFetchConfig::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType, BatchFetchConfigData::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(name, enabled, config, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BatchFetchConfig?) {
    // Null is rejected here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("config")
    batchFetchConfigDataAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
