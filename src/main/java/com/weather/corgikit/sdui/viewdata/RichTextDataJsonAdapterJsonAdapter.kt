/*
 * Reads and writes RichTextDataJsonAdapter objects as JSON objects with text, styleId and
 * formatters keys, delegating field values to adapters obtained from Moshi at construction.
 * fromJson records which keys appeared in a bit mask. When any key is missing, it builds the
 * object through the Kotlin defaults constructor, so missing fields get their declared defaults.
 * That constructor is looked up reflectively once and cached in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The generated JsonAdapter for [RichTextDataJsonAdapter].
 */
class RichTextDataJsonAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<RichTextDataJsonAdapter>() {
  @Volatile
  private var constructorRef: Constructor<RichTextDataJsonAdapter>? = null

  /**
   * The position of each name here is what selectName returns, matching the when branches 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "styleId", "formatters")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "text")

  /**
   * Adapter for Map<String, List<TypeAdapter>>, built from a parameterized type because generic
   * arguments are erased at runtime.
   */
  private val mapOfStringListOfTypeAdapterAdapter:
      JsonAdapter<Map<String, List<TypeAdapter>>> = moshi.adapter(Types.newParameterizedType(
      Map::class.java, String::class.java, Types.newParameterizedType(List::class.java,
      TypeAdapter::class.java)), emptySet(), "formatters")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RichTextDataJsonAdapter").append(')') }

  @Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION", "RedundantNullableReturnType",
      "UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader): RichTextDataJsonAdapter {
    var text: String? = null
    var styleId: String? = null
    var formatters: Map<String, List<TypeAdapter>>? = null
    // All bits start set, and clearing bit n marks parameter n as present. For example, a JSON
    // object with only text leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an unknown key yields -1.
      when (reader.selectName(options)) {
        0 -> {
          // text
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // styleId
          styleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // formatters
          formatters = mapOfStringListOfTypeAdapterAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("formatters", "formatters", reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff8 only when bits 0 to 2 are all cleared, so formatters was assigned a
    // non-null value and the !! below cannot fail.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RichTextDataJsonAdapter(
        text = text,
        styleId = styleId,
        formatters = formatters!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RichTextDataJsonAdapter> =
          this.constructorRef ?: RichTextDataJsonAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Set mask bits tell the defaults constructor which arguments to replace, so a missing
      // formatters becomes emptyMap(). The trailing null fills the marker parameter.
      return localConstructor.newInstance(text, styleId, formatters,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RichTextDataJsonAdapter?) {
    // Null values are rejected here. Per the message, nullable writes go through a nullSafe()
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("styleId")
    nullableStringAdapter.toJson(writer, value_.styleId)
    writer.name("formatters")
    mapOfStringListOfTypeAdapterAdapter.toJson(writer, value_.formatters)
    writer.endObject()
  }
}
