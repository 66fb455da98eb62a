/*
 * Reads and writes HeaderVideoConfigData as a JSON object with three string-list fields. All three
 * share one List<String> adapter taken from the supplied Moshi. fromJson matches names by index
 * against the options table, skips unknown names, and rejects any field that is null or absent;
 * toJson writes the three fields in a fixed order.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class HeaderVideoConfigDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<HeaderVideoConfigData>() {
  /**
   * The order here fixes the branch numbers 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("skycodes",
      "dayPartVideoUrls", "nightPartVideoUrls")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "skycodes")

  /**
   * The capacity 43 equals the length of the text built here.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HeaderVideoConfigData").append(')')
  }

  override fun fromJson(reader: JsonReader): HeaderVideoConfigData {
    var skycodes: List<String>? = null
    var dayPartVideoUrls: List<String>? = null
    var nightPartVideoUrls: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming the field and reader path, separately from
        // the missing-field check after the loop.
        0 -> skycodes = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("skycodes", "skycodes", reader)
        1 -> dayPartVideoUrls = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dayPartVideoUrls", "dayPartVideoUrls", reader)

            2 -> nightPartVideoUrls = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("nightPartVideoUrls", "nightPartVideoUrls", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so both the name and its value must be
          // skipped to keep the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here never appeared; the checks run in declaration order, so the first
    // absent field is the one reported.
    return HeaderVideoConfigData(
        skycodes = skycodes ?: throw Util.missingProperty("skycodes", "skycodes", reader),
        dayPartVideoUrls = dayPartVideoUrls ?: throw
            Util.missingProperty("dayPartVideoUrls", "dayPartVideoUrls", reader),
        nightPartVideoUrls = nightPartVideoUrls ?: throw
            Util.missingProperty("nightPartVideoUrls", "nightPartVideoUrls", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeaderVideoConfigData?) {
    if (value_ == null) {
      // Nulls are rejected here; wrapping the adapter with nullSafe() writes them as JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skycodes")
    listOfStringAdapter.toJson(writer, value_.skycodes)
    writer.name("dayPartVideoUrls")
    listOfStringAdapter.toJson(writer, value_.dayPartVideoUrls)
    writer.name("nightPartVideoUrls")
    listOfStringAdapter.toJson(writer, value_.nightPartVideoUrls)
    writer.endObject()
  }
}
