/*
 * Converts an ActivityInsightSupplement to and from a JSON object with twelve named fields. The
 * constructor builds six delegate adapters from the given Moshi instance, and reading and writing
 * share them, so fields of the same type use one delegate. fromJson reads names in any order,
 * matches each against the options table by index, decodes it with its delegate and leaves absent
 * fields null. toJson writes all twelve names in one fixed order, whatever order the input had.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.collections.immutable.ImmutableList

/**
 * Generated Moshi JSON adapter for [ActivityInsightSupplement].
 */
@Suppress(
  names = ["UNCHECKED_CAST", "UNUSED_EXPRESSION", "RedundantVisibilityModifier", "RedundantUnitReturnType",
      "LocalVariableName", "PropertyName", "RemoveRedundantQualifierName"],
)
class ActivityInsightSupplementJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivityInsightSupplement>() {
  /**
   * The position of each name here is the index that selectName returns, so the 0 to 11 branches
   * in fromJson must follow this order; moving or inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityBoxKey",
      "activityBoxLabel", "activityBoxValue", "dailyCategoryIndex", "dailyCategoryDay", "dailyIndex",
      "dailySevereAlert", "dayReference", "hourlyCategoryHour", "hourlyCategoryIndex", "nicestDays",
      "weeklySevereAlert")

  /**
   * Shared by activityBoxKey, activityBoxLabel and activityBoxValue; the last argument only names
   * a field for Moshi's error messages.
   */
  private val nullableImmutableListOfNullableStringAdapter:
      JsonAdapter<ImmutableList<String?>?> =
      moshi.adapter<ImmutableList<String?>?>(Types.newParameterizedType(ImmutableList::class.java,
      String::class.javaObjectType), emptySet(), "activityBoxKey")

  /**
   * Shared by dailyCategoryIndex and hourlyCategoryIndex.
   */
  private val nullableImmutableListOfIntAdapter: JsonAdapter<ImmutableList<Int>?> =
      moshi.adapter<ImmutableList<Int>?>(Types.newParameterizedType(ImmutableList::class.java,
      Int::class.javaObjectType), emptySet(), "dailyCategoryIndex")

  /**
   * Shared by dailyCategoryDay and hourlyCategoryHour.
   */
  private val nullableImmutableListOfLongAdapter: JsonAdapter<ImmutableList<Long>?> =
      moshi.adapter<ImmutableList<Long>?>(Types.newParameterizedType(ImmutableList::class.java,
      Long::class.javaObjectType), emptySet(), "dailyCategoryDay")

  /**
   * Shared by dailyIndex and dayReference.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "dailyIndex")

  /**
   * Shared by dailySevereAlert and weeklySevereAlert.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "dailySevereAlert")

  /**
   * The reflective type carries no Kotlin nullability, so this requests the same list-of-Long type
   * as the adapter above; only the declared Kotlin element type differs.
   */
  private val nullableImmutableListOfNullableLongAdapter: JsonAdapter<ImmutableList<Long?>?> =
      moshi.adapter<ImmutableList<Long?>?>(Types.newParameterizedType(ImmutableList::class.java,
      Long::class.javaObjectType), emptySet(), "nicestDays")

