/*
 * Reads and writes the Validator model as a JSON object with a required string "type" and a
 * required nested "definition", handing the latter to whichever Definition adapter the Moshi
 * instance supplies. While scanning names, both fields are collected into nullable locals.
 * Validator is built only after the whole object is consumed, so a missing key is reported at that
 * point rather than mid-scan.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_ValidatorJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "definition")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val definitionAdapter:
      JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition> =
      moshi.adapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition::class.java,
      emptySet(), "definition")

  public override fun toString(): String =
    "GeneratedJsonAdapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator)"

  public override fun fromJson(reader: JsonReader):
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator {
    var type: String? = null
    var definition:
        AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here through unexpectedNull, which is separate from an
        // absent key caught by missingProperty after the loop: {"type":null} fails at this line,
        // while {"definition":{}} fails at construction.
        0 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> definition = definitionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("definition", "definition", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys are not rejected, because a later value overwrites an earlier one before
    // these checks run.
    return AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        definition = definition ?: throw Util.missingProperty("definition", "definition", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("definition")
    // The nested adapter writes the whole Definition object inline under this name.
    definitionAdapter.toJson(writer, value_.definition)
    writer.endObject()
  }
}
