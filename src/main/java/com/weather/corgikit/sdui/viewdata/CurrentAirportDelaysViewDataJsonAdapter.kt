/*
 * Converts CurrentAirportDelaysViewData to and from JSON with Moshi. It requires a non-null key
 * and passes the optional response list to a list adapter, which Moshi builds from the element
 * type CurrentAirportDelaysInstanceData.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CurrentAirportDelaysViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrentAirportDelaysViewData>() {
  /**
   * selectName returns 0 for key and 1 for response, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val nullableListOfCurrentAirportDelaysInstanceDataAdapter:
      JsonAdapter<List<CurrentAirportDelaysInstanceData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CurrentAirportDelaysInstanceData::class.java), emptySet(), "response")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CurrentAirportDelaysViewData").append(')')
    }

  override fun fromJson(reader: JsonReader): CurrentAirportDelaysViewData {
    var key: String? = null
    var response: List<CurrentAirportDelaysInstanceData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // key is non-nullable, so a JSON null throws unexpectedNull here and an absent key throws
        // missingProperty after the object ends.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        // An absent response stays null, as the class declares no default for it.
        1 -> response = nullableListOfCurrentAirportDelaysInstanceDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrentAirportDelaysViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response
    )
  }

  /**
   * Writes both keys in order; a null value throws instead of writing JSON null, as the message
   * states.
   */
  override fun toJson(writer: JsonWriter, value_: CurrentAirportDelaysViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    nullableListOfCurrentAirportDelaysInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
