/*
 * Converts DataPoint to and from a JSON object with "date" and "amount" keys, passing each value
 * to a Moshi adapter built once in the constructor. Reading accepts the keys in any order and
 * skips unknown ones, but throws if either value is null or missing. Writing always emits both
 * keys, in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

class DataPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataPoint>() {
  /**
   * Each name's position here is the index selectName returns: 0 for date and 1 for amount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "amount")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
      "amount")

  public override fun fromJson(reader: JsonReader): DataPoint {
    var date: Date? = null
    var amount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options, so both the name and its value are
      // skipped to keep the reader aligned.
      when (reader.selectName(options)) {
        0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its last value wins; a key that never appeared makes
    // Util.missingProperty throw a JsonDataException here.
    return DataPoint(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DataPoint?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of the text built below (21 + 9 + 1).
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DataPoint").append(')')
    }
}
