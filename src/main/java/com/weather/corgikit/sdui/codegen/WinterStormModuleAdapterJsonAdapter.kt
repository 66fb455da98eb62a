/*
 * Reads and writes WinterStormModuleAdapter as a JSON object with Moshi. fromJson matches each key
 * to an index in options and hands the value to one of the typed adapters held as fields. For the
 * seven fields that have defaults, it records in a bit mask which ones were present. When all
 * seven appear, it calls the constructor directly; otherwise it calls the defaults constructor
 * through reflection, caching that constructor in constructorRef. toJson writes the ten properties
 * in the same order as options.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class WinterStormModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WinterStormModuleAdapter>() {
  /**
   * Indexes 0 to 9 here are the branches of the when in fromJson, and indexes 0 to 6 double as the
   * bit positions cleared in mask0, so reordering this list breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "mapConfig", "onCardTap", "onDataTap")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Used only for _analyticsName, so a JSON null gives null instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val mapConfigAdapter: JsonAdapter<MapConfig> =
      moshi.adapter(MapConfig::class.java, emptySet(), "mapConfig")

  /**
   * Shared by onCardTap and onDataTap, which have the same type.
   */
  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onCardTap")

  @Volatile
  private var constructorRef: Constructor<WinterStormModuleAdapter>? = null

  /**
   * The 46 only presizes the builder; the result reads
   * GeneratedJsonAdapter(WinterStormModuleAdapter).
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WinterStormModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): WinterStormModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var mapConfig: MapConfig? = null
    var onCardTap: ImmutableList<Action>? = null
    var onDataTap: ImmutableList<Action>? = null
    // Starts as -1 with all bits set; reading a defaulted field clears its bit, and any bit still
    // set later tells the defaults constructor to use that field's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null String throws JsonDataException naming the field
          // and path, rather than falling back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0, so -1 becomes 0xfffffffe; fields 1 to 6 clear their own bits the same
          // way.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // Null is kept here, but the bit is still cleared, so the constructor receives the read
          // value rather than its default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          // mapConfig has no default and so no mask bit; an explicit null throws here, and a
          // missing key is caught after the loop by missingProperty.
          mapConfig = mapConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapConfig",
              "mapConfig", reader)
        }
        // The action lists have no defaults and no bits; a missing key leaves them null, and both
        // constructors accept that.
        8 -> onCardTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        9 -> onDataTap = nullableImmutableListOfActionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Clearing bits 0 to 6 of -1 leaves 0xffffff80, so equality means every defaulted field
    // appeared and the !! calls below cannot fail.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WinterStormModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          mapConfig = mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader),
          onCardTap = onCardTap,
          onDataTap = onDataTap
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WinterStormModuleAdapter> =
          this.constructorRef ?: WinterStormModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ImmutableMap::class.java,
          ImmutableMap::class.java,
          MapConfig::class.java,
          ImmutableList::class.java,
          ImmutableList::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the constructor so later objects with missing fields skip
              // getDeclaredConstructor.
              this.constructorRef = it }
      // mask0 makes the constructor substitute defaults for fields whose bit is still set. For
      // example, with only _id missing, mask0 is 0xffffff82 and _id becomes unknown. The trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          mapConfig ?: throw Util.missingProperty("mapConfig", "mapConfig", reader),
          onCardTap,
          onDataTap,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WinterStormModuleAdapter?) {
    // The adapter itself rejects null; nullSafe() wraps it so that null is written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The four String properties are non-null, so they are always written, and reading the output
    // back never needs their defaults.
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("mapConfig")
    mapConfigAdapter.toJson(writer, value_.mapConfig)
    writer.name("onCardTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onCardTap)
    writer.name("onDataTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onDataTap)
    writer.endObject()
  }
}
