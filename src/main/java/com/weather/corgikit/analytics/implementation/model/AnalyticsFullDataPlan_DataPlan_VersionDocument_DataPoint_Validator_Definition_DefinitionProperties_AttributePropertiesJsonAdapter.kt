/*
 * Converts AttributeProperties, an object whose single required key "properties" holds a map from
 * attribute name to Property. Parsing and writing of the map are handed to the Moshi map adapter
 * built from the String and Property types, which uses the Property adapter for each entry value.
 * Any other key in the object is skipped.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Validator_Definition_DefinitionProperties_AttributePropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.AttributeProperties>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  /**
   * This adapter is built once, when this adapter is constructed, so a Property adapter must be
   * resolvable from the same Moshi instance at that time.
   */
  private val mapOfStringPropertyAdapter:
      JsonAdapter<Map<String, AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property>>
      = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property::class.java),
      emptySet(), "properties")

  public override fun toString(): String =
    "GeneratedJsonAdapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.AttributeProperties)"

  public override fun fromJson(reader: JsonReader):
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.AttributeProperties {
    var properties:
        Map<String, AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property>? =
        null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once, while an empty object {} is accepted and yields an empty
        // map.
        0 -> properties = mapOfStringPropertyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("properties", "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return
        // A missing "properties" key fails only here, after the closing brace has been consumed.
        AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.AttributeProperties(properties
        = properties ?: throw Util.missingProperty("properties", "properties", reader))
  }

  public override fun toJson(writer: JsonWriter,
      value_:
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.AttributeProperties?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    // Entries are written in the map's own iteration order.
    mapOfStringPropertyAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
