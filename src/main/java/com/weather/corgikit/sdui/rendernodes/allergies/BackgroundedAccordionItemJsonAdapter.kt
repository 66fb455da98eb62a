/*
 * Converts BackgroundedAccordionItem to and from JSON with Moshi, matching the three string fields
 * by name and writing all three back in a fixed order. fromJson records in a bitmask which fields
 * appeared, so absent ones take the class defaults, and it caches the reflective constructor that
 * applies those defaults.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BackgroundedAccordionItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackgroundedAccordionItem>() {
  /**
   * Index order matches the branches in fromJson: 0 is id, 1 is title and 2 is description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "id")

  @Volatile
  private var constructorRef: Constructor<BackgroundedAccordionItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BackgroundedAccordionItem)"

  override fun fromJson(reader: JsonReader): BackgroundedAccordionItem {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    // Each field that is present clears its own bit: bit 0 for id, bit 1 for title and bit 2 for
    // description.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A key that is present with a JSON null throws instead of falling back to the
            // default.
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                "title", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "description", "description", reader)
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
    // Clearing bits 0 to 2 from -1 leaves 0xfffffff8, so this branch runs only when all three keys
    // were read.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return BackgroundedAccordionItem(id!!, title!!, description!!)
    } else {
      // Kotlin's defaults constructor fills each parameter whose mask bit is still set with its
      // declared default, replacing the null passed for that missing field.
      val localConstructor: Constructor<BackgroundedAccordionItem> =
          this.constructorRef ?:
          BackgroundedAccordionItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Concurrent callers can race here, and at worst the constructor is looked up twice.
              this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          title,
          description,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BackgroundedAccordionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
