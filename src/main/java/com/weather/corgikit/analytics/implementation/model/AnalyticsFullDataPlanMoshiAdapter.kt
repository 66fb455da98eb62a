/*
 * Provides a Moshi factory that handles only the DefinitionProperties type, whose JSON can be
 * either an event-properties object or a string-keyed map of attribute properties. The adapter
 * reads the whole value once, tries the event shape first, falls back to the map shape, and
 * returns null when neither fits. Writing uses the adapter that matches the wrapped variant.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

internal class AnalyticsFullDataPlanMoshiAdapter {

  class DefinitionPropertiesAdapter(
    private val eventPropertiesAdapter: JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties>,
    private val attributePropertiesAdapter: JsonAdapter<Map<String, AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property>>
  ) : JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties>() {

    override fun fromJson(reader: JsonReader): AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties? {
      // Buffering the value into plain maps and lists lets it be parsed twice via fromJsonValue;
      // the stream itself can only be read once.
      val peek = reader.readJsonValue()

      try {
        val obj = eventPropertiesAdapter.fromJsonValue(peek)
        // A value that parses as Properties but has no data is not taken as event properties and
        // falls through to the map attempt.
        if (obj?.data != null) {
          return AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.EventProperties(obj)
        }
      } catch (e: JsonDataException) {
        // Not event properties; try attribute properties next.
      }
      try {
        val obj = attributePropertiesAdapter.fromJsonValue(peek)
        if (obj != null) {
          return AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.AttributeProperties(obj)
        }
      } catch (e: JsonDataException) {
        // Neither shape matched.
      }
      // Reached when both parses threw or gave nothing usable, so an unrecognized shape becomes
      // null instead of an exception.
      return null
    }

    /**
     * Each variant is written in its own raw shape with no type tag, so reading it back relies on
     * the same shape-based guess.
     */
    override fun toJson(writer: JsonWriter, value: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties?) = when (value) {
      is AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.EventProperties -> eventPropertiesAdapter.toJson(writer, value.properties)
      is AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties.AttributeProperties -> attributePropertiesAdapter.toJson(writer, value.properties)
      null -> { writer.nullValue(); Unit }
    }
  }

  class Factory :
    JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
      // Returning null lets Moshi try other factories for every other type.
      if (Types.getRawType(type) != AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties::class.java) {
        return null
      }

      // Both delegate adapters are looked up each time this factory creates an adapter for the
      // type.
      val eventPropertiesAdapter = moshi.adapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties::class.java)
      val attributePropertiesAdapter = moshi.adapter<Map<String, AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property>>(
        Types.newParameterizedType(
          Map::class.java,
          String::class.java,
          AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property::class.java
        )
      )

      return DefinitionPropertiesAdapter(eventPropertiesAdapter, attributePropertiesAdapter)
    }
  }
}
