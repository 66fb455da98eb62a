/*
 * Converts EnvelopeEntry to and from JSON through Moshi's streaming API. Reading collects the four
 * known fields into nullable locals, skips unknown names, and builds the entry only after the
 * closing brace, throwing when type or source is missing or null. Writing emits all four names in
 * a fixed order, reusing one nullable string adapter for both value and err.
 */
package com.weather.helios.module.liveramp.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnvelopeEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EnvelopeEntry>() {
  /**
   * Index order here fixes the numbers in fromJson's when branches, so reordering these names
   * would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "source", "value", "err")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "value")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EnvelopeEntry").append(')') }

  override fun fromJson(reader: JsonReader): EnvelopeEntry {
    // Locals start null so absence can be told apart from a parsed value; for example
    // {"source":"a"} leaves type null and ends in missingProperty.
    var type: Int? = null
    var source: String? = null
    var value: String? = null
    var err: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type fails here with unexpectedNull, separate from a missing
        // key caught below.
        0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
              "source", reader)
        2 -> value = nullableStringAdapter.fromJson(reader)
        3 -> err = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EnvelopeEntry(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        value = value,
        err = err
    )
  }

  override fun toJson(writer: JsonWriter, value_: EnvelopeEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("err")
    nullableStringAdapter.toJson(writer, value_.err)
    writer.endObject()
  }
}
