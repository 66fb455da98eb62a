/*
 * Converts the Properties model of a data-plan validator definition to and from JSON with Moshi,
 * using the keys "data" and "additionalProperties". fromJson matches each key against a prebuilt
 * options table and hands the value to a nullable child adapter. It also records in a bitmask
 * whether additionalProperties appeared, and that bit decides between the plain constructor and
 * the defaults constructor. toJson writes both keys in a fixed order through the same child
 * adapters. The reflective defaults constructor is looked up once and then reused.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Validator_Definition_PropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties>() {
  /**
   * selectName returns the position in this list, so 0 is data and 1 is additionalProperties;
   * reordering these names means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "additionalProperties")

  private val nullableDataAdapter: JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data?> =
      moshi.adapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data::class.java,
      emptySet(), "data")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "additionalProperties")

  /**
   * Stays null until the first read that needs defaults; Volatile makes a constructor stored by
   * one thread visible to other threads.
   */
  @Volatile
  private var constructorRef:
      Constructor<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties>? =
      null

  public override fun toString(): String =
      buildString(110) {
          append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties").append(')') }

  public override fun fromJson(reader: JsonReader):
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties {
    var data: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data? = null
    var additionalProperties: Boolean? = null
    // Every bit starts set, meaning "use the default"; only bit 1, the slot of
    // additionalProperties, is ever cleared, so an explicit JSON null still counts as present and
    // stays null rather than taking the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null data key leaves data null, and a repeated key overwrites the earlier
        // value.
        0 -> data = nullableDataAdapter.fromJson(reader)
        1 -> {
          additionalProperties = nullableBooleanAdapter.fromJson(reader)
          // additionalProperties was present, so its default value is not used
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input {"data":{}} never clears bit 1, so mask0 stays -1 and the else branch lets
    // the constructor supply the default for additionalProperties.
    if (mask0 == (1 shl 1).inv()) {
      // Every parameter with a default was read, so the constructor can be called directly
      return AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties(
          data = data,
          additionalProperties = additionalProperties
      )
    } else {
      // Call the synthetic defaults constructor so missing parameters get their default values
      val localConstructor:
          Constructor<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties> =
          this.constructorRef
          ?: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties::class.java.getDeclaredConstructor(
              AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The int mask tells the defaults constructor which parameters to replace with their
      // defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(data, additionalProperties, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties?) {
    // Only present objects are written here; callers that may hold null must wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("additionalProperties")
    nullableBooleanAdapter.toJson(writer, value_.additionalProperties)
    writer.endObject()
  }
}
