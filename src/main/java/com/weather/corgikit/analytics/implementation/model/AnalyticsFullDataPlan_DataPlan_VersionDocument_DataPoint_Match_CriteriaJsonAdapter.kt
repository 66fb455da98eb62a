/*
 * Converts the Criteria model to and from a JSON object with the keys event_name and
 * custom_event_type, reading and writing both through one nullable String adapter. fromJson walks
 * the object's names once, keeps the last value seen for each key, and builds Criteria after the
 * closing brace; toJson writes both keys in a fixed order.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Match_CriteriaJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Match.Criteria>() {
  /**
   * selectName returns indices in this order, so 0 is event_name and 1 is custom_event_type;
   * reordering these names means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_name", "custom_event_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eventName")

  public override fun toString(): String =
    "GeneratedJsonAdapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Match.Criteria)"

  public override fun fromJson(reader: JsonReader):
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Match.Criteria {
    // Either field stays null when its key is absent or when the JSON holds an explicit null, and
    // Criteria cannot tell the two apart.
    var eventName: String? = null
    var customEventType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventName = nullableStringAdapter.fromJson(reader)
        1 -> customEventType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Match.Criteria(
        eventName = eventName,
        customEventType = customEventType
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Match.Criteria?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // When the writer's serializeNulls is off, a null eventName drops this name along with its
    // value.
    writer.name("event_name")
    nullableStringAdapter.toJson(writer, value_.eventName)
    writer.name("custom_event_type")
    nullableStringAdapter.toJson(writer, value_.customEventType)
    writer.endObject()
  }
}
