/*
 * Converts JSON objects to DynamicExperiencePageAdapter values and back using Moshi. fromJson
 * looks up each key's position in options and hands the value to a typed child adapter. For each
 * of the first seven fields it reads, it clears a bit in mask0. If all seven were present it calls
 * the constructor directly. Otherwise it calls, through reflection, the constructor that takes a
 * mask, so the class's own defaults fill the missing fields; that constructor is cached in
 * constructorRef and shared across calls. toJson writes all fourteen properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class DynamicExperiencePageAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DynamicExperiencePageAdapter>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering this
   * list without renumbering the branches would route values to the wrong fields; "header" at
   * index 8 fills the local header_.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
      "_analyticsEvents", "_viewData", "navBar", "header", "tabPrefixButton",
      "evacodesForBreakingNews", "ftlTooltipsDefault", "ftlTooltipsAdFreeGlobal",
      "ftlTooltipsPremiumUSEnEs")

  /**
   * One adapter serves all four non-null string fields (_type, _id, _name, _impl); its null
   * results are rejected at each call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * javaObjectType asks for boxed Boolean values, because map values cannot be primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map is declared with plain String values because a reflected Java type carries no
   * nullability; the nullable value type exists only on the Kotlin side.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Shared by the required navBar and header fields; a null result is turned into an error at the
   * call site.
   */
  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "navBar")

  private val nullableSubtabShelfDataAdapter: JsonAdapter<SubtabShelfData?> =
      moshi.adapter(SubtabShelfData::class.java, emptySet(), "tabPrefixButton")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "evacodesForBreakingNews")

  /**
   * A single adapter serves all three tooltip lists.
   */
  private val nullableImmutableListOfTooltipInfoAdapter:
      JsonAdapter<ImmutableList<TooltipInfo>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, TooltipInfo::class.java),
      emptySet(), "ftlTooltipsDefault")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race,
   * each looks up the same constructor and one overwrites the other.
   */
  @Volatile
  private var constructorRef: Constructor<DynamicExperiencePageAdapter>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DynamicExperiencePageAdapter").append(')') }

  override fun fromJson(reader: JsonReader): DynamicExperiencePageAdapter {
    // Starts with all bits set; reading field i (for i from 0 to 6) clears bit i. For example,
    // reading only _type and _id leaves 0xfffffffc.
    var mask0 = -1
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var navBar: SduiNodeDefinition? = null
    var header_: SduiNodeDefinition? = null
    var tabPrefixButton: SubtabShelfData? = null
    var evacodesForBreakingNews: ImmutableList<String>? = null
    var ftlTooltipsDefault: ImmutableList<TooltipInfo>? = null
    var ftlTooltipsAdFreeGlobal: ImmutableList<TooltipInfo>? = null
    var ftlTooltipsPremiumUSEnEs: ImmutableList<TooltipInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its whole value are consumed, so parsing continues at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of falling back to a default; only an absent
          // key leaves bit 0 set for the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null still clears bit 4, so null replaces the default rather than
          // triggering it.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // No mask bit is touched, so a missing navBar stays null until after the loop, where
          // missingProperty throws.
          navBar = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navBar",
              "navBar", reader)
        }
        8 -> {
          header_ = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
              "header", reader)
        }
        // These five fields never touch mask0; an absent key leaves null, which is passed straight
        // to the constructor.
        9 -> tabPrefixButton = nullableSubtabShelfDataAdapter.fromJson(reader)
        10 -> evacodesForBreakingNews = nullableImmutableListOfStringAdapter.fromJson(reader)
        11 -> ftlTooltipsDefault = nullableImmutableListOfTooltipInfoAdapter.fromJson(reader)
        12 -> ftlTooltipsAdFreeGlobal =
            nullableImmutableListOfTooltipInfoAdapter.fromJson(reader)
        13 -> ftlTooltipsPremiumUSEnEs =
            nullableImmutableListOfTooltipInfoAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // 0xffffff80 has bits 0–6 cleared and everything above them set, meaning all seven fields were
    // seen; only then can the reflection path be skipped.
    if (mask0 == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return DynamicExperiencePageAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        navBar = navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
        header = header_ ?: throw Util.missingProperty("header_", "header", reader),
        tabPrefixButton = tabPrefixButton,
        evacodesForBreakingNews = evacodesForBreakingNews,
        ftlTooltipsDefault = ftlTooltipsDefault,
        ftlTooltipsAdFreeGlobal = ftlTooltipsAdFreeGlobal,
        ftlTooltipsPremiumUSEnEs = ftlTooltipsPremiumUSEnEs
      )
    } else {
      // At least one of the first seven fields was absent, so the constructor that applies
      // defaults is needed.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<DynamicExperiencePageAdapter>? = this.constructorRef
      // Signature of the Kotlin default-arguments constructor: the fourteen declared parameters,
      // then the int mask, then the marker type.
      val constructor: Constructor<DynamicExperiencePageAdapter> =
          localConstructor ?: DynamicExperiencePageAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          SduiNodeDefinition::class.java, SduiNodeDefinition::class.java,
          SubtabShelfData::class.java, ImmutableList::class.java, ImmutableList::class.java,
          ImmutableList::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // For each bit still set, the constructor uses the default instead of the passed null. For
      // example, JSON lacking only _analyticsName gives mask0 = 0xffffff90 (bit 4 set), so that
      // field gets its default. The final null is the marker argument.
      return constructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
        header_ ?: throw Util.missingProperty("header_", "header", reader),
        tabPrefixButton,
        evacodesForBreakingNews,
        ftlTooltipsDefault,
        ftlTooltipsAdFreeGlobal,
        ftlTooltipsPremiumUSEnEs,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DynamicExperiencePageAdapter?) {
    // This adapter refuses null values; callers that need null must use a nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order using the same names that fromJson reads, so the
    // output parses back with every mask bit cleared.
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value_.`_type`)
    writer.name("_id")
    stringAdapter.toJson(writer, value_.`_id`)
    writer.name("_name")
    stringAdapter.toJson(writer, value_.`_name`)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_.`_impl`)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, value_.`_analyticsName`)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_.`_analyticsEvents`)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_.`_viewData`)
    writer.name("navBar")
    sduiNodeDefinitionAdapter.toJson(writer, value_.navBar)
    writer.name("header")
    sduiNodeDefinitionAdapter.toJson(writer, value_.header)
    writer.name("tabPrefixButton")
    nullableSubtabShelfDataAdapter.toJson(writer, value_.tabPrefixButton)
    writer.name("evacodesForBreakingNews")
    nullableImmutableListOfStringAdapter.toJson(writer, value_.evacodesForBreakingNews)
    writer.name("ftlTooltipsDefault")
    nullableImmutableListOfTooltipInfoAdapter.toJson(writer, value_.ftlTooltipsDefault)
    writer.name("ftlTooltipsAdFreeGlobal")
    nullableImmutableListOfTooltipInfoAdapter.toJson(writer, value_.ftlTooltipsAdFreeGlobal)
    writer.name("ftlTooltipsPremiumUSEnEs")
    nullableImmutableListOfTooltipInfoAdapter.toJson(writer, value_.ftlTooltipsPremiumUSEnEs)
    writer.endObject()
  }
}