  /**
   * The capacity argument only presizes the builder; the text is always the same.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ActivityInsightSupplement").append(')') }

  override fun fromJson(reader: JsonReader): ActivityInsightSupplement {
    // Every local starts as null, so a field missing from the JSON reaches the constructor as
    // null, and a name that appears twice keeps its last value.
    var activityBoxKey: ImmutableList<String?>? = null
    var activityBoxLabel: ImmutableList<String?>? = null
    var activityBoxValue: ImmutableList<String?>? = null
    var dailyCategoryIndex: ImmutableList<Int>? = null
    var dailyCategoryDay: ImmutableList<Long>? = null
    var dailyIndex: Int? = null
    var dailySevereAlert: Boolean? = null
    var dayReference: Int? = null
    var hourlyCategoryHour: ImmutableList<Long>? = null
    var hourlyCategoryIndex: ImmutableList<Int>? = null
    var nicestDays: ImmutableList<Long?>? = null
    var weeklySevereAlert: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including any nested arrays or objects, so the reader
          // stays positioned at the next name.
          reader.skipValue()
        }
        0 -> activityBoxKey = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        1 -> activityBoxLabel = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        2 -> activityBoxValue = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        3 -> dailyCategoryIndex = nullableImmutableListOfIntAdapter.fromJson(reader)
        4 -> dailyCategoryDay = nullableImmutableListOfLongAdapter.fromJson(reader)
        5 -> dailyIndex = nullableIntAdapter.fromJson(reader)
        6 -> dailySevereAlert = nullableBooleanAdapter.fromJson(reader)
        7 -> dayReference = nullableIntAdapter.fromJson(reader)
        8 -> hourlyCategoryHour = nullableImmutableListOfLongAdapter.fromJson(reader)
        9 -> hourlyCategoryIndex = nullableImmutableListOfIntAdapter.fromJson(reader)
        10 -> nicestDays = nullableImmutableListOfNullableLongAdapter.fromJson(reader)
        11 -> weeklySevereAlert = nullableBooleanAdapter.fromJson(reader)
        else -> { }
      }
    }
    // This consumes the closing brace and must come after the loop has drained every name.
    reader.endObject()
    // The casts to lists with non-null elements are unchecked at runtime, so an element read as
    // null stays in the list that is handed to the constructor.
    return ActivityInsightSupplement(
      activityBoxKey = (activityBoxKey as ImmutableList<String>?),
      activityBoxLabel = (activityBoxLabel as ImmutableList<String>?),
      activityBoxValue = (activityBoxValue as ImmutableList<String>?),
      dailyCategoryIndex = dailyCategoryIndex,
      dailyCategoryDay = dailyCategoryDay,
      dailyIndex = dailyIndex,
      dailySevereAlert = dailySevereAlert,
      dayReference = dayReference,
      hourlyCategoryHour = hourlyCategoryHour,
      hourlyCategoryIndex = hourlyCategoryIndex,
      nicestDays = (nicestDays as ImmutableList<Long>?),
      weeklySevereAlert = weeklySevereAlert,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivityInsightSupplement?) {
    // A top-level null is rejected here; nullable properties are still written through their own
    // nullable delegates.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve names are written in this fixed order, each through the same delegate that reads
    // it.
    writer.beginObject()
    writer.name("activityBoxKey")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.activityBoxKey)
    writer.name("activityBoxLabel")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.activityBoxLabel)
    writer.name("activityBoxValue")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.activityBoxValue)
    writer.name("dailyCategoryIndex")
    nullableImmutableListOfIntAdapter.toJson(writer, value_.dailyCategoryIndex)
    writer.name("dailyCategoryDay")
    nullableImmutableListOfLongAdapter.toJson(writer, value_.dailyCategoryDay)
    writer.name("dailyIndex")
    nullableIntAdapter.toJson(writer, value_.dailyIndex)
    writer.name("dailySevereAlert")
    nullableBooleanAdapter.toJson(writer, value_.dailySevereAlert)
    writer.name("dayReference")
    nullableIntAdapter.toJson(writer, value_.dayReference)
    writer.name("hourlyCategoryHour")
    nullableImmutableListOfLongAdapter.toJson(writer, value_.hourlyCategoryHour)
    writer.name("hourlyCategoryIndex")
    nullableImmutableListOfIntAdapter.toJson(writer, value_.hourlyCategoryIndex)
    writer.name("nicestDays")
    nullableImmutableListOfNullableLongAdapter.toJson(writer, value_.nicestDays)
    writer.name("weeklySevereAlert")
    nullableBooleanAdapter.toJson(writer, value_.weeklySevereAlert)
    writer.endObject()
  }
}
