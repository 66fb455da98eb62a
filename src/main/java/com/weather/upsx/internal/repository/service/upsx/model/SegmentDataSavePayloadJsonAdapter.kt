/*
 * Converts SegmentDataSavePayload to and from a JSON object whose only recognized key is data.
 * Reading loops over the object's names and skips the unknown ones. It parses data through a
 * Map<String, Any> adapter that Moshi supplies at construction, and it builds the payload after
 * the closing brace. Writing emits just the data key.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * GENERATED FILE
 * Auto generated Json Adapter for SegmentDataSavePayload by Moshi Codegen
 */
@SuppressWarnings(
    "RedundantExplicitType",
    "LocalVariableName",
    "RedundantVisibilityModifier"
)
public class SegmentDataSavePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SegmentDataSavePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

  /**
   * Generated method to convert JSON [reader] into object of type SegmentDataSavePayload
   */
  @Throws(IOException::class)
  @SuppressWarnings("NestedBlockDepth")
  override fun fromJson(reader: JsonReader): SegmentDataSavePayload {
    var data_: Map<String, Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 exists. For -1 names, both the name and its value are skipped.
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // data_
          data_ = mapOfStringAnyAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("data_", "data", reader)
        }
      }
    }
    reader.endObject()
    // For example, {"other":1} skips other, leaves data_ null and throws a missing-property error,
    // while {"data":{}} gives an empty map. A JSON null for data fails earlier with
    // unexpected-null.
    return SegmentDataSavePayload(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Generated method to convert given [value_] of type SegmentDataSavePayload into JSON using [writer]
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SegmentDataSavePayload?) {
    // A null payload throws. Wrap the adapter with nullSafe() to accept one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    mapOfStringAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SegmentDataSavePayload").append(')')
    }
}
