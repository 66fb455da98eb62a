/*
 * Converts EasterEggBackgroundVideoInstanceData to and from a JSON object whose only recognised
 * name is "video_url", which maps to videoUrl. Because the field is nullable, reading treats a
 * JSON null and an absent name alike: both give a null URL and never throw. Other names are
 * skipped. Writing emits the "video_url" name and passes the value, null or not, to the nullable
 * string adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EasterEggBackgroundVideoInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EasterEggBackgroundVideoInstanceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("video_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "videoUrl")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("EasterEggBackgroundVideoInstanceData").append(')') }

  override fun fromJson(reader: JsonReader): EasterEggBackgroundVideoInstanceData {
    var videoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> videoUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EasterEggBackgroundVideoInstanceData(
        videoUrl = videoUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: EasterEggBackgroundVideoInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_url")
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    writer.endObject()
  }
}
