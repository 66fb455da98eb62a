/*
 * Converts AmplitudeEngagementEvent to and from a JSON object whose keys are event_type, user_id,
 * device_id and event_properties. fromJson walks the object's entries and matches each key against
 * options to pick a field adapter. It builds the event only after the object closes. toJson writes
 * all four keys in a fixed order. The three field adapters are resolved once from the Moshi
 * instance at construction and reused on every call.
 */
package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AmplitudeEngagementEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AmplitudeEngagementEvent>() {
  /**
   * Key order fixes the indices 0 to 3 that selectName returns in fromJson, so reordering it
   * without changing the when branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_type", "user_id",
      "device_id", "event_properties")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "eventType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
          emptySet(), "eventProperties")

  override fun fromJson(reader: JsonReader): AmplitudeEngagementEvent {
    var eventType: String? = null
    var userId: String? = null
    var deviceId: String? = null
    var eventProperties: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for event_type throws at once, while an absent key throws only
        // after the whole object is read.
        0 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
            "event_type", reader)
        1 -> userId = nullableStringAdapter.fromJson(reader)
        2 -> deviceId = nullableStringAdapter.fromJson(reader)
        3 -> eventProperties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra input fields are
          // ignored; a repeated key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AmplitudeEngagementEvent(
        eventType = eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
        userId = userId,
        deviceId = deviceId,
        eventProperties = eventProperties
    )
  }

  override fun toJson(writer: JsonWriter, value_: AmplitudeEngagementEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event_type")
    stringAdapter.toJson(writer, value_.eventType)
    // The last three values may be null, and with the writer's serializeNulls left off Moshi drops
    // those keys rather than writing null.
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("event_properties")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.eventProperties)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AmplitudeEngagementEvent").append(')') }
}
