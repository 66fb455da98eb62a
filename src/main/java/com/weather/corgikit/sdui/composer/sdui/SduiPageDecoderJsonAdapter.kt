/*
 * Converts SduiPageDecoder to and from a JSON object holding a "ui" node tree and a "data" member,
 * each handled by its own Moshi adapter. While reading, a bitmask records whether "data" appeared:
 * if it did, the plain constructor is called; otherwise a cached reflective constructor receives
 * the mask, so the class default for data applies.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import java.lang.reflect.Constructor

internal class SduiPageDecoderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SduiPageDecoder>() {
  /**
   * The name order fixes the indices selectName returns: 0 for ui, 1 for data, -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "ui",
    "data"
  )

  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "ui")

  private val pageViewDataAdapter: JsonAdapter<PageViewData> =
      moshi.adapter(PageViewData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<SduiPageDecoder>? = null

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(SduiPageDecoder)") }

  override fun fromJson(reader: JsonReader): SduiPageDecoder {
    reader.beginObject()
    var ui: SduiNodeDefinition? = null
    var data: PageViewData? = null
    // All bits set means every defaultable argument is still missing; bit 1 (value 2) stands for
    // data.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          ui = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ui", "ui",
              reader)
          }
        1 -> {
          data = pageViewDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
            // Clearing bit 1 records that data was supplied, which leaves the mask at 0xfffffffd.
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
    // For example, {"ui":{}} alone leaves the mask at -1, so the reflective path runs with data
    // null and the class default fills it in.
    if (mask0 == 0xfffffffd.toInt()) {
      return SduiPageDecoder(
          ui = ui ?: throw Util.missingProperty("ui", "ui", reader),
          data = data as PageViewData,
      )
    } else {
      // The constructor is looked up once and kept in the volatile field; its extra int and marker
      // parameters select the default-argument form.
      val localConstructor = this.constructorRef ?:
          SduiPageDecoder::class.java.getDeclaredConstructor(SduiNodeDefinition::class.java,
          PageViewData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          ui ?: throw Util.missingProperty("ui", "ui", reader),
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SduiPageDecoder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ui")
    sduiNodeDefinitionAdapter.toJson(writer, value_.ui)
    writer.name("data")
    pageViewDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
