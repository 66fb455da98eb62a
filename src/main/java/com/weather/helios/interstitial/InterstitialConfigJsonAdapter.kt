/*
 * Converts InterstitialConfig to and from a JSON object with the keys name, enabled and config.
 * fromJson reads the keys in any order, skips unknown ones and clears one bit of a mask for each
 * key it sees. When all three keys were seen it calls the primary constructor. Otherwise it calls
 * the Kotlin default-argument constructor through reflection, and caches that constructor in a
 * volatile field. toJson always writes the three keys in a fixed order.
 */
package com.weather.helios.interstitial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InterstitialConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InterstitialConfig>() {
  /**
   * The order here fixes the indices selectName returns: 0 for name, 1 for enabled, 2 for config,
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * This adapter is nullable, so a JSON null for config yields a null property instead of an
   * error.
   */
  private val nullableInterstitialSubConfigAdapter: JsonAdapter<InterstitialSubConfig?> =
      moshi.adapter(InterstitialSubConfig::class.java, emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<InterstitialConfig>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("InterstitialConfig").append(')') }

  public override fun fromJson(reader: JsonReader): InterstitialConfig {
    var name: String? = null
    var enabled: Boolean? = false
    var config: InterstitialSubConfig? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          // Clears bit 0 (name); enabled clears bit 1 and config clears bit 2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          config = nullableInterstitialSubConfigAdapter.fromJson(reader)
          // The bit is cleared even when config is null, because an explicit null still counts as
          // present.
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all keys were seen, -1 with bits 0 to 2 cleared is 0xfffffff8. If enabled was missing,
    // bit 1 stays set and the mask is 0xfffffffa, so the reflective path runs.
    if (mask0 == 0xfffffff8.toInt()) {
      return InterstitialConfig(
          name = name as String,
          enabled = enabled as Boolean,
          config = config
      )
    }
    // Some properties were absent: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<InterstitialConfig> = this.constructorRef
        ?: InterstitialConfig::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaPrimitiveType, InterstitialSubConfig::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // Each set bit in the mask tells the constructor to use that parameter's declared default; the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(name, enabled, config, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: InterstitialConfig?) {
    if (value_ == null) {
      // Null values are rejected; nullable use must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("config")
    nullableInterstitialSubConfigAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
