/*
 * Reads and writes StormAdvisoryInfo as JSON through Moshi, sharing one nullable-string adapter
 * across the four string fields and using separate adapters for position, date and boolean, all
 * fetched when this adapter is built. fromJson collects values into locals while a bitmask records
 * which of the two defaulted fields were present. If both were present, the constructor is called
 * directly; otherwise the synthetic defaults constructor is called by reflection with the mask, so
 * absent parameters take their declared defaults. That constructor is looked up once and cached,
 * and toJson writes all seven keys in declaration order, nulls included.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

class StormAdvisoryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StormAdvisoryInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("storm_key", "storm_id", "storm_number", "storm_name",
      "currentposition", "adv_dt_tm", "final_advisory")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "stormKey")

  private val nullableStormCurrentPositionAdapter: JsonAdapter<StormCurrentPosition?> =
      moshi.adapter<StormCurrentPosition?>(StormCurrentPosition::class.java, emptySet(),
      "stormCurrentPosition")

  private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
      moshi.adapter<DateISO8601?>(DateISO8601::class.java, emptySet(), "advisoryTime")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "finalAdvisory")

  @Volatile
  private var constructorRef: Constructor<StormAdvisoryInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"StormAdvisoryInfo"})"

  override fun fromJson(reader: JsonReader): StormAdvisoryInfo {
    // All bits start set, meaning use the default; reading adv_dt_tm clears bit 5 and reading
    // final_advisory clears bit 6, matching those parameters' positions in the constructor.
    var mask0 = -1
    var stormKey: String? = null
    var stormId: String? = null
    var stormNumber: String? = null
    var stormName: String? = null
    var stormCurrentPosition: StormCurrentPosition? = null
    var advisoryTime: DateISO8601? = null
    // Starts as false rather than null so it can still be passed as the primitive boolean argument
    // when the key is missing; the set mask bit then makes the constructor use its own default.
    var finalAdvisory: Boolean? = false
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> stormKey = nullableStringAdapter.fromJson(reader)
        1 -> stormId = nullableStringAdapter.fromJson(reader)
        2 -> stormNumber = nullableStringAdapter.fromJson(reader)
        3 -> stormName = nullableStringAdapter.fromJson(reader)
        4 -> stormCurrentPosition = nullableStormCurrentPositionAdapter.fromJson(reader)
        5 -> {
          advisoryTime = nullableDateISO8601Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // An explicit null for final_advisory throws instead of falling back to false.
          finalAdvisory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalAdvisory", "final_advisory", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when bits 5 and 6 were both cleared. For example, JSON
    // holding final_advisory but no adv_dt_tm leaves the mask at 0xffffffbf, so the reflective
    // branch runs and advisoryTime takes its null default.
    if (mask0 == 0xffffff9f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StormAdvisoryInfo(
          stormKey = stormKey,
          stormId = stormId,
          stormNumber = stormNumber,
          stormName = stormName,
          stormCurrentPosition = stormCurrentPosition,
          advisoryTime = advisoryTime,
          finalAdvisory = finalAdvisory as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (DefaultConstructorMarker is the last argument)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StormAdvisoryInfo> = this.constructorRef ?:
          StormAdvisoryInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, StormCurrentPosition::class.java,
          DateISO8601::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, and the mask tells the
      // synthetic constructor which arguments to replace with defaults.
      return localConstructor.newInstance(
          stormKey,
          stormId,
          stormNumber,
          stormName,
          stormCurrentPosition,
          advisoryTime,
          finalAdvisory,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StormAdvisoryInfo?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storm_key")
    nullableStringAdapter.toJson(writer, value_.stormKey)
    writer.name("storm_id")
    nullableStringAdapter.toJson(writer, value_.stormId)
    writer.name("storm_number")
    nullableStringAdapter.toJson(writer, value_.stormNumber)
    writer.name("storm_name")
    nullableStringAdapter.toJson(writer, value_.stormName)
    writer.name("currentposition")
    nullableStormCurrentPositionAdapter.toJson(writer, value_.stormCurrentPosition)
    writer.name("adv_dt_tm")
    nullableDateISO8601Adapter.toJson(writer, value_.advisoryTime)
    writer.name("final_advisory")
    booleanAdapter.toJson(writer, value_.finalAdvisory)
    writer.endObject()
  }
}
