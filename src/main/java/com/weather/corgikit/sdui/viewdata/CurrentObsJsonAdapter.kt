/*
 * Converts CurrentObs to and from a JSON object with the single recognised key advisoryinfo, whose
 * value goes to a StormAdvisoryInfo adapter looked up from the Moshi instance at construction.
 * fromJson skips every other key and leaves the property null when advisoryinfo is absent. toJson
 * rejects a null root and always names advisoryinfo.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CurrentObsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentObs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("advisoryinfo")

  private val nullableStormAdvisoryInfoAdapter: JsonAdapter<StormAdvisoryInfo?> =
      moshi.adapter(StormAdvisoryInfo::class.java, emptySet(), "stormAdvisoryInfo")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CurrentObs").append(')') }

  public override fun fromJson(reader: JsonReader): CurrentObs {
    var stormAdvisoryInfo: StormAdvisoryInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for advisoryinfo and -1 for any other name, and it leaves that name
      // unconsumed, so both skip calls are needed.
      when (reader.selectName(options)) {
        0 -> stormAdvisoryInfo = nullableStormAdvisoryInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrentObs(
      stormAdvisoryInfo = stormAdvisoryInfo
    )
  }

  public override fun toJson(writer: JsonWriter, value: CurrentObs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("advisoryinfo")
    nullableStormAdvisoryInfoAdapter.toJson(writer, value.stormAdvisoryInfo)
    writer.endObject()
  }
}
