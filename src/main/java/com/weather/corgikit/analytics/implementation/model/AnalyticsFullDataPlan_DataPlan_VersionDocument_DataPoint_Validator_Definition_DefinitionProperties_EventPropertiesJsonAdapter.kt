/*
 * Converts EventProperties, an object with one required key "properties" whose value is a
 * Definition.Properties object handled entirely by that type's own adapter. fromJson scans every
 * name, keeps only "properties" and discards the rest, and fails unless it found a non-null value;
 * toJson writes the single key back.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Validator_Definition_DefinitionProperties_EventPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.EventProperties>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  /**
   * The value type is Definition.Properties, not the DefinitionProperties used by the Definition
   * adapter; these are different nested types.
   */
  private val propertiesAdapter:
      JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties>
      = moshi.adapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties::class.java,
      emptySet(), "properties")

  public override fun toString(): String =
    "GeneratedJsonAdapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.EventProperties)"

  public override fun fromJson(reader: JsonReader):
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.EventProperties
      {
    var properties:
        AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties? =
        null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails immediately through unexpectedNull, and if the key appears twice the
        // last non-null value wins.
        0 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
            "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes an unknown value whole, including nested objects or arrays, which
          // keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return
        // Reached only after endObject, so an absent key is reported by missingProperty once the
        // whole object has been read.
        AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.EventProperties(properties
        = properties ?: throw Util.missingProperty("properties", "properties", reader))
  }

  public override fun toJson(writer: JsonWriter,
      value_:
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.EventProperties?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
