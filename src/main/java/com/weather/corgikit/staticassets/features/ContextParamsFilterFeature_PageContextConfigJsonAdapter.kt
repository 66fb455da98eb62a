/*
 * Converts ContextParamsFilterFeature.PageContextConfig, which has two string sets, to and from
 * JSON objects. Both sets have constructor defaults, so fromJson records each key it sees in a
 * mask. It then calls the constructor directly when both keys were present, and otherwise uses the
 * reflective defaults constructor.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ContextParamsFilterFeature_PageContextConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<ContextParamsFilterFeature.PageContextConfig>() {

  private val options: JsonReader.Options = JsonReader.Options.of("include", "exclude")

  /**
   * One non-null set adapter serves both include and exclude.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), setOf(),
          "include")

  @Volatile
  private var constructorRef: Constructor<ContextParamsFilterFeature.PageContextConfig>? = null

  override fun toString(): String = buildString(66) { append("GeneratedJsonAdapter(").append("ContextParamsFilterFeature.PageContextConfig").append(')') }

  override fun fromJson(reader: JsonReader): ContextParamsFilterFeature.PageContextConfig {
    var include: Set<String>? = null
    var exclude: Set<String>? = null
    // Bit 0 marks include and bit 1 marks exclude. Example: an object holding only exclude leaves
    // 0xfffffffe.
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
          // A null value fails here, while a missing key falls back to the default.
          include = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("include",
              "include", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          exclude = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exclude",
              "exclude", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared, so both locals are non-null for the casts. Any other
    // value goes through the cached reflective constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContextParamsFilterFeature.PageContextConfig(
          include = include as Set<String>,
          exclude = exclude as Set<String>
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContextParamsFilterFeature.PageContextConfig> =
          this.constructorRef ?:
          ContextParamsFilterFeature.PageContextConfig::class.java.getDeclaredConstructor(
          Set::class.java, Set::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          include, 
          exclude, 
          mask0,
          null
      )
    }
  }

  /**
   * Writes include and then exclude. A null value_ fails unless the adapter is wrapped with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ContextParamsFilterFeature.PageContextConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("include")
    setOfStringAdapter.toJson(writer, value_.include)
    writer.name("exclude")
    setOfStringAdapter.toJson(writer, value_.exclude)
    writer.endObject()
  }
}
