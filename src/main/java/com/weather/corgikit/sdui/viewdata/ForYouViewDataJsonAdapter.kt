/*
 * Reads and writes ForYouViewData as a JSON object with a required key and a nullable response and
 * error, each handled by its own adapter. Reading fails if key is missing or null, while response
 * and error become null when they are absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForYouViewDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouViewData>() {
  /**
   * Indexes 0, 1 and 2 correspond to key, response and error in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response", "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableForYouResponseDataAdapter: JsonAdapter<ForYouResponseData?> =
    moshi.adapter(ForYouResponseData::class.java, emptySet(), "response")

  private val nullableForYouViewDataErrorAdapter: JsonAdapter<ForYouViewDataError?> =
    moshi.adapter(ForYouViewDataError::class.java, emptySet(), "error")

  override fun toString(): String {
    return buildString(36) {
      append("GeneratedJsonAdapter(").append("ForYouViewData").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): ForYouViewData {
    // Nullable here only to detect a missing key once the object has been read.
    var key: String? = null
    var response: ForYouResponseData? = null
    var error: ForYouViewDataError? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The key adapter returns null for an explicit JSON null, which is rejected at once rather
        // than left to the missing-key check.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        // Both nullable fields are left null when their names never appear.
        1 -> response = nullableForYouResponseDataAdapter.fromJson(reader)
        2 -> error = nullableForYouViewDataErrorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The missing-key check runs only after endObject, so a key anywhere in the object is accepted
    // regardless of order.
    return ForYouViewData(
      key = key ?: throw Util.missingProperty("key", "key", reader),
      response = response,
      error = error
    )
  }

  /**
   * Writes all three names in a fixed order, passing a null response or error to its nullable
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ForYouViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    nullableForYouResponseDataAdapter.toJson(writer, value_.response)
    writer.name("error")
    nullableForYouViewDataErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
