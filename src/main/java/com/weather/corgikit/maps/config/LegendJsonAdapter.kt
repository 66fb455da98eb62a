/*
 * Reads and writes Legend as a JSON object with width, parts, title and backgroundColor. fromJson
 * walks the object's names, requires width and parts, and records in a bit mask which optional
 * strings appeared. That mask decides between Legend's plain constructor and Kotlin's
 * default-arguments constructor, which is looked up once by reflection and then cached. toJson
 * writes all four names, including nulls.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

public class LegendJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Legend>() {
  /**
   * selectName returns a name's index in this list, so this order must match branches 0 to 3 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("width", "parts", "title", "backgroundColor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "width")

  private val immutableListOfLegendPartAdapter: JsonAdapter<ImmutableList<LegendPart>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      LegendPart::class.java), emptySet(), "parts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * fromJson fills this on first need, and it is volatile so other threads see it. A race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Legend>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Legend").append(')') }

  override fun fromJson(reader: JsonReader): Legend {
    var width: Int? = null
    var parts: ImmutableList<LegendPart>? = null
    var title: String? = null
    var backgroundColor: String? = null
    // A cleared bit marks an optional property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for width or parts fails at once, unlike a null for title or
        // backgroundColor.
        0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
        1 -> parts = immutableListOfLegendPartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parts", "parts", reader)
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // An explicit null still clears the bit, so a null title is kept rather than replaced by
          // Legend's default.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          backgroundColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when both optional names appeared. With title alone, the mask is -1 with bit
    // 2 cleared, which is -5 and not -13.
    if (mask0 == ((1 shl 2) or (1 shl 3)).inv()) {
      return Legend(
          width = width ?: throw Util.missingProperty("width", "width", reader),
          parts = parts ?: throw Util.missingProperty("parts", "parts", reader),
          title = title,
          backgroundColorString = backgroundColor)
    } else {
      // Some optional properties were absent: use the defaults constructor.
      val localConstructor: Constructor<Legend> = this.constructorRef
          ?: Legend::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              ImmutableList::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The bits still set in the mask tell the constructor which parameters take their defaults.
      // The trailing null fills the marker slot.
      return localConstructor.newInstance(
          width ?: throw Util.missingProperty("width", "width", reader),
          parts ?: throw Util.missingProperty("parts", "parts", reader),
          title,
          backgroundColor,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Legend?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("parts")
    immutableListOfLegendPartAdapter.toJson(writer, value_.parts)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("backgroundColor")
    // The property backgroundColorString is stored under the JSON name backgroundColor, matching
    // option index 3.
    nullableStringAdapter.toJson(writer, value_.backgroundColorString)
    writer.endObject()
  }
}
