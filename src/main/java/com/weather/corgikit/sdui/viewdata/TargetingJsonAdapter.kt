/*
 * Converts Targeting to and from a JSON object with two optional string keys, adconfigid and
 * adzone. fromJson ignores unknown keys and leaves missing or null keys as null, so absent keys
 * never cause an error. toJson refuses a null Targeting and writes both keys.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TargetingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Targeting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adconfigid", "adzone")

  /**
   * Both properties share this single nullable string adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adconfigid")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Targeting").append(')') }


  override fun fromJson(reader: JsonReader): Targeting {
    var adconfigid: String? = null
    var adzone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A repeated key overwrites the earlier value; {"adzone":"x"} yields Targeting(null, "x").
        0 -> adconfigid = this.nullableStringAdapter.fromJson(reader)
        1 -> adzone = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Names not listed in options are skipped together with their value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Targeting(
        adconfigid = adconfigid,
        adzone = adzone
    )
  }

  override fun toJson(writer: JsonWriter, value_: Targeting?) {    if (value_ == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }

    writer.beginObject()
    writer.name("adconfigid")
    this.nullableStringAdapter.toJson(writer, value_.adconfigid)
    writer.name("adzone")
    this.nullableStringAdapter.toJson(writer, value_.adzone)
    writer.endObject()
  }

}
