/*
 * Converts AlertDetailsViewData to and from a JSON object holding a key and a response list.
 * fromJson gathers both fields in nullable locals, skips unknown names, and requires both fields
 * once the object closes. The list is parsed element by element through an ImmutableList adapter
 * that Moshi resolves when this adapter is constructed.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

public class AlertDetailsViewDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertDetailsViewData>() {
  /**
   * Index 0 is key and index 1 is response, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * Construction fails unless the Moshi instance can supply an adapter for ImmutableList of
   * AlertDetailsInstanceData.
   */
  private val immutableListOfAlertDetailsInstanceDataAdapter: JsonAdapter<ImmutableList<AlertDetailsInstanceData>> =
      moshi.adapter(Types.newParameterizedType(kotlinx.collections.immutable.ImmutableList::class.java,
      AlertDetailsInstanceData::class.java), emptySet(), "response")

  /**
   * The capacity is 42: 21 characters for the prefix, 20 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AlertDetailsViewData").append(')')
      }

  public override fun fromJson(reader: JsonReader): AlertDetailsViewData {
    var key: String? = null
    var response: ImmutableList<AlertDetailsInstanceData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        // A JSON null response fails here, while an empty array is accepted as an empty list.
        1 -> response = immutableListOfAlertDetailsInstanceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so an object lacking either one throws missingProperty.
    return AlertDetailsViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AlertDetailsViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    immutableListOfAlertDetailsInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
