/*
 * Reads and writes InsightColors as a JSON object with textColor and backgroundColor keys, using
 * Moshi. fromJson records in a bitmask which keys appeared. If both appeared, it calls the
 * constructor directly. Otherwise it calls the Kotlin defaults constructor, which is found by
 * reflection once and then cached, so any absent field takes its declared default.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InsightColorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightColors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("textColor", "backgroundColor")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "textColor")

  @Volatile
  private var constructorRef: Constructor<InsightColors>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InsightColors").append(')')
  }

  override fun fromJson(reader: JsonReader): InsightColors {
    var textColor: String? = null
    var backgroundColor: String? = null
    // Starts as all ones. Bit 0 is cleared when textColor is read and bit 1 when backgroundColor
    // is read, even if the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          textColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          backgroundColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2.inv())
        }
        -1 -> {
          // Unknown keys are skipped together with their values instead of causing a failure.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys were present. For example, only textColor gives
    // 0xFFFFFFFE, so the reflective path runs and backgroundColor gets its default.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return InsightColors(
        textColor = textColor,
        backgroundColor = backgroundColor
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // Concurrent first calls may each look up the constructor, and the volatile field keeps
      // whichever one was stored last.
      if (localConstructor == null) {
        localConstructor = InsightColors::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
          constructorRef = it
        }
      }
      return localConstructor.newInstance(
          textColor,
          backgroundColor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InsightColors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }
}
