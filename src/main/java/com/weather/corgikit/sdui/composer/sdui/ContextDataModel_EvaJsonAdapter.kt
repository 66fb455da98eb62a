/*
 * Moshi adapter for ContextDataModel.Eva, whose nullable primary and combinations properties both
 * have constructor defaults. Reading records in a bitmask which keys appeared. It then calls
 * either the plain constructor or Kotlin's synthetic defaults constructor, so that absent keys
 * take their declared defaults. Writing always emits both keys and hands nulls on to the nested
 * adapters.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.composer.sdui.ContextDataModel.Eva
import com.weather.corgikit.sdui.composer.sdui.ContextDataModel.Eva.EvaSubField
import java.lang.reflect.Constructor

class ContextDataModel_EvaJsonAdapter(moshi: Moshi) : JsonAdapter<Eva>() {
  private val options: JsonReader.Options = JsonReader.Options.of("primary",
      "combinations")

  private val nullableEvaSubFieldAdapter: JsonAdapter<EvaSubField?> =
      moshi.adapter(EvaSubField::class.java, emptySet(), "primary")

  private val nullableListOfEvaSubFieldAdapter: JsonAdapter<List<EvaSubField>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EvaSubField::class.java),
      emptySet(), "combinations")

  @Volatile
  private var constructorRef:
      Constructor<Eva>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ContextDataModel.Eva").append(')')
    }

  override fun fromJson(reader: JsonReader): Eva {
    var primary: EvaSubField? = null
    var combinations: List<EvaSubField>? = null
    reader.beginObject()
    // A set bit means "use the default": bit 0 is primary and bit 1 is combinations. Starting at
    // -1 marks both as absent. An explicit JSON null still clears its bit, so null is passed
    // rather than the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          primary = nullableEvaSubFieldAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          combinations = nullableListOfEvaSubFieldAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when both bits were cleared. With only primary present, mask0 stays 0xfffffffd,
    // and the reflective path gives combinations its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Eva(
          primary = primary,
          combinations = combinations
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Eva> = this.constructorRef ?:
          Eva::class.java.getDeclaredConstructor(EvaSubField::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The looked-up constructor is cached, so later reads skip reflection.
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          primary,
          combinations,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Eva?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("primary")
    nullableEvaSubFieldAdapter.toJson(writer, value_.primary)
    writer.name("combinations")
    nullableListOfEvaSubFieldAdapter.toJson(writer, value_.combinations)
    writer.endObject()
  }
}
