/*
 * Converts LowBandwidthHeaderBiddingExpData to and from JSON with Moshi. Reading matches keys
 * against a fixed name list, reads values through per-type adapters, and clears one mask bit per
 * field seen. The mask then picks between a direct constructor call and a reflective call that
 * lets Kotlin apply defaults.
 */
package com.weather.helios.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LowBandwidthHeaderBiddingExpDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LowBandwidthHeaderBiddingExpData>() {
  /**
   * selectName returns 0, 1 or 2 in this order, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "headerBidding", "bandwidthThreshold")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "headerBidding")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "bandwidthThreshold")

  /**
   * Caches the reflected defaults constructor; volatile so other threads see it, and a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<LowBandwidthHeaderBiddingExpData>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("LowBandwidthHeaderBiddingExpData").append(')') }

  override fun fromJson(reader: JsonReader): LowBandwidthHeaderBiddingExpData {
    // These start values are placeholders: an absent field keeps its mask bit set, so the declared
    // default replaces them.
    var `type`: String? = null
    var headerBidding: Boolean? = false
    var bandwidthThreshold: Double? = 0.0
    reader.beginObject()
    // All bits start set; a set bit among the low three tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of falling back to the default.
          `type` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          headerBidding = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("headerBidding", "headerBidding", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bandwidthThreshold = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bandwidthThreshold", "bandwidthThreshold", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared, so every field was present; reading only type
    // and headerBidding leaves 0xfffffffc, sending bandwidthThreshold to its default.
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == 0xfffffff8.toInt()) {
      LowBandwidthHeaderBiddingExpData(
          `type` = `type`!!,
          headerBidding = headerBidding!!,
          bandwidthThreshold = bandwidthThreshold!!
      )
    } else {
      val localConstructor: Constructor<LowBandwidthHeaderBiddingExpData> =
          this.constructorRef ?: LowBandwidthHeaderBiddingExpData::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      localConstructor.newInstance(
          `type`,
          headerBidding,
          bandwidthThreshold,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LowBandwidthHeaderBiddingExpData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three fields are written even when they equal their defaults.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("headerBidding")
    booleanAdapter.toJson(writer, value_.headerBidding)
    writer.name("bandwidthThreshold")
    doubleAdapter.toJson(writer, value_.bandwidthThreshold)
    writer.endObject()
  }
}
