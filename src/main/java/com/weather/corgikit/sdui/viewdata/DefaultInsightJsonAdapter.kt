/*
 * Converts DefaultInsight to and from a JSON object by field name, sharing one Moshi adapter per
 * field type. fromJson reads keys in any order into locals and clears one bit of mask for each
 * defaulted property it sees. It then builds the object in one of two ways: directly, when all
 * fourteen defaulted properties were present, or otherwise through DefaultInsight's synthetic
 * defaults constructor. That constructor is looked up once by reflection and cached in
 * constructorRef. toJson writes all fifteen property names in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class DefaultInsightJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultInsight>() {
  /**
   * The index of each name here is what selectName returns, so the branches in fromJson must keep
   * this order. Unknown names yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("insightType",
      "insightText", "insightTextLong", "insightHeadline", "insightImage", "insightLinksElement",
      "insightLinksElementAnchor", "insightAlternativeURL", "insightValidTimeUtc",
      "insightPriority", "insightPriorityAlternative", "insightShowNotification",
      "insightShowWidget", "insightShowCard", "supplement")

  /**
   * Used only for insightType, which must be non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "insightType")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "insightText")

  /**
   * Shared by the six list properties from insightTextLong through insightAlternativeURL.
   */
  private val nullableImmutableListOfNullableStringAdapter: JsonAdapter<ImmutableList<String?>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "insightTextLong")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "insightValidTimeUtc")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "insightPriority")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "insightShowNotification")

  /**
   * Reads supplement as a map of String keys to arbitrary values. fromJson rejects a JSON null
   * here.
   */
  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "supplement")

  /**
   * Caches the reflectively found defaults constructor. It is volatile so a value set by one
   * thread is seen by others. If two threads race, each looks the constructor up and either result
   * works.
   */
  @Volatile
  private var constructorRef: Constructor<DefaultInsight>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DefaultInsight").append(')') }

  /**
   * Keys may come in any order and may repeat, and a repeated key overwrites the earlier value. An
   * absent key leaves its local null and its mask bit set.
   */
  override fun fromJson(reader: JsonReader): DefaultInsight {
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
    var supplement: Map<String, Any?>? = null
    // Starts with all 32 bits set. Bit i stands for the property at options index i. Clearing the
    // bit means the JSON supplied that value, so the constructor must not use its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No mask bit is cleared here. Bit 0 stays set, and an absent insightType is reported with
        // missingProperty after the loop.
        0 -> {
            // insightType was null but it's non-nullable.
            insightType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insightType", "insightType", reader)
        }
        // Each branch clears the bit for its index: index 1 clears 0x2, and index 14 clears
        // 0x4000. An explicit JSON null still clears the bit, so the null is passed instead of the
        // default.
        1 -> {
            insightText = nullableImmutableListOfStringAdapter.fromJson(reader)
            mask = mask and 0x2.inv()
        }
        2 -> {
            insightTextLong = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
            mask = mask and 0x4.inv()
        }
        3 -> {
            insightHeadline = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
            mask = mask and 0x8.inv()
        }
        4 -> {
            insightImage = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
            mask = mask and 0x10.inv()
        }
        5 -> {
            insightLinksElement = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
            mask = mask and 0x20.inv()
        }
        6 -> {
            insightLinksElementAnchor = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
            mask = mask and 0x40.inv()
        }
        7 -> {
            insightAlternativeURL = nullableImmutableListOfNullableStringAdapter.fromJson(reader)
            mask = mask and 0x80.inv()
        }
        8 -> {
            insightValidTimeUtc = nullableLongAdapter.fromJson(reader)
            mask = mask and 0x100.inv()
        }
        9 -> {
            insightPriority = nullableIntAdapter.fromJson(reader)
            mask = mask and 0x200.inv()
        }
        10 -> {
            insightPriorityAlternative = nullableIntAdapter.fromJson(reader)
            mask = mask and 0x400.inv()
        }
        11 -> {
            insightShowNotification = nullableBooleanAdapter.fromJson(reader)
            mask = mask and 0x800.inv()
        }
        12 -> {
            insightShowWidget = nullableBooleanAdapter.fromJson(reader)
            mask = mask and 0x1000.inv()
        }
        13 -> {
            insightShowCard = nullableBooleanAdapter.fromJson(reader)
            mask = mask and 0x2000.inv()
        }
        14 -> {
            // A JSON null throws here even though the local is nullable. An absent key instead
            // leaves supplement null with bit 14 set, so its default is used.
            supplement = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplement", "supplement", reader)
            mask = mask and 0x4000.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both calls are needed. skipName drops the key and skipValue consumes its whole
            // value, nested objects included, so the loop resumes at the next key.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8001 means bits 1 through 14 are all cleared, so every defaulted property appeared in
    // the JSON; bit 0 and the high bits stay set. For example, if only insightImage is missing,
    // mask is 0xffff8011 and the reflective path runs. The list casts drop element nullability
    // without checking the elements. supplement!! cannot fail here, because bit 14 is cleared only
    // after a non-null read.
    if (mask == 0xffff8001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DefaultInsight(
        insightType = insightType ?: throw Util.missingProperty("insightType", "insightType", reader),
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
        supplement = (supplement!! as Map<String, Any>)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: DefaultInsight::class.java.getDeclaredConstructor(
            String::class.java, ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java, Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
    // Arguments follow the constructor's parameter order, then mask, then null for the marker. Set
    // bits make the synthetic constructor substitute defaults for those parameters. Exceptions
    // thrown inside the constructor arrive wrapped in InvocationTargetException.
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
      mask,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value throws NullPointerException, so callers that need nulls wrap this adapter with
   * nullSafe. Each name is written before its value. Null values are kept or dropped according to
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DefaultInsight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    mapOfStringNullableAnyAdapter.toJson(writer, value_.supplement)
    writer.endObject()
  }
}
