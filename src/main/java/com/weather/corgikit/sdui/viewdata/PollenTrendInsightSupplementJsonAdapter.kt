/*
 * Reads and writes PollenTrendInsightSupplement as a JSON object with the single field
 * "pollenType". In fromJson, the options table maps that name to index 0 and any other name to -1.
 * Both directions hand the list itself to an adapter obtained from the supplied Moshi instance. A
 * JSON null or an absent pollenType throws, while unknown fields are skipped together with their
 * values.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PollenTrendInsightSupplementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PollenTrendInsightSupplement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pollenType")

  private val listOfNullableIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "pollenType")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PollenTrendInsightSupplement").append(')') }

  public override fun fromJson(reader: JsonReader): PollenTrendInsightSupplement {
    var pollenType: List<Int>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, so it is never confused with an absent field.
        0 -> pollenType = listOfNullableIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pollenType", "pollenType", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null pollenType at this point can only mean the name never appeared, because an explicit
    // null has already thrown.
    return PollenTrendInsightSupplement(
      pollenType = pollenType ?: throw Util.missingProperty("pollenType", "pollenType", reader)
    )
  }

  /**
   * Null input is rejected rather than written as JSON null, so nullable use needs the nullSafe()
   * wrapper.
   */
  public override fun toJson(writer: JsonWriter, value: PollenTrendInsightSupplement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pollenType")
    listOfNullableIntAdapter.toJson(writer, value.pollenType)
    writer.endObject()
  }
}
