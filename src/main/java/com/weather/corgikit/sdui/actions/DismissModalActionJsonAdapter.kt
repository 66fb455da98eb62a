/*
 * Reads and writes DismissModalAction as a JSON object holding only an _actionType string. Reading
 * walks every key, fills _actionType, discards any other field and then builds the action; writing
 * emits just that one field.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DismissModalActionJsonAdapter(moshi: Moshi) : JsonAdapter<DismissModalAction>() {

  private val options: JsonReader.Options = JsonReader.Options.of("_actionType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_actionType")

  /**
   * 40 is the exact result length: 21 for the prefix, 18 for "DismissModalAction" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DismissModalAction").append(')') }

  override fun fromJson(reader: JsonReader): DismissModalAction {
    var _actionType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType",
            "_actionType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key, so extra
          // fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key raises a missing-property error, which is separate from the unexpected-null
    // error for an explicit null.
    return DismissModalAction(
        _actionType = _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DismissModalAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_actionType")
    stringAdapter.toJson(writer, value_._actionType)
    writer.endObject()
  }
}
