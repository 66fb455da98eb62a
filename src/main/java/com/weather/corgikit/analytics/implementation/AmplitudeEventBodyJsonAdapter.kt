/*
 * Reads and writes AmplitudeEventBody as a JSON object with the keys api_key and events. fromJson
 * loops over the entries, passes each known key to its adapter and skips the others, then requires
 * both fields. toJson writes both keys in that order. The list adapter hands each element to the
 * adapter Moshi supplies for AmplitudeExposureEvent.
 */
package com.weather.corgikit.analytics.implementation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AmplitudeEventBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AmplitudeEventBody>() {
  /**
   * selectName returns 0 for api_key and 1 for events, following this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("api_key", "events")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "apiKey")

  private val listOfAmplitudeExposureEventAdapter: JsonAdapter<List<AmplitudeExposureEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AmplitudeExposureEvent::class.java),
          emptySet(), "events")

  override fun fromJson(reader: JsonReader): AmplitudeEventBody {
    var apiKey: String? = null
    var events: List<AmplitudeExposureEvent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both fields are required: an explicit null throws unexpectedNull here, while a missing
        // key throws missingProperty after endObject.
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "api_key",
            reader)
        1 -> events = listOfAmplitudeExposureEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AmplitudeEventBody(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "api_key", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AmplitudeEventBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api_key")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.name("events")
    listOfAmplitudeExposureEventAdapter.toJson(writer, value_.events)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AmplitudeEventBody").append(')') }
}
