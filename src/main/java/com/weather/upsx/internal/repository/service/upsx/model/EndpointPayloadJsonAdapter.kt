/*
 * Converts between EndpointPayload and a JSON object holding a single endpointId string. The
 * constructor gets one String adapter from the given Moshi instance, and both fromJson and toJson
 * pass the field value through it. Reading accepts the field anywhere in the object and ignores
 * unknown names. It fails if endpointId is null or absent. Writing always emits exactly that one
 * field.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EndpointPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndpointPayload>() {
  /**
   * Prepared name list for selectName: a result of 0 means endpointId, and -1 means any name not
   * listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endpointId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endpointId")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("EndpointPayload").append(')') }

  public override fun fromJson(reader: JsonReader): EndpointPayload {
    var endpointId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once; if the name repeats, the last value read wins.
        0 ->
          endpointId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpointId",
              "endpointId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed along with the name, or the next selectName call would land
          // on the value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the whole object is consumed, so an object with no endpointId, such as
    // {}, fails here with a missing-property error.
    return EndpointPayload(
        endpointId = endpointId ?: throw Util.missingProperty("endpointId", "endpointId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EndpointPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpointId")
    stringAdapter.toJson(writer, value_.endpointId)
    writer.endObject()
  }
}
