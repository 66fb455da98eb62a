/*
 * Reads and writes ScreenReader as a JSON object with two required string fields. fromJson walks
 * the object's keys, matching each name against a fixed options table and skipping any others. It
 * checks both fields only after the closing brace, then builds the object. toJson writes both
 * fields in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenReaderJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenReader>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for the left description, 1 for
     * the right, -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paginationLeftDesc",
            "paginationRightDesc")

      /**
       * One String adapter serves both fields.
       */
      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          emptySet(), "paginationLeftDesc")

      /**
       * The capacity of 34 is the length of "GeneratedJsonAdapter(ScreenReader)": 21 characters,
       * 12 for the class name and one closing parenthesis.
       */
      override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ScreenReader").append(')') }

      override fun fromJson(reader: JsonReader): ScreenReader {
        var paginationLeftDesc: String? = null
        var paginationRightDesc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // A JSON null here throws at once; if a key appears twice, the last value read is
            // kept.
            0 -> paginationLeftDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paginationLeftDesc", "paginationLeftDesc", reader)
            1 -> paginationRightDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paginationRightDesc", "paginationRightDesc", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // A key missing from the object makes this throw, naming the first absent field.
        return ScreenReader(
            paginationLeftDesc = paginationLeftDesc ?: throw Util.missingProperty("paginationLeftDesc", "paginationLeftDesc", reader),
            paginationRightDesc = paginationRightDesc ?: throw Util.missingProperty("paginationRightDesc", "paginationRightDesc", reader)
        )
      }

      /**
       * A null value is rejected; writing a nullable value needs nullSafe().
       */
      override fun toJson(writer: JsonWriter, value_: ScreenReader?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paginationLeftDesc")
        stringAdapter.toJson(writer, value_.paginationLeftDesc)
        writer.name("paginationRightDesc")
        stringAdapter.toJson(writer, value_.paginationRightDesc)
        writer.endObject()
      }
    }
