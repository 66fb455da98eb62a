/*
 * Reads and writes ProTipData as a JSON object with three string keys. fromJson matches each key
 * to an index in options, skips unknown keys, rejects explicit nulls, and clears one bit of mask0
 * for each key it reads. When all three keys were read it calls the normal constructor. Otherwise
 * it calls the Kotlin defaults constructor by reflection, caches it in constructorRef, and passes
 * the mask so missing fields get their empty defaults. toJson always writes all three keys.
 */
package com.weather.corgikit.sdui.rendernodes.protip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProTipDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProTipData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detailText", "detailTitle",
      "mainText")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "detailText")

  /**
   * Volatile so a constructor found on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProTipData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ProTipData").append(')')
    }

  override fun fromJson(reader: JsonReader): ProTipData {
    var detailText: String? = null
    var detailTitle: String? = null
    var mainText: String? = null
    // All bits start set; bits 0, 1 and 2 stand for detailText, detailTitle and mainText and are
    // cleared when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of falling back to the default.
          detailText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("detailText", "detailText", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          detailTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("detailTitle", "detailTitle", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          mainText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mainText", "mainText", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // With all three keys read, bits 0 to 2 are cleared, which leaves 0xfffffff8, so no defaults
    // are needed.
    if (mask0 == 0xfffffff8.toInt()) {
      return ProTipData(
        detailText = detailText!!,
        detailTitle = detailTitle!!,
        mainText = mainText!!
      )
    }
    // For example, if only mainText is present the mask is 0xfffffffb, so detailText and
    // detailTitle get their empty defaults.
    val localConstructor = constructorRef
        ?: ProTipData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    return localConstructor.newInstance(
      detailText,
      detailTitle,
      mainText,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProTipData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detailText")
    stringAdapter.toJson(writer, value_.detailText)
    writer.name("detailTitle")
    stringAdapter.toJson(writer, value_.detailTitle)
    writer.name("mainText")
    stringAdapter.toJson(writer, value_.mainText)
    writer.endObject()
  }
}
