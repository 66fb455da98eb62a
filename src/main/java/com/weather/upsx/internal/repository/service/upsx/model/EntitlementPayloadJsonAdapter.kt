/*
 * Converts between EntitlementPayload and a JSON object with the string fields _id, name,
 * description and entitlementCode. One String adapter, obtained from Moshi at construction, reads
 * and writes all four values. fromJson collects fields into nullable locals in whatever order they
 * arrive and skips unknown names. It builds the payload only after the object closes, failing on
 * any null or missing field. toJson writes the four fields in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EntitlementPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntitlementPayload>() {
  /**
   * Positions in this list are the numbers selectName returns: 0 is _id, 1 is name, 2 is
   * description and 3 is entitlementCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id",
      "name",
      "description",
      "entitlementCode")

  /**
   * Shared by all four fields, even though it is requested under the _id name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_id")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EntitlementPayload").append(')') }

  public override fun fromJson(reader: JsonReader): EntitlementPayload {
    var _id: String? = null
    var name: String? = null
    var description: String? = null
    var entitlementCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, and an explicit JSON null for any of the
      // four fields throws immediately.
      when (reader.selectName(options)) {
        0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> entitlementCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "entitlementCode", "entitlementCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader positioned at the next name or
          // at the end of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field never seen fails here; for example, {"_id":"a","name":"b","description":"c"}
    // throws a missing-property error for entitlementCode.
    return EntitlementPayload(
        _id = _id ?: throw Util.missingProperty("_id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        entitlementCode = entitlementCode ?: throw Util.missingProperty("entitlementCode",
            "entitlementCode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EntitlementPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order is fixed and does not depend on the order in which the fields were read.
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("entitlementCode")
    stringAdapter.toJson(writer, value_.entitlementCode)
    writer.endObject()
  }
}
