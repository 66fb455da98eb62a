/*
 * Reads and writes ErrorFeature.Config as a JSON object holding name and description, two nullable
 * strings that share one adapter. fromJson clears bit 1 for name and bit 2 for description. If
 * both keys appeared it calls the ordinary constructor. Otherwise it calls the reflective
 * default-argument constructor, cached in constructorRef, and passes the mask so that each absent
 * property takes its default.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.ErrorFeature.Config
import java.lang.reflect.Constructor

public class ErrorFeature_ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Config>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ErrorFeature.Config)"

  override fun fromJson(reader: JsonReader): Config {
    var name: String? = null
    var description: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields never cause a
          // decode failure.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with its two low bits cleared. For example, {"name": "a"} leaves mask0 at
    // 0xfffffffe, so the reflective path runs with the bit for description still set.
    if (mask0 == 0xfffffffc.toInt()) {
      return ErrorFeature.Config(
          name = name,
          description = description,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Config> = this.constructorRef ?:
          ErrorFeature.Config::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter.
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
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
