/*
 * Converts RoutinesLocationModelConfig to and from JSON with Moshi, reading four optional string
 * fields by name. fromJson records in a bitmask which fields appeared; when all four did, it calls
 * the ordinary constructor, otherwise it reflects on the Kotlin defaults constructor so that
 * absent fields take their declared defaults. toJson writes all four names in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutinesLocationModelConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesLocationModelConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "secondaryTitle",
      "placeholder",
      "secondaryPlaceholder")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<RoutinesLocationModelConfig>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(RoutinesLocationModelConfig)") }

  override fun fromJson(reader: JsonReader): RoutinesLocationModelConfig {
    // Every bit starts set, and reading a field clears its bit: title is bit 0 and
    // secondaryPlaceholder is bit 3. For example, reading only title and placeholder leaves
    // 0xfffffffa, with bits 1 and 3 still set.
    var mask = -1
    var title: String? = null
    var secondaryTitle: String? = null
    var placeholder: String? = null
    var secondaryPlaceholder: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the field's index in options, or -1 for an unlisted name; such keys are
      // skipped, so extra fields do not fail parsing.
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          secondaryTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          placeholder = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          secondaryPlaceholder = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when all four low bits are cleared, meaning each key was present, even
    // if its JSON value was null.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters present.
      return RoutinesLocationModelConfig(
          title = title,
          secondaryTitle = secondaryTitle,
          placeholder = placeholder,
          secondaryPlaceholder = secondaryPlaceholder,
      )
    } else {
      val localConstructor: Constructor<RoutinesLocationModelConfig>? = this.constructorRef
      // The reflective lookup runs once and is cached in constructorRef. Its Int argument receives
      // the mask, where a set bit selects that parameter's default, and the trailing marker
      // argument is passed null.
      val constructor = localConstructor ?: RoutinesLocationModelConfig::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return constructor.newInstance(
          title,
          secondaryTitle,
          placeholder,
          secondaryPlaceholder,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoutinesLocationModelConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("secondaryTitle")
    nullableStringAdapter.toJson(writer, value_.secondaryTitle)
    writer.name("placeholder")
    nullableStringAdapter.toJson(writer, value_.placeholder)
    writer.name("secondaryPlaceholder")
    nullableStringAdapter.toJson(writer, value_.secondaryPlaceholder)
    writer.endObject()
  }
}
