/*
 * Converts EmptySearchResultsModuleAdapter to and from JSON objects with Moshi, building one child
 * adapter per property type from the Moshi instance passed in. fromJson reads the fields in any
 * order into local variables and marks in a bit mask which of the first eight properties were
 * present. After the object closes, the mask decides between calling the Kotlin constructor
 * directly and calling its synthetic defaults constructor by reflection. That reflective
 * constructor is looked up once and cached in a field shared by later reads. toJson writes all
 * thirteen properties back in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/** JsonAdapter generated for [EmptySearchResultsModuleAdapter]. */
@OptIn(ExperimentalStdlibApi::class)
public class EmptySearchResultsModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmptySearchResultsModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so entries 0
   * to 12 must stay in the same order as the when branches.
   */
  @OptIn(ExperimentalStdlibApi::class)
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_type",
      "_id",
      "_name",
      "_impl",
      "_analyticsName",
      "_analyticsEvents",
      "_viewData",
      "_nativeViewDatas",
      "icon",
      "message",
      "ctaText",
      "onCtaTap",
      "hidePadding"
  )

  /**
   * One non-null String adapter serves _type, _id, _name, _impl, icon and message, so a JSON null
   * for any of them throws unexpectedNull instead of being stored.
   */
  @OptIn(ExperimentalStdlibApi::class)
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Shared by _analyticsName and ctaText, both of which accept JSON null.
   */
  @OptIn(ExperimentalStdlibApi::class)
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
          moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
          moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onCtaTap")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidePadding")

  /**
   * Holds the synthetic defaults constructor once it has been looked up; it is volatile so other
   * threads see the cached value, and two threads racing only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EmptySearchResultsModuleAdapter>? = null

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("EmptySearchResultsModuleAdapter").append(')') }

  /**
   * Missing and unknown names are allowed, but icon and message must be present and non-null or a
   * JsonDataException-style error is thrown after the object ends.
   */
  public override fun fromJson(reader: JsonReader): EmptySearchResultsModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var icon: String? = null
    var message: String? = null
    var ctaText: String? = null
    var onCtaTap: ImmutableList<Action>? = null
    var hidePadding: Boolean? = null
    // Starts with all bits set; bits 0 to 7 stand for the eight leading properties that have
    // defaults, and a cleared bit means the JSON supplied that property, even when its value was
    // null.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Clearing bit 0 records that _type came from the JSON, so the defaults constructor must
          // not replace it.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          // An explicit JSON null still clears the bit, so null is passed through rather than the
          // property's default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        // Properties 8 to 12 do not touch the mask; icon and message are checked for presence
        // later, and the last three are passed as null when absent.
        8 -> icon =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        9 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        10 -> ctaText = nullableStringAdapter.fromJson(reader)
        11 -> onCtaTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        12 -> hidePadding = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff_ff00 means bits 0 to 7 are all cleared, that is, every defaulted property was seen.
    // For example, if only _type and _id appear, the mask is 0xffff_fffc, bits 2 to 7 remain set,
    // and the else branch runs so those six properties get their defaults.
    if (mask == 0xffff_ff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EmptySearchResultsModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          message = message ?: throw Util.missingProperty("message", "message", reader),
          ctaText = ctaText,
          onCtaTap = onCtaTap,
          hidePadding = hidePadding
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EmptySearchResultsModuleAdapter> =
          this.constructorRef ?: EmptySearchResultsModuleAdapter::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              ImmutableMap::class.java,
              ImmutableMap::class.java,
              ImmutableList::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              ImmutableList::class.java,
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The mask is passed as the Int argument so the constructor fills in defaults for every set
      // bit, and the trailing null fills the DefaultConstructorMarker slot; the argument order
      // must match the parameter types listed in the lookup.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          ctaText,
          onCtaTap,
          hidePadding,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writing a null root is rejected; callers that need nullable output wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: EmptySearchResultsModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including nullable ones whose values are null, so the output uses
    // the same names that options reads back.
    writer.beginObject()
    writer.name("_type")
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("ctaText")
    nullableStringAdapter.toJson(writer, value_.ctaText)
    writer.name("onCtaTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onCtaTap)
    writer.name("hidePadding")
    nullableBooleanAdapter.toJson(writer, value_.hidePadding)
    writer.endObject()
  }
}
