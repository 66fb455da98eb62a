/*
 * Converts SegmentMetricsDataGetPayload to and from a JSON object with the keys metrics, userId
 * and endpointId. Every field is nullable, so reading has no missing-property or unexpected-null
 * checks. Unknown names are skipped, and known ones go to a nullable map or string adapter
 * obtained from Moshi at construction. Absent keys leave their field null. Writing emits all three
 * names in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * GENERATED FILE
 * Auto generated Json Adapter for SegmentMetricsDataGetPayload by Moshi Codegen
 */
@SuppressWarnings(
    "RedundantExplicitType",
    "LocalVariableName",
    "RedundantVisibilityModifier"
)
public class SegmentMetricsDataGetPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SegmentMetricsDataGetPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("metrics", "userId", "endpointId")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "metrics")

  /**
   * This one nullable string adapter serves both userId and endpointId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

  /**
   * Generated method to convert JSON [reader] into object of type SegmentMetricsDataGetPayload
   */
  @Throws(IOException::class)
  @SuppressWarnings("NestedBlockDepth")
  override fun fromJson(reader: JsonReader): SegmentMetricsDataGetPayload {
    var metrics_: Map<String, Any>? = null
    var userId_: String? = null
    var endpointId_: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The branches follow the positions in options: 0 metrics, 1 userId, 2 endpointId. -1 skips
      // an unknown name and its value.
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // metrics_
          metrics_ = nullableMapOfStringAnyAdapter.fromJson(reader)
        }
        1 -> {
          // userId_
          userId_ = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // endpointId_
          endpointId_ = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // For example, {"userId":"u1"} yields metrics = null, userId = "u1" and endpointId = null,
    // while {} yields all three as null.
    return SegmentMetricsDataGetPayload(
        metrics = metrics_,
        userId = userId_,
        endpointId = endpointId_
    )
  }

  /**
   * Generated method to convert given [value_] of type SegmentMetricsDataGetPayload into JSON using [writer]
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SegmentMetricsDataGetPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metrics")
    // A name is written even for a null field. With Moshi's default serializeNulls off, that name
    // is omitted from the output.
    nullableMapOfStringAnyAdapter.toJson(writer, value_.metrics)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("endpointId")
    nullableStringAdapter.toJson(writer, value_.endpointId)
    writer.endObject()
  }

  /**
   * 50 is the exact length of the built string.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SegmentMetricsDataGetPayload").append(')')
    }
}
