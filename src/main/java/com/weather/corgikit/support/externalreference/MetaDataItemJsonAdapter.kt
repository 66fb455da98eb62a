/*
 * Converts MetaDataItem to and from a JSON object with required string fields "key" and "value",
 * sharing one non-null string adapter for both. While reading, explicit nulls fail at once, absent
 * fields fail after the object ends, and unknown names are skipped.
 */
package com.weather.corgikit.support.externalreference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MetaDataItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetaDataItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MetaDataItem").append(')') }

  override fun fromJson(reader: JsonReader): MetaDataItem {
    var key: String? = null
    // The JSON name stays "value", and it is the second argument passed to the Util error helpers
    // below.
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"key":"a"} the loop ends with value_ still null, so missingProperty is thrown for
    // "value".
    return MetaDataItem(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * A null item throws instead of writing JSON null, so callers must wrap the adapter in
   * nullSafe() to write one.
   */
  override fun toJson(writer: JsonWriter, value_: MetaDataItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
