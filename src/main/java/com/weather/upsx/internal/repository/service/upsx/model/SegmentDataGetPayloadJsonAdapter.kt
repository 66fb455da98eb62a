/*
 * Converts SegmentDataGetPayload to and from JSON objects with the keys userID, submittedData and
 * derivedData. When reading, each key is matched against a prebuilt option table, and its value
 * goes to a delegate adapter that the Moshi instance supplies at construction. The payload is
 * built only after the closing brace, so the order of keys in the input does not matter. When
 * writing, all three keys are emitted in a fixed order, including derivedData when it is null.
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
 * Auto generated Json Adapter for SegmentDataGetPayload by Moshi Codegen
 */
@SuppressWarnings(
    "RedundantExplicitType",
    "LocalVariableName",
    "RedundantVisibilityModifier"
)
public class SegmentDataGetPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SegmentDataGetPayload>() {
  /**
   * selectName returns the index into this list: 0 userID, 1 submittedData, 2 derivedData.
   * Reordering the names changes what each when branch below reads.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userID", "submittedData",
      "derivedData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userID")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "submittedData")

  /**
   * This is the same Map<String, Any> type as above but typed nullable, so a JSON null for
   * derivedData is kept as null rather than checked.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "derivedData")

  /**
   * Generated method to convert JSON [reader] into object of type SegmentDataGetPayload
   */
  @Throws(IOException::class)
  @SuppressWarnings("NestedBlockDepth")
  override fun fromJson(reader: JsonReader): SegmentDataGetPayload {
    // The locals start null so that a key missing from the input can be detected after the loop. A
    // repeated key simply overwrites the earlier value.
    var userID_: String? = null
    var submittedData_: Map<String, Any>? = null
    var derivedData_: Map<String, Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options. The name and its whole value are skipped, so extra
      // fields do not break parsing.
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // userID_
          userID_ = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("userID", "userID", reader)
        }
        1 -> {
          // submittedData_
          submittedData_ = mapOfStringAnyAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("submittedData", "submittedData", reader)
        }
        2 -> {
          // derivedData_
          derivedData_ = nullableMapOfStringAnyAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Only userID and submittedData are required. For example, {"userID":"a","submittedData":{}}
    // yields derivedData = null, while dropping submittedData throws a missing-property error.
    return SegmentDataGetPayload(
        userID = userID_ ?: throw Util.missingProperty("userID", "userID", reader),
        submittedData = submittedData_ ?: throw Util.missingProperty("submittedData", "submittedData", reader),
        derivedData = derivedData_
    )
  }

  /**
   * Generated method to convert given [value_] of type SegmentDataGetPayload into JSON using [writer]
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: SegmentDataGetPayload?) {
    // A null payload throws here. Callers who want null written must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userID")
    stringAdapter.toJson(writer, value_.userID)
    writer.name("submittedData")
    mapOfStringAnyAdapter.toJson(writer, value_.submittedData)
    writer.name("derivedData")
    // The derivedData name is written even when the value is null. With Moshi's default
    // serializeNulls off, that name is then left out of the output.
    nullableMapOfStringAnyAdapter.toJson(writer, value_.derivedData)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the built string, so the builder never grows.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SegmentDataGetPayload").append(')')
    }
}
