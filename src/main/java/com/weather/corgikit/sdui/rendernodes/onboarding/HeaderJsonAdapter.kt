/*
 * Reads a JSON object into a Header and writes it back, handling the optional welcomeNote and
 * headLine fields. Each recognised key clears its bit in a mask, and unknown keys are skipped
 * along with their values. When both keys are present the plain constructor runs. Otherwise a
 * defaults constructor, found by reflection and cached in constructorRef, receives the mask.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HeaderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Header>() {
  private val options: JsonReader.Options = JsonReader.Options.of("welcomeNote", "headLine")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "welcomeNote")

  @Volatile
  private var constructorRef: Constructor<Header>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Header").append(')') }

  override fun fromJson(reader: JsonReader): Header {
    var welcomeNote: String? = null
    var headLine: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          welcomeNote = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          headLine = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means bits 0 and 1 are cleared, so both keys were seen. An empty object leaves
    // the mask at -1, so both parameters take their null defaults through the reflective path.
    return if (mask == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Header(
        welcomeNote = welcomeNote,
        headLine = headLine
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      (this.constructorRef ?: Header::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
          welcomeNote,
          headLine,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Header?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written even when their values are null. Whether a null entry reaches the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("welcomeNote")
    nullableStringAdapter.toJson(writer, value_.welcomeNote)
    writer.name("headLine")
    nullableStringAdapter.toJson(writer, value_.headLine)
    writer.endObject()
  }
}
