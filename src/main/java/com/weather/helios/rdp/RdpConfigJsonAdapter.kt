/*
 * Converts RdpConfig to and from a JSON object with the keys "name", "enabled" and "config",
 * handing each value to a per-type adapter taken from the Moshi instance. fromJson tracks which
 * keys it has seen in a bit mask. When all three keys arrive it calls the ordinary constructor;
 * otherwise it calls Kotlin's defaults-filling constructor through reflection so missing keys keep
 * their declared defaults. toJson always writes all three keys.
 */
package com.weather.helios.rdp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RdpConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RdpConfig>() {
  /**
   * Order matters: selectName returns each key's index here, so 0, 1 and 2 in fromJson map to
   * name, enabled and config.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java,
      emptySet(), "enabled")

  private val nullableRdpFeatureAdapter: JsonAdapter<RdpFeature?> = moshi.adapter(
      RdpFeature::class.java,
      emptySet(), "config")

  /**
   * Looked up on the first partial read and then reused; concurrent first calls may each look it
   * up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<RdpConfig>? = null

  /**
   * Capacity 31 is exactly the length of "GeneratedJsonAdapter(RdpConfig)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RdpConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): RdpConfig {
    var name: String? = null
    var enabled: Boolean? = false
    var config: RdpFeature? = null
    // Every bit starts set, meaning "use the default"; each key clears its own bit (name 1,
    // enabled 2, config 4).
    var mask = -1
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
          if (name == null) {
              throw Util.unexpectedNull("name", "name", reader)
          }
          mask = mask and 1.inv()
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader)
          if (enabled == null) {
              throw Util.unexpectedNull("enabled", "enabled", reader)
            }
          mask = mask and 2.inv()
        }
        // An explicit JSON null is accepted here and still clears the bit, unlike name and
        // enabled, which throw on null.
        2 -> {
          config = nullableRdpFeatureAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 means bits 1, 2 and 4 were all cleared. For example, {"name":"a"} leaves mask -2, so the
    // reflective path runs with enabled false and config null as defaults.
    if (mask == -8) {
      return RdpConfig(
        name = name!!,
          enabled = enabled!!,
          config = config
        )
    }

      val localConstructor = constructorRef
      ?: RdpConfig::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, RdpFeature::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }

      // The set bits in mask tell the constructor to ignore the passed placeholder values and use
      // the defaults instead.
      return localConstructor.newInstance(
        name, 
          enabled, 
          config, 
          mask,
      null)
  }

  override fun toJson(writer: JsonWriter, value_: RdpConfig?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("config")
    nullableRdpFeatureAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
