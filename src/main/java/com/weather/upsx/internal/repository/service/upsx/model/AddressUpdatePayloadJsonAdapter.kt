/*
 * Converts AddressUpdatePayload to and from a JSON object with keys EndpointID and Address, using
 * one Moshi String adapter for both. fromJson holds each value in a local, skips unknown keys, and
 * builds the payload only once the object is closed. toJson writes both keys in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddressUpdatePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressUpdatePayload>() {
  /**
   * selectName returns an index into this list, so 0 is EndpointID and 1 is Address; reordering
   * these names would misroute the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EndpointID", "Address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "EndpointID")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AddressUpdatePayload").append(')')
  }

  override fun fromJson(reader: JsonReader): AddressUpdatePayload {
    var endpointid: String? = null
    var address: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A key that is present with a null value fails here and names the field. A key that
            // is absent fails later, when the payload is built.
            endpointid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("EndpointID", "EndpointID", reader)
        }
        1 -> {
            address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Address", "Address", reader)
        }
        -1 -> {
          // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressUpdatePayload(
        EndpointID = endpointid ?: throw Util.missingProperty("EndpointID", "EndpointID", reader),
        Address = address ?: throw Util.missingProperty("Address", "Address", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressUpdatePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EndpointID")
    stringAdapter.toJson(writer, value_.EndpointID)
    writer.name("Address")
    stringAdapter.toJson(writer, value_.Address)
    writer.endObject()
  }
}
