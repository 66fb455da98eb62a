/*
 * Converts DynamicTabsViewData to and from a JSON object holding "key" and "response". The string
 * goes to a String adapter and the nested object to the DynamicTabsInstanceData adapter, both
 * obtained from Moshi. On read, both fields are required, unlike the nested tab fields, which have
 * defaults.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DynamicTabsViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicTabsViewData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val dynamicTabsInstanceDataAdapter: JsonAdapter<DynamicTabsInstanceData> =
      moshi.adapter(DynamicTabsInstanceData::class.java, emptySet(), "response")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DynamicTabsViewData").append(')') }

  override fun fromJson(reader: JsonReader): DynamicTabsViewData {
    // Both start as null, so a value that is still null after the loop means that its name never
    // appeared.
    var key: String? = null
    var response: DynamicTabsInstanceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws unexpectedNull at once, while a field that never
        // appears is reported by missingProperty only after the whole object has been read.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> response = dynamicTabsInstanceDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"key":"a"} with no response gets through the loop and then throws
    // missingProperty for "response".
    return DynamicTabsViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  /**
   * Writes key before response; a nullable value must be wrapped with nullSafe first.
   */
  override fun toJson(writer: JsonWriter, value_: DynamicTabsViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    dynamicTabsInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
