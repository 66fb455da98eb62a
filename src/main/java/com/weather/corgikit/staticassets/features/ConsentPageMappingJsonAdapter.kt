/*
 * Converts a ConsentPageMapping to and from a JSON object with two required string keys, consent
 * and pageKey, using one shared String adapter. When reading, both keys must be present and
 * non-null. There are no defaults, so no mask or reflected constructor is used.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConsentPageMappingJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConsentPageMapping>() {
  private val options: JsonReader.Options = JsonReader.Options.of("consent", "pageKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "consent")

  /**
   * 40 is the exact length of the result: a 21-character prefix, the 18-character class name and a
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ConsentPageMapping").append(')') }

  public override fun fromJson(reader: JsonReader): ConsentPageMapping {
    var consent: String? = null
    var pageKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null fails here with unexpectedNull, while a missing key is reported by
        // missingProperty only after the object closes.
        0 -> consent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consent",
            "consent", reader)
        1 -> pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey",
            "pageKey", reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    return ConsentPageMapping(
      consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
      pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader)
    )
  }

  /**
   * Both keys are always written, in the same order fromJson lists them.
   */
  public override fun toJson(writer: JsonWriter, value_: ConsentPageMapping?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consent")
    stringAdapter.toJson(writer, value_.consent)
    writer.name("pageKey")
    stringAdapter.toJson(writer, value_.pageKey)
    writer.endObject()
  }
}
