/*
 * Maps WinterInsightSupplement to and from a JSON object whose keys are the camelCase property
 * names themselves. fromJson fills one local per known key and skips any other key. It constructs
 * the object after the closing brace, so an empty object gives all five properties null. toJson
 * writes all five keys in declaration order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.collections.immutable.ImmutableList

public class WinterInsightSupplementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WinterInsightSupplement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("winterBoxTitle",
      "winterBoxKey", "winterBoxValue", "winterBoxLabel", "winterBoxTimeframe")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "winterBoxTitle")

  /**
   * One adapter serves all three list properties. Moshi's built-in collection support does not
   * cover ImmutableList, so constructing this class requires the Moshi instance to supply an
   * adapter for ImmutableList of String. Otherwise the lookup fails before any JSON is read.
   */
  private val nullableImmutableListOfNullableStringAdapter:
      JsonAdapter<ImmutableList<String?>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableList::class.java, String::class.java), emptySet(), "winterBoxKey")

  /**
   * The boxed Int keeps an absent timeframe as null rather than 0.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "winterBoxTimeframe")

  public override fun toString(): String = "GeneratedJsonAdapter(WinterInsightSupplement)"

  public override fun fromJson(reader: JsonReader): WinterInsightSupplement {
    var winterBoxTitle: String? = null
    var winterBoxKey: ImmutableList<String?>? = null
    var winterBoxValue: ImmutableList<String?>? = null
    var winterBoxLabel: ImmutableList<String?>? = null
    var winterBoxTimeframe: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 4 follow the order of names in options; a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> winterBoxTitle = nullableStringAdapter.fromJson(reader)
        1 -> winterBoxKey = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        2 -> winterBoxValue = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        3 -> winterBoxLabel = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        4 -> winterBoxTimeframe = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WinterInsightSupplement(
        winterBoxTitle = winterBoxTitle,
        winterBoxKey = winterBoxKey,
        winterBoxValue = winterBoxValue,
        winterBoxLabel = winterBoxLabel,
        winterBoxTimeframe = winterBoxTimeframe
    )
  }

  /**
   * A null instance is rejected. Null properties, including a null list, are passed to their
   * adapters, and the writer's serializeNulls setting decides whether those keys appear.
   */
  public override fun toJson(writer: JsonWriter, value_: WinterInsightSupplement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("winterBoxTitle")
    nullableStringAdapter.toJson(writer, value_.winterBoxTitle)
    writer.name("winterBoxKey")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.winterBoxKey)
    writer.name("winterBoxValue")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.winterBoxValue)
    writer.name("winterBoxLabel")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.winterBoxLabel)
    writer.name("winterBoxTimeframe")
    nullableIntAdapter.toJson(writer, value_.winterBoxTimeframe)
    writer.endObject()
  }
}
