/*
 * Reads and writes EasterEggBackgroundVideoViewData as a JSON object with Moshi, mapping the "key"
 * and "response" names onto the class's two properties. fromJson walks the object's names once and
 * matches each against the options table. It builds the result only after the object is closed.
 * toJson always writes both names in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EasterEggBackgroundVideoViewDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EasterEggBackgroundVideoViewData>() {
  /**
   * The order here sets the indices selectName returns: 0 is "key" and 1 is "response".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val nullableEasterEggBackgroundVideoInstanceDataAdapter:
      JsonAdapter<EasterEggBackgroundVideoInstanceData?> =
      moshi.adapter(EasterEggBackgroundVideoInstanceData::class.java, emptySet(), "response")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("EasterEggBackgroundVideoViewData").append(')') }

  public override fun fromJson(reader: JsonReader): EasterEggBackgroundVideoViewData {
    var _reader: JsonReader = reader
    var key: String? = null
    var response: EasterEggBackgroundVideoInstanceData? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null for "key" throws here; an absent "key" is caught after the loop.
        0 -> key = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("key", "key", _reader)
        1 -> response = nullableEasterEggBackgroundVideoInstanceDataAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // A result of -1 means the name is not in options, so both the name and its value are
          // consumed to keep the reader aligned.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A key still null here was never seen, so missingProperty throws; response simply stays null
    // when absent.
    return EasterEggBackgroundVideoViewData(
        key = key ?: throw Util.missingProperty("key", "key", _reader),
        response = response,
    )
  }

  public override fun toJson(writer: JsonWriter, value: EasterEggBackgroundVideoViewData?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)

    writer.name("response")
    nullableEasterEggBackgroundVideoInstanceDataAdapter.toJson(writer, value.response)

    writer.endObject()
  }
}
