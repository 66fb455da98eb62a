/*
 * Converts ActivityInsightInstanceData to and from JSON objects by passing each property to a
 * Moshi adapter obtained once in the constructor. fromJson walks the object's keys, matches each
 * against a fixed name table whose positions line up with the when branches, and holds the values
 * in locals. It builds the data object only after the closing brace, which is where a missing
 * insightType is detected. toJson writes the same fifteen names in the same order, and the adapter
 * fields are reused across calls.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

/**
 * Every delegate adapter is requested during construction, so the given Moshi must be able to
 * adapt ImmutableList, or construction fails before any JSON is read.
 */
@Suppress("LocalVariableName")
public class ActivityInsightInstanceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityInsightInstanceData>() {
  /**
   * A name's position in this table is the index selectName returns: 0 is insightType and 14 is
   * supplement. Inserting or reordering a name means renumbering the when branches in fromJson to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("insightType", "insightText", "insightTextLong",
      "insightHeadline", "insightImage", "insightLinksElement", "insightLinksElementAnchor",
      "insightAlternativeURL", "insightValidTimeUtc", "insightPriority", "insightPriorityAlternative",
      "insightShowNotification", "insightShowWidget", "insightShowCard", "supplement")

  /**
   * Used only for insightType, the one property that fromJson rejects when it is null or absent.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "insightType")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter<ImmutableList<String>?>(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "insightText")

  /**
   * Requests the same Java type as the adapter above, because element nullability exists only in
   * Kotlin and is not part of the runtime type.
   */
  private val nullableImmutableListOfNullableStringAdapter:
      JsonAdapter<ImmutableList<String?>?> =
      moshi.adapter<ImmutableList<String?>?>(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "insightTextLong")

  /**
   * javaObjectType asks for the boxed java.lang.Long, so the Kotlin Long? maps to a reference
   * type; the Int and Boolean adapters below work the same way.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "insightValidTimeUtc")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "insightPriority")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "insightShowNotification")

  private val nullableActivityInsightSupplementAdapter: JsonAdapter<ActivityInsightSupplement?> =
      moshi.adapter<ActivityInsightSupplement?>(ActivityInsightSupplement::class.java, emptySet(),
      "supplement")

  /**
   * The capacity of 49 is the exact result length: 21 characters of prefix, 27 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ActivityInsightInstanceData").append(')') }

  /**
   * Each local starts as null, so an absent key leaves it null. A repeated key overwrites the
   * earlier value. The reader must be positioned at the start of an object, or beginObject fails.
   */
  public override fun fromJson(reader: JsonReader): ActivityInsightInstanceData {
    var insightType: String? = null
    var insightText: ImmutableList<String>? = null
    var insightTextLong: ImmutableList<String?>? = null
    var insightHeadline: ImmutableList<String?>? = null
    var insightImage: ImmutableList<String?>? = null
    var insightLinksElement: ImmutableList<String?>? = null
    var insightLinksElementAnchor: ImmutableList<String?>? = null
    var insightAlternativeURL: ImmutableList<String?>? = null
    var insightValidTimeUtc: Long? = null
    var insightPriority: Int? = null
    var insightPriorityAlternative: Int? = null
    var insightShowNotification: Boolean? = null
    var insightShowWidget: Boolean? = null
    var insightShowCard: Boolean? = null
    var supplement: ActivityInsightSupplement? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, including nested arrays or objects, so the reader
          // stays aligned on the next key.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here at once, with the reader's path in the error.
          // An absent key is caught only after the loop.
          insightType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insightType",
              "insightType", reader)
        }
        1 -> {
          // Whatever the delegate returns is stored as it is; no default is substituted.
          insightText = nullableImmutableListOfStringAdapter.fromJson(reader)
        }
        2 -> {
          insightTextLong = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        }
        3 -> {
          insightHeadline = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        }
        4 -> {
          insightImage = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        }
        5 -> {
          insightLinksElement = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        }
        6 -> {
          insightLinksElementAnchor = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        }
        7 -> {
          insightAlternativeURL = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
        }
        8 -> {
          insightValidTimeUtc = nullableLongAdapter.fromJson(reader)
        }
        9 -> {
          insightPriority = nullableIntAdapter.fromJson(reader)
        }
        10 -> {
          insightPriorityAlternative = nullableIntAdapter.fromJson(reader)
        }
        11 -> {
          insightShowNotification = nullableBooleanAdapter.fromJson(reader)
        }
        12 -> {
          insightShowWidget = nullableBooleanAdapter.fromJson(reader)
        }
        13 -> {
          insightShowCard = nullableBooleanAdapter.fromJson(reader)
        }
        14 -> {
          supplement = nullableActivityInsightSupplementAdapter.fromJson(reader)
        }
      }
    }
    // Consuming the closing brace leaves the caller's reader positioned after this object.
    reader.endObject()
    // The casts only change the declared element nullability. They check nothing at runtime, since
    // generic element types are erased.
    return ActivityInsightInstanceData(
        insightType = insightType ?: throw Util.missingProperty("insightType", "insightType",
            reader),
        insightText = insightText,
        insightTextLong = (insightTextLong as ImmutableList<String>?),
        insightHeadline = (insightHeadline as ImmutableList<String>?),
        insightImage = (insightImage as ImmutableList<String>?),
        insightLinksElement = (insightLinksElement as ImmutableList<String>?),
        insightLinksElementAnchor = (insightLinksElementAnchor as ImmutableList<String>?),
        insightAlternativeURL = (insightAlternativeURL as ImmutableList<String>?),
        insightValidTimeUtc = insightValidTimeUtc,
        insightPriority = insightPriority,
        insightPriorityAlternative = insightPriorityAlternative,
        insightShowNotification = insightShowNotification,
        insightShowWidget = insightShowWidget,
        insightShowCard = insightShowCard,
        supplement = supplement
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ActivityInsightInstanceData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written on each call, in options-table order, and null properties are passed
    // to their adapters. Whether a null pair appears in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("insightType")
    stringAdapter.toJson(writer, value_.insightType)
    writer.name("insightText")
    nullableImmutableListOfStringAdapter.toJson(writer, value_.insightText)
    writer.name("insightTextLong")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightTextLong)
    writer.name("insightHeadline")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightHeadline)
    writer.name("insightImage")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightImage)
    writer.name("insightLinksElement")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightLinksElement)
    writer.name("insightLinksElementAnchor")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightLinksElementAnchor)
    writer.name("insightAlternativeURL")
    nullableImmutableListOfNullableStringAdapter.toJson(writer, value_.insightAlternativeURL)
    writer.name("insightValidTimeUtc")
    nullableLongAdapter.toJson(writer, value_.insightValidTimeUtc)
    writer.name("insightPriority")
    nullableIntAdapter.toJson(writer, value_.insightPriority)
    writer.name("insightPriorityAlternative")
    nullableIntAdapter.toJson(writer, value_.insightPriorityAlternative)
    writer.name("insightShowNotification")
    nullableBooleanAdapter.toJson(writer, value_.insightShowNotification)
    writer.name("insightShowWidget")
    nullableBooleanAdapter.toJson(writer, value_.insightShowWidget)
    writer.name("insightShowCard")
    nullableBooleanAdapter.toJson(writer, value_.insightShowCard)
    writer.name("supplement")
    nullableActivityInsightSupplementAdapter.toJson(writer, value_.supplement)
    writer.endObject()
  }
}
