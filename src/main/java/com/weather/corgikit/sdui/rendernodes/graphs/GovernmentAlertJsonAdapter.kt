/*
 * Converts GovernmentAlert to and from a JSON object with "title" and "description" string fields
 * through Moshi. fromJson matches each name by its index in options and skips unknown names, while
 * toJson writes both names in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GovernmentAlertJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GovernmentAlert>() {
  /**
   * Indexes 0 and 1 here must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  public override fun toString(): String = "GeneratedJsonAdapter(GovernmentAlert)"

  public override fun fromJson(reader: JsonReader): GovernmentAlert {
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing field stays null, and a repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value are skipped, so the reader stays aligned for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GovernmentAlert(
        title = title,
        description = description,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GovernmentAlert?) {
    // Callers that need to write null alerts wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
