/*
 * Converts EnvelopeApiResponse to and from JSON with Moshi's streaming reader and writer. Reading
 * walks the object's names, hands the one known key to a list adapter obtained from the supplied
 * Moshi instance, and skips every other name, so an absent key leaves the list null. Writing emits
 * the envelopes name even when the list is null.
 */
package com.weather.helios.module.liveramp.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EnvelopeApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EnvelopeApiResponse>() {
  /**
   * Matching against this option set makes selectName return 0 for envelopes and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("envelopes")

  private val nullableListOfEnvelopeEntryAdapter:
      JsonAdapter<List<EnvelopeEntry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EnvelopeEntry::class.java),
      emptySet(), "envelopes")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EnvelopeApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): EnvelopeApiResponse {
    var envelopes: List<EnvelopeEntry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> envelopes = nullableListOfEnvelopeEntryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace must be consumed before the result is built so the reader is positioned
    // after this object.
    reader.endObject()
    return EnvelopeApiResponse(
        envelopes = envelopes
    )
  }

  override fun toJson(writer: JsonWriter, value_: EnvelopeApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("envelopes")
    nullableListOfEnvelopeEntryAdapter.toJson(writer, value_.envelopes)
    writer.endObject()
  }
}
