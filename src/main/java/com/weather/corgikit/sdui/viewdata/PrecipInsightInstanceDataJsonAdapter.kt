/*
 * Converts PrecipInsightInstanceData to and from JSON with Moshi, handing each property to an
 * adapter obtained once from the Moshi instance at construction. fromJson matches names against a
 * fixed option list, fills one local per property, and records in a bitmask which optional
 * properties appeared. When all of them appeared it calls the primary constructor; otherwise it
 * calls a defaults constructor, found by reflection and cached in constructorRef, that fills in
 * the rest. toJson writes all fifteen names in a fixed order. insightType is the one property
 * whose absence or null value makes parsing fail.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

public class PrecipInsightInstanceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrecipInsightInstanceData>() {
  /**
   * Order matters: selectName returns the index in this list, and both the when branches in
   * fromJson and the mask bits (index n clears bit 1 shl n) depend on it, so adding or reordering
   * names means updating all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("insightType", "insightText",
      "insightTextLong", "insightHeadline", "insightImage", "insightLinksElement",
      "insightLinksElementAnchor", "insightAlternativeURL", "insightValidTimeUtc",
      "insightPriority", "insightPriorityAlternative", "insightShowNotification",
      "insightShowWidget", "insightShowCard", "supplement")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "insightType")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "insightText")

  /**
   * This asks Moshi for the same reflected type as the adapter above, since String's object type
   * is String itself; the two differ only in the element nullability their Kotlin types declare.
   */
  private val nullableImmutableListOfNullableStringAdapter: JsonAdapter<ImmutableList<String?>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.javaObjectType),
      emptySet(), "insightTextLong")

  /**
   * The Long, Int and Boolean adapters use the boxed types, so a JSON null decodes to null instead
   * of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "insightValidTimeUtc")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "insightPriority")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "insightShowNotification")

  private val nullablePrecipInsightSupplementAdapter: JsonAdapter<PrecipInsightSupplement?> =
      moshi.adapter(PrecipInsightSupplement::class.java, emptySet(), "supplement")

  /**
   * Caches the defaults constructor after the first lookup; volatile so other threads see the
   * stored value, and concurrent first calls at worst each look it up and store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PrecipInsightInstanceData>? = null

  /**
   * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PrecipInsightInstanceData").append(')') }

  override fun fromJson(reader: JsonReader): PrecipInsightInstanceData {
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
    var supplement: PrecipInsightSupplement? = null
    // Starts with every bit set; reading an optional property clears its bit, so the bits still
    // set mark parameters the constructor should default. Bit 0, belonging to insightType, is
    // never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next
          // property, so unrecognized fields are ignored.
          reader.skipValue()
        }
        0 -> {
          // A value that decodes to null is rejected here with unexpectedNull; a name that never
          // appears is caught only after the loop, with missingProperty.
          insightType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insightType",
              "insightType", reader)
        }
        1 -> {
          insightText = nullableImmutableListOfStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed on
          // as null instead of letting the default apply.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          insightTextLong = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          insightHeadline = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          insightImage = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          insightLinksElement = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          insightLinksElementAnchor = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          insightAlternativeURL = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          insightValidTimeUtc = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          insightPriority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          insightPriorityAlternative = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          insightShowNotification = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          insightShowWidget = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          insightShowCard = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          supplement = nullablePrecipInsightSupplementAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
      }
    }
    reader.endObject()
    // 0xffff8001 is the mask once bits 1 through 14 are all cleared, meaning every optional
    // property was present, possibly as null; bits 0 and 15 to 31 stay set. Example: if only
    // insightType and insightText appear, mask0 is 0xfffffffd, so this test fails and the defaults
    // path runs.
    if (mask0 == 0xffff8001.toInt()) {
      return PrecipInsightInstanceData(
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
    // The parameter list is the fifteen property types followed by an int mask and the marker
    // type, the shape of Kotlin's synthetic constructor for default arguments; it must follow the
    // data class's parameter order exactly.
    val localConstructor: Constructor<PrecipInsightInstanceData> = this.constructorRef ?:
        PrecipInsightInstanceData::class.java.getDeclaredConstructor(String::class.java,
        ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
        ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
        ImmutableList::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, PrecipInsightSupplement::class.java, Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passing mask0 makes the constructor substitute defaults for parameters whose bits are set;
    // the trailing null fills the marker argument.
    return localConstructor.newInstance(
        insightType ?: throw Util.missingProperty("insightType", "insightType", reader),
        insightText,
        insightTextLong,
        insightHeadline,
        insightImage,
        insightLinksElement,
        insightLinksElementAnchor,
        insightAlternativeURL,
        insightValidTimeUtc,
        insightPriority,
        insightPriorityAlternative,
        insightShowNotification,
        insightShowWidget,
        insightShowCard,
        supplement,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrecipInsightInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nulls included, in the same order as options; whether a
    // null-valued name shows up in the output depends on the writer's serializeNulls setting.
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
    nullablePrecipInsightSupplementAdapter.toJson(writer, value_.supplement)
    writer.endObject()
  }
}
