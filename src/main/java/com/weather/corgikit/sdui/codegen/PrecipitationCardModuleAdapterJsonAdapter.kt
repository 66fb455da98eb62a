/*
 * Converts a PrecipitationCardModuleAdapter to and from a JSON object with 15 named properties,
 * using one child Moshi adapter per property type. fromJson reads the properties in any order into
 * local variables and records which ones appeared in a bit mask. When all 15 appeared, it calls
 * the constructor directly. Otherwise it passes the mask to Kotlin's synthetic defaults
 * constructor, found by reflection and cached in constructorRef, so that missing properties get
 * their declared defaults. toJson writes all 15 properties back in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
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

public class PrecipitationCardModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrecipitationCardModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so names 0 to
   * 14 map to mask bits 0 to 14; reordering this list means renumbering both the cases and the bit
   * constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "description",
      "radarButtonLabel", "intensityTabLabel", "radarTabLabel", "onRadarClickAction", "mapConfig")

  /**
   * One instance serves every non-null String property (_type, _id, _name, _impl, title and the
   * labels), and each call site rejects a JSON null itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map is read with nullable String values, which is why fromJson needs an unchecked
   * cast before the direct constructor call.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableList::class.java, Action::class.java), emptySet(), "onRadarClickAction")

  private val nullableMapConfigAdapter: JsonAdapter<MapConfig?> =
      moshi.adapter(MapConfig::class.java, emptySet(), "mapConfig")

  /**
   * Caches the reflectively found defaults constructor so getDeclaredConstructor runs at most once
   * in the common case; concurrent first calls may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<PrecipitationCardModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PrecipitationCardModuleAdapter)"

  /**
   * Fails with Moshi's unexpectedNull error when any non-nullable property is given as JSON null,
   * and lets errors from the child adapters propagate.
   */
  public override fun fromJson(reader: JsonReader): PrecipitationCardModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var description: String? = null
    var radarButtonLabel: String? = null
    var intensityTabLabel: String? = null
    var radarTabLabel: String? = null
    var onRadarClickAction: ImmutableList<Action>? = null
    var mapConfig: MapConfig? = null
    // Starts with all 32 bits set; each property read clears its own bit, so a bit still set at
    // the end marks a property absent from the JSON, e.g. reading only "_type" leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are skipped along with their whole value, so extra server fields do
          // not break parsing.
          reader.skipValue()
        }
        0 -> {
          // A present but null required string is an error, not a fallback to the default; only a
          // missing key leads to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0, matching index 0 of options; each later case clears bit n for index n.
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
          // An explicit JSON null still clears the bit, so the constructor receives null rather
          // than this parameter's default value.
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
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          radarButtonLabel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("radarButtonLabel", "radarButtonLabel", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          intensityTabLabel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("intensityTabLabel", "intensityTabLabel", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          radarTabLabel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("radarTabLabel", "radarTabLabel", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          onRadarClickAction = nullableImmutableListOfActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          mapConfig = nullableMapConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All 15 low bits cleared gives 0xffff8000; with one key missing, say "title" (bit 8), the
    // mask is 0xffff8100, the values differ, and the reflective path runs so that title takes its
    // default. The !! operators cannot fail on the direct path because every required value was
    // read as non-null.
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PrecipitationCardModuleAdapter(_type!!, _id!!, _name!!, _impl!!, _analyticsName,
          _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), _nativeViewDatas, title!!, description!!, radarButtonLabel!!,
          intensityTabLabel!!, radarTabLabel!!, onRadarClickAction, mapConfig)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PrecipitationCardModuleAdapter> =
          this.constructorRef ?: PrecipitationCardModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
              ImmutableList::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, ImmutableList::class.java, MapConfig::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the constructor lets later calls with missing properties reuse it instead of
        // searching again.
        this.constructorRef = it
      }
      // Missing properties are passed as null, and the synthetic constructor replaces each one
      // whose mask bit is set with its default; the trailing null fills the marker parameter that
      // sets this constructor apart from the public one.
      return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
          _viewData, _nativeViewDatas, title, description, radarButtonLabel, intensityTabLabel,
          radarTabLabel, onRadarClickAction, mapConfig, mask0, null)
    }
  }

  /**
   * Requires a non-null value and writes every property name in the same order as options; whether
   * a null nullable property's name is kept depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PrecipitationCardModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("radarButtonLabel")
    stringAdapter.toJson(writer, value_.radarButtonLabel)
    writer.name("intensityTabLabel")
    stringAdapter.toJson(writer, value_.intensityTabLabel)
    writer.name("radarTabLabel")
    stringAdapter.toJson(writer, value_.radarTabLabel)
    writer.name("onRadarClickAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onRadarClickAction)
    writer.name("mapConfig")
    nullableMapConfigAdapter.toJson(writer, value_.mapConfig)
    writer.endObject()
  }
}
