/*
 * Converts FifteenDayIntradayForcastInstanceData to and from a JSON object with "metadata" and
 * "forecasts" keys, handing each value to an adapter taken from the Moshi instance at
 * construction. fromJson tracks which keys arrived in a bit mask. It then calls either the primary
 * constructor or a reflectively found defaults constructor, which it caches in a volatile field.
 * toJson always writes both keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FifteenDayIntradayForcastInstanceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FifteenDayIntradayForcastInstanceData>() {
  /**
   * Index order matters: selectName returns 0 for "metadata" and 1 for "forecasts", matching the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metadata", "forecasts")

  private val fifteenDayIntradayForcastMetaDataAdapter:
      JsonAdapter<FifteenDayIntradayForcastMetaData> =
      moshi.adapter(FifteenDayIntradayForcastMetaData::class.java, emptySet(), "metadata")

  /**
   * Built for the parameterized type List<ForecastData>; the third argument names the property in
   * error messages.
   */
  private val listOfNullableForecastDataAdapter: JsonAdapter<List<ForecastData?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ForecastData::class.java),
      emptySet(), "forecasts")

  /**
   * Looked up on first use when forecasts is absent, then reused; Volatile makes a stored
   * reference visible to other threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FifteenDayIntradayForcastInstanceData>? = null

  override fun toString(): String =
      buildString(59) { append("GeneratedJsonAdapter(").append("FifteenDayIntradayForcastInstanceData").append(')') }

  override fun fromJson(reader: JsonReader): FifteenDayIntradayForcastInstanceData {
    reader.beginObject()
    var _metadata: FifteenDayIntradayForcastMetaData? = null
    var _forecasts: List<ForecastData?>? = null
    // Bit 1 is cleared once "forecasts" was read; otherwise its default value is used.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _metadata = fifteenDayIntradayForcastMetaDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("metadata", "metadata", reader)
        1 -> {
          _forecasts = listOfNullableForecastDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("forecasts", "forecasts", reader)
          // Clearing bit 1: -1 (0xffffffff) and 0xfffffffd gives 0xfffffffd, which is -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only if forecasts was read; a repeated key just overwrites the earlier value and clears
    // the same bit again.
    if (mask0 == 0xfffffffd.toInt()) {
      return FifteenDayIntradayForcastInstanceData(
          metadata = _metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
          forecasts = (_forecasts as List<ForecastData?> as List<ForecastData>)
      )
    } else {
      // Missing "forecasts": go through the synthetic constructor that fills in defaults.
      val localConstructor: Constructor<FifteenDayIntradayForcastInstanceData> =
          this.constructorRef ?: FifteenDayIntradayForcastInstanceData::class.java.getDeclaredConstructor(
              FifteenDayIntradayForcastMetaData::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow the defaults constructor's signature: the two properties, the mask (still
      // -1 here, so bit 1 marks forecasts as defaulted), and null for the marker parameter. A null
      // metadata throws before the call.
      return localConstructor.newInstance(
          _metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
          _forecasts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FifteenDayIntradayForcastInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written, metadata first, regardless of which were present when reading.
    writer.beginObject()
    writer.name("metadata")
    fifteenDayIntradayForcastMetaDataAdapter.toJson(writer, value_.metadata)
    writer.name("forecasts")
    listOfNullableForecastDataAdapter.toJson(writer, value_.forecasts)
    writer.endObject()
  }
}
