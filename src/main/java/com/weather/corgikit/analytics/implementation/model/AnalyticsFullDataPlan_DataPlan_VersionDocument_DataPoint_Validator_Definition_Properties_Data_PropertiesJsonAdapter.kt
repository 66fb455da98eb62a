/*
 * Maps the nested Properties_2 object of a validator's Data to and from JSON, where its single
 * field customAttributes sits under the key "custom_attributes". fromJson reads that key through
 * the CustomAttributes adapter and skips every other key, and toJson writes it back under the same
 * name.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Validator_Definition_Properties_Data_PropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2>()
    {
  /**
   * The JSON name is snake_case while the Kotlin property is customAttributes; reading and writing
   * both use this spelling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("custom_attributes")

  private val nullableCustomAttributesAdapter:
      JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2.CustomAttributes?>
      = moshi.adapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2.CustomAttributes::class.java,
      emptySet(), "customAttributes")

  public override fun toString(): String =
      buildString(126) {
          append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties").append(')') }

  public override fun fromJson(reader: JsonReader):
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2
      {
    var customAttributes:
        AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2.CustomAttributes?
        = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No mask is kept because this field is never defaulted: an absent or null key leaves
        // customAttributes null, and a repeated key keeps the last value.
        0 -> customAttributes = nullableCustomAttributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called directly, so no reflective lookup or cached constructor is needed
    // for this class.
    return
        AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2(
        customAttributes = customAttributes
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_:
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written on every call, and a null customAttributes goes through the nullable
    // adapter.
    writer.name("custom_attributes")
    nullableCustomAttributesAdapter.toJson(writer, value_.customAttributes)
    writer.endObject()
  }
}
