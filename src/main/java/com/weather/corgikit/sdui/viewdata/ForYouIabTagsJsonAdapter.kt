/*
 * Converts ForYouIabTags to and from a JSON object with keys v1, v2 and v3, each a nullable list
 * of strings handled by one shared adapter. fromJson records in a bit mask which keys appeared. It
 * then calls either the plain constructor or Kotlin's defaults constructor, which it finds by
 * reflection once and keeps in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouIabTagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForYouIabTags>() {
  /**
   * selectName returns the index of a key in this list, so v1 is 0, v2 is 1 and v3 is 2; the when
   * branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("v1", "v2", "v3")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "v1")

  @Volatile
  private var constructorRef: Constructor<ForYouIabTags>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ForYouIabTags)"

  override fun fromJson(reader: JsonReader): ForYouIabTags {
    var v1: List<String>? = null
    var v2: List<String>? = null
    var v3: List<String>? = null
    // Every bit starts set, and reading a key clears its own bit (v1 bit 0, v2 bit 1, v3 bit 2).
    // An explicit JSON null still clears the bit. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          v1 = this.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          v2 = this.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          v3 = this.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys leave 0xfffffff8. For example, {"v2":[]} alone leaves 0xfffffffd, so bits 0
    // and 2 stay set and the defaults constructor supplies v1 and v3.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ForYouIabTags(
          v1,
          v2,
          v3)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ForYouIabTags> = this.constructorRef ?:
          ForYouIabTags::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          v1,
          v2,
          v3,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ForYouIabTags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("v1")
    this.nullableListOfStringAdapter.toJson(writer, value_.v1)
    writer.name("v2")
    this.nullableListOfStringAdapter.toJson(writer, value_.v2)
    writer.name("v3")
    this.nullableListOfStringAdapter.toJson(writer, value_.v3)
    writer.endObject()
  }
}
