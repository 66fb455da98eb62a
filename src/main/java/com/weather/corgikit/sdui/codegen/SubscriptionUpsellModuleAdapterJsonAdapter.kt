/*
 * Converts SubscriptionUpsellModuleAdapter values to and from JSON objects using Moshi. fromJson
 * matches each field name against a fixed options table and hands the value to a per-type adapter
 * that the Moshi instance supplies at construction. It also clears a bit in a mask for each of the
 * first eight properties found, since those are the ones with defaults. If all eight were found it
 * calls the constructor directly; otherwise it uses a reflectively found defaults constructor,
 * cached in constructorRef, so the missing ones take their defaults. toJson writes each of the
 * twenty properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * GENERATED CODE for moshi adapter.
 */
@Suppress(
  "DEPRECATION",
  "ClassName",
  "REDUNDANT_PROJECTION",
  "RedundantExplicitType",
  "LocalVariableName",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class SubscriptionUpsellModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionUpsellModuleAdapter>() {
  /**
   * The position of each name is the number that selectName returns and that fromJson's when
   * branches match. Positions 0 to 7 are also the bit positions cleared in mask0, so reordering or
   * inserting names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "cta", "title",
      "subType", "description", "textColor", "descriptionTextColor", "backgroundColor",
      "defaultImageName", "ribbonLabel", "ribbonBackgroundColor", "ribbonForegroundColor", "action")

  /**
   * One adapter serves every non-null String property; the field name passed here is just the
   * first property that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map's values are requested as plain String, while the property type allows null
   * values; fromJson casts the result to the constructor's map type.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  /**
   * Cached defaults constructor, filled on the first parse with a missing defaulted property.
   * Volatile makes a reference stored by one thread visible to others; concurrent first calls may
   * each do the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionUpsellModuleAdapter>? = null

  /**
   * The capacity of 53 is exactly the length of
   * "GeneratedJsonAdapter(SubscriptionUpsellModuleAdapter)": 21 plus 31 plus 1 characters.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SubscriptionUpsellModuleAdapter").append(')') }

  /**
   * Values are gathered into locals first, so JSON key order does not matter, and a repeated key
   * simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): SubscriptionUpsellModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var cta: String? = null
    var title: String? = null
    var subType: String? = null
    var description: String? = null
    var textColor: String? = null
    var descriptionTextColor: String? = null
    var backgroundColor: String? = null
    var defaultImageName: String? = null
    var ribbonLabel: String? = null
    var ribbonBackgroundColor: String? = null
    var ribbonForegroundColor: String? = null
    var action: Action? = null
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown fields of any shape are
          // ignored without breaking the read position.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws here at once, even though _type
          // has a default and could have been omitted.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Property n clears bit n. For example, 0xfffffffe clears bit 0, so after _type alone
          // the mask is 0xfffffffe.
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
          // An explicit null still counts as present and clears bit 4, so a JSON null replaces the
          // default with null rather than falling back to it.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Properties 8 to 19 have no defaults and take no mask bit. A required one that is absent
        // stays null and is reported only after the whole object is read.
        8 -> cta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta", reader)
        9 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // Nullable properties without defaults are just left null when absent.
        10 -> subType = nullableStringAdapter.fromJson(reader)
        11 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        12 -> textColor = nullableStringAdapter.fromJson(reader)
        13 -> descriptionTextColor = nullableStringAdapter.fromJson(reader)
        14 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        15 -> defaultImageName = nullableStringAdapter.fromJson(reader)
        16 -> ribbonLabel = nullableStringAdapter.fromJson(reader)
        17 -> ribbonBackgroundColor = nullableStringAdapter.fromJson(reader)
        18 -> ribbonForegroundColor = nullableStringAdapter.fromJson(reader)
        19 -> action = nullableActionAdapter.fromJson(reader)
      }
    }
    // Required-property checks run after endObject, so a missing property is reported only once
    // the whole object has been consumed.
    reader.endObject()
    // The upper 24 bits are never cleared, so 0xffffff00 means all eight defaulted properties were
    // seen. If only _analyticsName was missing, bit 4 stays set, the mask is 0xffffff10, and the
    // else branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with default values are present, so the primary constructor is used.
      return SubscriptionUpsellModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          subType = subType,
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          textColor = textColor,
          descriptionTextColor = descriptionTextColor,
          backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
              "backgroundColor", reader),
          defaultImageName = defaultImageName,
          ribbonLabel = ribbonLabel,
          ribbonBackgroundColor = ribbonBackgroundColor,
          ribbonForegroundColor = ribbonForegroundColor,
          action = action,
          )
    } else {
      // Missing values fall back to their defaults through the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SubscriptionUpsellModuleAdapter> = this.constructorRef
          ?: SubscriptionUpsellModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Action::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caches the constructor found by reflection. Its parameter types must list the twenty
          // properties in declaration order, followed by the int mask and the marker class, or the
          // lookup fails.
          this.constructorRef = it }
      // Absent defaulted properties are passed as null, and mask0 tells the defaults constructor
      // which of those slots to replace with defaults. Required properties are still checked here,
      // and the final null fills the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          cta ?: throw Util.missingProperty("cta", "cta", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          subType,
          description ?: throw Util.missingProperty("description", "description", reader),
          textColor,
          descriptionTextColor,
          backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
              reader),
          defaultImageName,
          ribbonLabel,
          ribbonBackgroundColor,
          ribbonForegroundColor,
          action,
          mask0,
          /* DefaultConstructorMarker */ null
          )
    }
  }

  /**
   * This adapter does not accept a null value itself; callers must use nullSafe() to allow writing
   * one.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionUpsellModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table; fromJson accepts any order, so
    // this order matters only for the shape of the output.
    writer.beginObject()
    writer.name("_type")
    // Non-null properties go through the shared String adapter, and nullable ones go through
    // nullableStringAdapter so that a null value is handled by the writer.
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    // The nested map is written with the same adapter used to read _viewData, so both directions
    // keep the same nested key and value layout.
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("cta")
    stringAdapter.toJson(writer, value_.cta)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subType")
    nullableStringAdapter.toJson(writer, value_.subType)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("descriptionTextColor")
    nullableStringAdapter.toJson(writer, value_.descriptionTextColor)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("defaultImageName")
    nullableStringAdapter.toJson(writer, value_.defaultImageName)
    writer.name("ribbonLabel")
    nullableStringAdapter.toJson(writer, value_.ribbonLabel)
    writer.name("ribbonBackgroundColor")
    nullableStringAdapter.toJson(writer, value_.ribbonBackgroundColor)
    writer.name("ribbonForegroundColor")
    nullableStringAdapter.toJson(writer, value_.ribbonForegroundColor)
    writer.name("action")
    // The Action adapter that Moshi supplies decides how an action is written; this adapter only
    // adds the field name.
    nullableActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
