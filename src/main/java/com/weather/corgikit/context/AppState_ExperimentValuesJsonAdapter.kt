/*
 * Converts AppState.ExperimentValues to and from JSON as an empty object. Reading consumes and
 * discards every member and then builds a default instance, and writing emits an empty object
 * whatever the value holds.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppState_ExperimentValuesJsonAdapter(moshi: Moshi) : JsonAdapter<AppState.ExperimentValues>() {
  /**
   * With no names registered, selectName returns -1 for every member, so each one falls to the
   * skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  @Suppress("CheckResult")
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("AppState.ExperimentValues").append(')') }

  override fun fromJson(reader: JsonReader): AppState.ExperimentValues {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppState.ExperimentValues()
  }

  override fun toJson(writer: JsonWriter, value: AppState.ExperimentValues?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
