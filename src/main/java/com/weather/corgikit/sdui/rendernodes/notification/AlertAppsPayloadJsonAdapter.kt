/*
 * Reads and writes AlertAppsPayload as a JSON object with one "alert" key, handing the nested
 * value to the Alert adapter looked up from Moshi at construction. Parsing records a matched
 * "alert" in a nullable local, skips every other key with its value, and checks that local only
 * after the object closes.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class AlertAppsPayloadJsonAdapter (
    moshi: Moshi
) : JsonAdapter<AlertAppsPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alert")

  private val alertAdapter: JsonAdapter<Alert> = moshi.adapter(Alert::class.java, emptySet(),
      "alert")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AlertAppsPayload").append(')') }

  @Suppress("ThrowableNotThrown")
  override fun fromJson(reader: JsonReader): AlertAppsPayload {
    var alert: Alert? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "alert" and -1 for any other key; a repeated "alert" key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> alert = alertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alert", "alert",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null under "alert" fails during the read, while an absent key fails only here, after
    // endObject.
    return AlertAppsPayload(
        alert = alert ?: throw Util.missingProperty("alert", "alert", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlertAppsPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alert")
    alertAdapter.toJson(writer, value_.alert)
    writer.endObject()
  }
}
