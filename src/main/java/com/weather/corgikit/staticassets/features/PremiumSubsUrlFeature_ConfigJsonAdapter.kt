/*
 * Converts PremiumSubsUrlFeature.Config to and from JSON, where name, description and premium are
 * all optional and nullable. fromJson tracks the keys it read in a bit mask and either calls the
 * constructor directly or uses a cached reflective constructor that fills defaults for absent
 * keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.PremiumSubsUrlFeature.Config
import com.weather.corgikit.staticassets.features.PremiumSubsUrlFeature.PremiumConfig
import java.lang.reflect.Constructor

class PremiumSubsUrlFeature_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
  /**
   * Indices 0 name, 1 description and 2 premium match the when branches and mask bits 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "premium")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullablePremiumConfigAdapter: JsonAdapter<PremiumConfig?> =
      moshi.adapter(PremiumConfig::class.java, emptySet(), "premium")

  /**
   * Set after the first object that lacks a key; volatile so other threads see it once stored.
   */
  @Volatile
  private var constructorRef: Constructor<Config>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PremiumSubsUrlFeature.Config").append(')') }

  override fun fromJson(reader: JsonReader): Config {
    var name: String? = null
    var description: String? = null
    var premium: PremiumConfig? = null
    // Each key read clears its own bit even when its value is null, so an explicit null is passed
    // through rather than replaced by a default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          premium = nullablePremiumConfigAdapter.fromJson(reader)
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
    // The direct call needs bits 0 to 2 all cleared; {"name":"x"} leaves mask 0xfffffffe, so the
    // reflective path runs and description and premium take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Config(
          name = name,
          description = description,
          premium = premium
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Config> = this.constructorRef ?:
        Config::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        PremiumConfig::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask's set bits choose defaults; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        name,
        description,
        premium,
        mask0,
        null
    )!!
  }

  override fun toJson(writer: JsonWriter, value_: Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("premium")
    nullablePremiumConfigAdapter.toJson(writer, value_.premium)
    writer.endObject()
  }
}
