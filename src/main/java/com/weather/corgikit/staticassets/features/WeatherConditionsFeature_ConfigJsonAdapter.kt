/*
 * Converts WeatherConditionsFeature.Config to and from JSON objects, using one nullable string
 * adapter for both of its optional properties, name and description. Reading tracks which keys
 * appeared in a bit mask. It calls the constructor directly when both keys appeared, and otherwise
 * uses a cached reflective constructor that applies defaults for the keys that were missing.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.WeatherConditionsFeature.Config
import java.lang.reflect.Constructor

public class WeatherConditionsFeature_ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Config>() {
  /**
   * Index 0 is name and index 1 is description, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Config>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WeatherConditionsFeature.Config").append(')') }

  override fun fromJson(reader: JsonReader): Config {
    var name: String? = null
    var description: String? = null
    // Bit 0 tracks name and bit 1 tracks description. A cleared bit means the key was present,
    // even when its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both bits were cleared. If only "name" appears, the mask is 0xFFFFFFFE, so
    // the reflective path runs and description takes its default.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Config(
        name = name,
        description = description
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Config> = this.constructorRef ?:
          Config::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The constructor is stored so that later parses with missing keys skip the
              // reflective lookup.
              this.constructorRef = it }
      // The constructor uses the mask to decide which arguments to replace with defaults, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          name,
          description,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always written, with nulls passed to the writer as JSON null.
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
