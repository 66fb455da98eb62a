/*
 * Converts between JSON objects with the keys fcst_dt_tm, fcst_dt_tm_tz_cd and fcst_dt_tm_tz_abbrv
 * and TropicalProjectedPosition values. One nullable string adapter reads and writes all three
 * values. fromJson clears one mask bit per key it sees. It uses the plain constructor only when
 * all three keys appeared; otherwise a reflective constructor fills the missing properties with
 * their defaults. toJson writes all three keys in a fixed order.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [TropicalProjectedPosition] with Moshi.
 */
public class TropicalProjectedPositionJsonAdapter(moshi: Moshi) :
    JsonAdapter<TropicalProjectedPosition>() {
  /**
   * The option order fixes the indexes that selectName returns: 0, 1 and 2 match the when branches
   * and mask bits 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fcst_dt_tm", "fcst_dt_tm_tz_cd",
      "fcst_dt_tm_tz_abbrv")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fcstDtTm")

  @Volatile
  private var constructorRef:
      Constructor<TropicalProjectedPosition>? = null

  /**
   * 47 is the exact length: a 21-character prefix, the 25-character class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TropicalProjectedPosition").append(')') }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): TropicalProjectedPosition {
    var fcstDtTm: String? = null
    var fcstDtTmTzCd: String? = null
    var fcstDtTmTzAbbrv: String? = null
    // Every bit starts set. Each recognised key clears its own bit, even when its value is JSON
    // null, so the mask records presence rather than non-null values.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // fcstDtTm
          fcstDtTm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // fcstDtTmTzCd
          fcstDtTmTzCd = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 for the time zone code key.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // fcstDtTmTzAbbrv
          fcstDtTmTzAbbrv = nullableStringAdapter.fromJson(reader)
          // Clears bit 2 for the abbreviation key.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. For example, reading only fcst_dt_tm and
    // fcst_dt_tm_tz_abbrv gives -1 & ~1 & ~4 = 0xfffffffa. That mask fails this test and leaves
    // bit 1 set, so fcstDtTmTzCd takes its default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters match so we can use the default constructor
      return TropicalProjectedPosition(
          fcstDtTm,
          fcstDtTmTzCd,
          fcstDtTmTzAbbrv
      )
    }

    // The looked-up constructor takes the three strings, the mask and a marker argument, and uses
    // the declared default for each set bit. The reference is cached in constructorRef and
    // published to other threads through @Volatile.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<TropicalProjectedPosition> =
        this.constructorRef ?: TropicalProjectedPosition::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        fcstDtTm,
        fcstDtTmTzCd,
        fcstDtTmTzAbbrv,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TropicalProjectedPosition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null properties are passed to the string adapter as null. Whether their keys are emitted
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("fcst_dt_tm")
    nullableStringAdapter.toJson(writer, value_.fcstDtTm)

    writer.name("fcst_dt_tm_tz_cd")
    nullableStringAdapter.toJson(writer, value_.fcstDtTmTzCd)

    writer.name("fcst_dt_tm_tz_abbrv")
    nullableStringAdapter.toJson(writer, value_.fcstDtTmTzAbbrv)

    writer.endObject()
  }
}
