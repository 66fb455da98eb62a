/*
 * Converts GovernmentIssuedAlertViewData to and from JSON with Moshi. It hands the nested response
 * object to the GovernmentIssuedAlertInstanceData adapter obtained from the same Moshi instance.
 * fromJson collects key and response in a loop over the object's names, skipping unknown ones, and
 * then requires key. toJson writes key and then response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [GovernmentIssuedAlertViewData].
 */
public class GovernmentIssuedAlertViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GovernmentIssuedAlertViewData>() {
  /**
   * Index 0 is key and 1 is response, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "key")

  private val nullableGovernmentIssuedAlertInstanceDataAdapter:
      JsonAdapter<GovernmentIssuedAlertInstanceData?> =
      moshi.adapter<GovernmentIssuedAlertInstanceData?>(GovernmentIssuedAlertInstanceData::class.java,
      emptySet(), "response")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GovernmentIssuedAlertViewData").append(')')
  }

  public override fun fromJson(reader: JsonReader): GovernmentIssuedAlertViewData {
    var key: String? = null
    var response: GovernmentIssuedAlertInstanceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // key must be a non-null string; a JSON null throws immediately.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          // A missing or null response leaves this null, which the data class accepts.
          response = nullableGovernmentIssuedAlertInstanceDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unmatched name and its entire value are consumed so the loop stays aligned
          // with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GovernmentIssuedAlertViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GovernmentIssuedAlertViewData?): Unit {
    // Writing requires a non-null value; nullable callers need nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    nullableGovernmentIssuedAlertInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
