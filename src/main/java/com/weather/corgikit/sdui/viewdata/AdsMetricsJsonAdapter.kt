/*
 * Converts AdsMetrics to and from a JSON object whose keys are adconfigid, adzone and pagecode,
 * using Moshi's streaming reader and writer. fromJson gathers each field into a nullable local,
 * rejects explicit nulls, skips unknown keys, and builds the object only if all three keys
 * appeared. toJson writes the three names in a fixed order, and one shared String adapter handles
 * every field.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdsMetricsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdsMetrics>() {
  /**
   * Index order here must match the when branches in fromJson (0 is adconfigid, 1 is adzone, 2 is
   * pagecode). Reordering one without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adconfigid", "adzone", "pagecode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adConfigId")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AdsMetrics").append(')') }

  public override fun fromJson(reader: JsonReader): AdsMetrics {
    var adConfigId: String? = null
    var adZone: String? = null
    var pageCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adConfigId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adConfigId",
            "adconfigid", reader)
        1 -> adZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adZone",
            "adzone", reader)
        2 -> pageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageCode",
            "pagecode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves its local null and fails here with missingProperty. A key
    // present with a JSON null has already failed above with unexpectedNull.
    return AdsMetrics(
        adConfigId = adConfigId ?: throw Util.missingProperty("adConfigId", "adconfigid",
            reader),
        adZone = adZone ?: throw Util.missingProperty("adZone", "adzone", reader),
        pageCode = pageCode ?: throw Util.missingProperty("pageCode", "pagecode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdsMetrics?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adconfigid")
    stringAdapter.toJson(writer, value_.adConfigId)
    writer.name("adzone")
    stringAdapter.toJson(writer, value_.adZone)
    writer.name("pagecode")
    stringAdapter.toJson(writer, value_.pageCode)
    writer.endObject()
  }
}
