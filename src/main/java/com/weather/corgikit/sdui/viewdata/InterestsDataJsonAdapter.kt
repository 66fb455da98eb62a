/*
 * Reads and writes InterestsData as a JSON object of three required strings. fromJson records each
 * recognised field as it appears and throws at once when a present field is JSON null. After the
 * object ends, it throws if any field never appeared. Unknown names are skipped. toJson writes all
 * three fields in a fixed order and refuses a null value.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class InterestsDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InterestsData>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InterestsData").append(')') }

  /**
   * The order of these names sets the indices 0 to 2 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryName",
      "backgroundColorName", "backgroundColorCode")

  /**
   * One String adapter is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryName")

  public override fun fromJson(reader: JsonReader): InterestsData {
    // A local that is still null after the loop means that name was never seen, because an
    // explicit JSON null already throws inside the loop.
    var categoryName: String? = null
    var backgroundColorName: String? = null
    var backgroundColorCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Util.unexpectedNull builds the exception for a present value that is JSON null; the
        // elvis operator throws it immediately.
        0 -> categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName",
            "categoryName", reader)
        1 -> backgroundColorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColorName",
            "backgroundColorName", reader)
        2 -> backgroundColorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColorCode",
            "backgroundColorCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader aligned for the next entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run in declaration order, so for {} the error names categoryName
    // first.
    return InterestsData(
        categoryName = categoryName ?: throw Util.missingProperty("categoryName", "categoryName",
            reader),
        backgroundColorName = backgroundColorName ?: throw
            Util.missingProperty("backgroundColorName", "backgroundColorName", reader),
        backgroundColorCode = backgroundColorCode ?: throw
            Util.missingProperty("backgroundColorCode", "backgroundColorCode", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InterestsData?) {
    if (value_ == null) {
      // Callers that must write a null InterestsData have to wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryName")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("backgroundColorName")
    stringAdapter.toJson(writer, value_.backgroundColorName)
    writer.name("backgroundColorCode")
    stringAdapter.toJson(writer, value_.backgroundColorCode)
    writer.endObject()
  }
}
