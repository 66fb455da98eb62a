/*
 * Reads and writes ForYouInterests as a JSON object with four string keys, all handled by one
 * nullable string adapter. fromJson matches each key by its index in options and clears one mask
 * bit for each key it reads. Unknown keys are skipped. It then builds the object directly, or
 * through Kotlin's defaults constructor, which it looks up once by reflection and caches in
 * constructorRef. toJson writes every key in the same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouInterestsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForYouInterests>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categoryName", "categoryId",
      "backgroundColorName", "backgroundColorCode")

  /**
   * The categoryName label only names the field in lookup errors; this one adapter serves all four
   * properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryName")

  /**
   * Holds the cached defaults constructor. Because it is volatile, a constructor stored by one
   * thread is visible to others, and two threads racing to fill it each just repeat the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ForYouInterests>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ForYouInterests)"

  override fun fromJson(reader: JsonReader): ForYouInterests {
    var categoryName: String? = null
    var categoryId: String? = null
    var backgroundColorName: String? = null
    var backgroundColorCode: String? = null
    // Bits 0 to 3 stand for categoryName, categoryId, backgroundColorName and backgroundColorCode.
    // For example, {"categoryId":"x"} leaves 0xfffffffd, so bits 0, 2 and 3 stay set and those
    // three fields take their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          categoryName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          categoryId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          backgroundColorName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          backgroundColorCode = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ForYouInterests(
          categoryName,
          categoryId,
          backgroundColorName,
          backgroundColorCode)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ForYouInterests> = this.constructorRef ?:
          ForYouInterests::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the mask, followed by null for the marker parameter; the marker only sets this
      // constructor's signature apart from the plain one.
      return localConstructor.newInstance(
          categoryName,
          categoryId,
          backgroundColorName,
          backgroundColorCode,
          mask0,
          null)
    }
  }

  /**
   * A null value throws instead of writing JSON null. A null property is written as a JSON null,
   * which the writer drops unless it is set to serialize nulls.
   */
  override fun toJson(writer: JsonWriter, value_: ForYouInterests?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryName")
    this.nullableStringAdapter.toJson(writer, value_.categoryName)
    writer.name("categoryId")
    this.nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("backgroundColorName")
    this.nullableStringAdapter.toJson(writer, value_.backgroundColorName)
    writer.name("backgroundColorCode")
    this.nullableStringAdapter.toJson(writer, value_.backgroundColorCode)
    writer.endObject()
  }
}
