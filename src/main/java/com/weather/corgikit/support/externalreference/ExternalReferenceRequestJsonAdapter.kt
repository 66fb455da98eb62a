/*
 * Converts ExternalReferenceRequest to and from a JSON object with a required "reference" string
 * and a required "metaData" list. The list goes through an adapter Moshi builds for
 * List<MetaDataItem>, which in turn uses the MetaDataItem adapter for each element. While reading,
 * an explicit null fails as soon as it is read, a missing field fails once the object has closed,
 * and unknown names are skipped.
 */
package com.weather.corgikit.support.externalreference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ExternalReferenceRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExternalReferenceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reference", "metaData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reference")

  /**
   * Types.newParameterizedType keeps the element type, so the list adapter decodes each entry as a
   * MetaDataItem.
   */
  private val listOfMetaDataItemAdapter: JsonAdapter<List<MetaDataItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MetaDataItem::class.java), emptySet(),
      "metaData")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ExternalReferenceRequest").append(')') }

  override fun fromJson(reader: JsonReader): ExternalReferenceRequest {
    var reference: String? = null
    var metaData: List<MetaDataItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once with unexpectedNull instead of being treated as absent.
        0 -> reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
            "reference", reader)
        1 -> metaData = listOfMetaDataItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
            "metaData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so {"reference":"x"} reads fine but then fails with
    // missingProperty for metaData.
    return ExternalReferenceRequest(
        reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
        metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExternalReferenceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.name("metaData")
    listOfMetaDataItemAdapter.toJson(writer, value_.metaData)
    writer.endObject()
  }
}
