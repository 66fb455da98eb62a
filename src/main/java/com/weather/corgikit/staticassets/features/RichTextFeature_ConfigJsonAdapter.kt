/*
 * Converts RichTextFeature.Config to and from JSON with Moshi: name and description are nullable
 * strings, and formatters is a map from string keys to RichTextFormatter values. fromJson records
 * in a bit mask which of the three keys it saw. It uses the direct constructor only when all three
 * were present; otherwise it uses the synthetic defaults constructor, found by reflection and then
 * cached. toJson writes all three keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RichTextFeature_ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichTextFeature.Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "description",
      "formatters")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val mapOfStringRichTextFormatterAdapter:
      JsonAdapter<Map<String, RichTextFormatter>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      RichTextFormatter::class.java), emptySet(), "formatters")

  @Volatile
  private var constructorRef: Constructor<RichTextFeature.Config>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RichTextFeature.Config").append(')') }

  override fun fromJson(reader: JsonReader): RichTextFeature.Config {
    var name1: String? = null
    var description1: String? = null
    var formatters1: Map<String, RichTextFormatter>? = null
    // Bits 0x1, 0x2 and 0x4 stand for name, description and formatters. A cleared bit means the
    // value came from JSON, and a set bit means the constructor default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          description1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // formatters may be absent but not null. A JSON null throws, so the bit is cleared only
          // after a non-null map is stored.
          formatters1 = mapOfStringRichTextFormatterAdapter.fromJson(reader) ?: throw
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
    // 0xfffffff8 is -1 with the low three bits cleared. Reaching this branch means formatters1 is
    // non-null, so the cast below holds. Example: {"name":"a"} leaves the mask at 0xfffffffe, so
    // the reflective constructor keeps the defaults for description and formatters.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RichTextFeature.Config(
          name = name1,
          description = description1,
          formatters = formatters1 as Map<String, RichTextFormatter>
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RichTextFeature.Config> = this.constructorRef ?:
        RichTextFeature.Config::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The Int argument is the mask, and the trailing null fills the marker parameter that sets the
    // synthetic constructor's signature apart from the ordinary one.
    return localConstructor.newInstance(
        name1,
        description1,
        formatters1,
        mask0,
        /* DefaultConstructorMarker */ null) as RichTextFeature.Config
  }

  override fun toJson(writer: JsonWriter, value_: RichTextFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("formatters")
    mapOfStringRichTextFormatterAdapter.toJson(writer, value_.formatters)
    writer.endObject()
  }
}
