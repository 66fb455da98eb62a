/*
 * Reads and writes the single "storms" field of a tropical bento card as JSON, using a list
 * adapter for StormInfo elements that comes from the supplied Moshi. Reading walks the object once
 * and skips any other name. Writing emits the "storms" name whether or not the list is null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TropicalBentoCardInstanceDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TropicalBentoCardInstanceData>() {
  /**
   * selectName returns 0 for "storms", which is the index the switch in fromJson relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("storms")

  private val nullableListOfNullableStormInfoAdapter:
      JsonAdapter<List<StormInfo?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StormInfo::class.java), emptySet(), "storms")

  override fun toString(): String = "GeneratedJsonAdapter(TropicalBentoCardInstanceData)"

  public override fun fromJson(reader: JsonReader): TropicalBentoCardInstanceData {
    var storms: List<StormInfo?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "storms" repeats, the later value overwrites the earlier one. If it is absent, storms
        // stays null.
        0 -> storms = nullableListOfNullableStormInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TropicalBentoCardInstanceData(
        storms = (storms as List<StormInfo>?),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TropicalBentoCardInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storms")
    nullableListOfNullableStormInfoAdapter.toJson(writer, value_.storms)
    writer.endObject()
  }
}
