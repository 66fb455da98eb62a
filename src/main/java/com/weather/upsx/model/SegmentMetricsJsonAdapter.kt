/*
 * Reads and writes SegmentMetrics as a JSON object with a single "metrics" key, whose value is a
 * string-keyed map handed to a map adapter taken from the Moshi instance. fromJson records in a
 * bit mask whether "metrics" was seen. It then either calls the constructor directly or reaches a
 * defaults-aware constructor by reflection, caching it across calls.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SegmentMetricsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SegmentMetrics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("metrics")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "metrics")

  @Volatile
  private var constructorRef: Constructor<SegmentMetrics>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SegmentMetrics").append(')') }

  override fun fromJson(reader: JsonReader): SegmentMetrics {
    var metrics: Map<String, Any?>? = null
    // All bits start set, and reading "metrics" clears bit 0, so -1 means the key was absent and
    // -2 means it was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          metrics = mapOfStringAnyAdapter.fromJson(reader)
          // An explicit JSON null for metrics is rejected rather than treated as absent.
          if (metrics == null) {
            throw Util.unexpectedNull(
                "metrics", "metrics", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -2) {
      SegmentMetrics(
        metrics = metrics!!
      )
    } else {
      // This branch runs only when "metrics" was absent. Passing the mask with bit 0 still set,
      // plus a null marker, lets the constructor supply its own value for metrics.
      val localConstructor = constructorRef
          ?: SegmentMetrics::class.java.getDeclaredConstructor(
              Map::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      localConstructor.newInstance(
          metrics,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SegmentMetrics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metrics")
    mapOfStringAnyAdapter.toJson(writer, value_.metrics)
    writer.endObject()
  }
}
