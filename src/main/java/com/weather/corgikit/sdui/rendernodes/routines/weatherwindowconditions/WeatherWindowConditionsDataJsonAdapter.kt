/*
 * Converts WeatherWindowConditionsData to and from a JSON object using Moshi. Reading matches each
 * key against a fixed option table and stores values in nullable locals. The object is built only
 * after the closing brace, so all three fields must be present and non-null. Writing emits the
 * three fields in a fixed order and rejects a null root value.
 */
package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WeatherWindowConditionsDataJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherWindowConditionsData>() {
  /**
   * The index order here (0 headerText, 1 seeAllText, 2 conditions) must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("headerText", "seeAllText",
      "conditions")

  /**
   * A single String adapter serves both text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headerText")

  private val listOfWeatherWindowConditionDataAdapter:
      JsonAdapter<List<WeatherWindowConditionData>> = moshi.adapter(Types.newParameterizedType(List::class.java, WeatherWindowConditionData::class.java), emptySet(), "conditions")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WeatherWindowConditionsData").append(')') }

  public override fun fromJson(reader: JsonReader): WeatherWindowConditionsData {
    var headerText: String? = null
    var seeAllText: String? = null
    var conditions: List<WeatherWindowConditionData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index, or -1 for any key not in options. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> headerText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerText",
            "headerText", reader)
        1 -> seeAllText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seeAllText",
            "seeAllText", reader)
        2 -> conditions = listOfWeatherWindowConditionDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conditions", "conditions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught here rather than in the loop. An explicit JSON null was already
    // rejected by unexpectedNull.
    return WeatherWindowConditionsData(
        headerText = headerText ?: throw Util.missingProperty("headerText", "headerText", reader),
        seeAllText = seeAllText ?: throw Util.missingProperty("seeAllText", "seeAllText", reader),
        conditions = conditions ?: throw Util.missingProperty("conditions", "conditions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: WeatherWindowConditionsData?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output field order is fixed: headerText, then seeAllText, then conditions.
    writer.beginObject()
    writer.name("headerText")
    stringAdapter.toJson(writer, value.headerText)
    writer.name("seeAllText")
    stringAdapter.toJson(writer, value.seeAllText)
    writer.name("conditions")
    listOfWeatherWindowConditionDataAdapter.toJson(writer, value.conditions)
    writer.endObject()
  }
}
