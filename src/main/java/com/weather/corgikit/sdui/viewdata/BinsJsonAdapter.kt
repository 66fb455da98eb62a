/*
 * Reads and writes Bins as a JSON object with the keys bin1 through bin5. One Bin adapter from
 * Moshi handles every slot. fromJson fills the slot whose option index matches the name and skips
 * any other name, while toJson writes all five keys in order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BinsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Bins>() {
  /**
   * Indices 0 to 4 from selectName map to bin1 to bin5 in the when below.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "bin1",
      "bin2",
      "bin3",
      "bin4",
      "bin5",
    )

  private val nullableBinAdapter: JsonAdapter<Bin?> =
    moshi.adapter(
      Bin::class.java,
      emptySet(),
      "bin1",
    )

  override fun toString(): String = "GeneratedJsonAdapter(Bins)"

  override fun fromJson(reader: JsonReader): Bins {
    reader.beginObject()
    var bin1: Bin? = null
    var bin2: Bin? = null
    var bin3: Bin? = null
    var bin4: Bin? = null
    var bin5: Bin? = null

    // Slots absent from the input stay null; an unknown key such as bin6 hits the -1 branch, where
    // both the name and the value are skipped so the reader stays aligned.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bin1 = nullableBinAdapter.fromJson(reader)
        }
        1 -> {
          bin2 = nullableBinAdapter.fromJson(reader)
        }
        2 -> {
          bin3 = nullableBinAdapter.fromJson(reader)
        }
        3 -> {
          bin4 = nullableBinAdapter.fromJson(reader)
        }
        4 -> {
          bin5 = nullableBinAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Bins(
      bin1,
      bin2,
      bin3,
      bin4,
      bin5,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Bins?) {
    // A null Bins throws here; callers that need null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("bin1")
    nullableBinAdapter.toJson(writer, value_.bin1)
    writer.name("bin2")
    nullableBinAdapter.toJson(writer, value_.bin2)
    writer.name("bin3")
    nullableBinAdapter.toJson(writer, value_.bin3)
    writer.name("bin4")
    nullableBinAdapter.toJson(writer, value_.bin4)
    writer.name("bin5")
    nullableBinAdapter.toJson(writer, value_.bin5)
    writer.endObject()
  }
}
