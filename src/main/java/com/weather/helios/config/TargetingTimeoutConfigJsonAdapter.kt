/*
 * Reads and writes TargetingTimeoutConfig as a JSON object with the keys name, enabled and config,
 * handing each value to the Moshi adapter for its type. fromJson clears one bit of a mask for each
 * key it reads. It builds the object directly when all three keys were present, and otherwise
 * passes the mask to a cached reflective defaults constructor. toJson always writes all three keys
 * in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TargetingTimeoutConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TargetingTimeoutConfig>() {
  /**
   * The order here fixes the indices that selectName returns in fromJson: 0 for name, 1 for
   * enabled, 2 for config.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val targetingTimeoutConfigDataAdapter: JsonAdapter<TargetingTimeoutConfigData> =
      moshi.adapter(TargetingTimeoutConfigData::class.java, emptySet(), "config")

  /**
   * Volatile so that a constructor looked up by one thread is seen by the others; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TargetingTimeoutConfig>? = null

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("TargetingTimeoutConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): TargetingTimeoutConfig {
    var name: String? = null
    var enabled: Boolean? = false
    var config: TargetingTimeoutConfigData? = null
    // Starts with all bits set, and bits 0 to 2 are cleared as name, enabled and config are read,
    // so -8 means every key was seen; for example, reading only name leaves -2.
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
          // An explicit JSON null is rejected with an error rather than falling back to a default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          config = targetingTimeoutConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == -8) {
      // Every property was read, so the primary constructor can be used directly.
      return TargetingTimeoutConfig(
          name = name as String,
          enabled = enabled as Boolean,
          config = config as TargetingTimeoutConfigData
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<TargetingTimeoutConfig>? = constructorRef
      if (localConstructor == null) {
        localConstructor = TargetingTimeoutConfig::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, TargetingTimeoutConfigData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // Set bits in the mask mark absent parameters, for which the synthetic constructor uses the
      // class's declared defaults instead of the locals passed here.
      return localConstructor.newInstance(
          name,
          enabled,
          config,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TargetingTimeoutConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("config")
    targetingTimeoutConfigDataAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
