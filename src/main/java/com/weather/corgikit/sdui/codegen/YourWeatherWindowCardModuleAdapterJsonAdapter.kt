/*
 * Reads and writes YourWeatherWindowCardModuleAdapter as a JSON object keyed by its thirteen
 * property names, using one Moshi delegate adapter per distinct property type. fromJson matches
 * each key against the options table and gathers values into locals. It also records in a bit mask
 * which defaulted properties appeared, then builds the object directly or through Kotlin's
 * defaults-aware constructor, found by reflection and cached. toJson writes every property back in
 * the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class YourWeatherWindowCardModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YourWeatherWindowCardModuleAdapter>() {
  /**
   * Index order here is what selectName returns and must match the branch numbers in fromJson;
   * reordering names without renumbering branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "headerText", "earlyTimeLabel",
      "bestTimeLabel", "laterTimeLabel", "explanationText", "chartTitle")

  /**
   * Used for the four non-null String properties; a JSON null for any of them is rejected in
   * fromJson instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  /**
   * Shared by _analyticsName and the six text fields; fromJson stores whatever it returns with no
   * null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType asks for boxed Boolean, since a map value cannot be a primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  @Volatile
  private var constructorRef: Constructor<YourWeatherWindowCardModuleAdapter>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("YourWeatherWindowCardModuleAdapter").append(')') }

  /**
   * Absent keys leave their local null; a repeated key overwrites, so its last value wins.
   */
  override fun fromJson(reader: JsonReader): YourWeatherWindowCardModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var headerText: String? = null
    var earlyTimeLabel: String? = null
    var bestTimeLabel: String? = null
    var laterTimeLabel: String? = null
    var explanationText: String? = null
    var chartTitle: String? = null
    // All bits start set; each of the seven defaulted properties clears its own bit (0x1 for _type
    // up to 0x40 for _viewData) when its key is read, so a bit still set later means use the
    // default.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The bit is cleared only after a non-null value is stored, which is what lets the
          // direct branch below cast to String.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          `mask0` = `mask0` and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
              "_id", reader)
          `mask0` = `mask0` and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
              "_name", reader)
          `mask0` = `mask0` and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
              "_impl", reader)
          `mask0` = `mask0` and 0x8.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x40.inv()
        }
        // The text properties have no defaults and so need no mask bit; a missing key simply stays
        // null.
        7 -> headerText = nullableStringAdapter.fromJson(reader)
        8 -> earlyTimeLabel = nullableStringAdapter.fromJson(reader)
        9 -> bestTimeLabel = nullableStringAdapter.fromJson(reader)
        10 -> laterTimeLabel = nullableStringAdapter.fromJson(reader)
        11 -> explanationText = nullableStringAdapter.fromJson(reader)
        12 -> chartTitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both name and value lets unknown keys pass without failing the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality with ~0x7f means all seven low bits were cleared, so every defaulted key was
    // present and the plain constructor runs without reflection.
    if (`mask0` == 0x7f.inv()) {
      return YourWeatherWindowCardModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        headerText = headerText,
        earlyTimeLabel = earlyTimeLabel,
        bestTimeLabel = bestTimeLabel,
        laterTimeLabel = laterTimeLabel,
        explanationText = explanationText,
        chartTitle = chartTitle
      )
    } else {
      // Example: a payload with only _id and headerText leaves mask0 = ~0x2, so bits 0x1, 0x4,
      // 0x8, 0x10, 0x20 and 0x40 stay set and the constructor fills _type, _name, _impl,
      // _analyticsName, _analyticsEvents and _viewData from defaults. The parameter types mirror
      // the thirteen properties, then the Int mask and the marker.
      val localConstructor: Constructor<YourWeatherWindowCardModuleAdapter> =
          this.constructorRef ?:
          YourWeatherWindowCardModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments must stay in declaration order; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        headerText,
        earlyTimeLabel,
        bestTimeLabel,
        laterTimeLabel,
        explanationText,
        chartTitle,
        `mask0`,
        null
      )
    }
  }

  /**
   * Every key is written, null or not, in options-table order; whether null entries appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: YourWeatherWindowCardModuleAdapter?) {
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("headerText")
    nullableStringAdapter.toJson(writer, value_.headerText)
    writer.name("earlyTimeLabel")
    nullableStringAdapter.toJson(writer, value_.earlyTimeLabel)
    writer.name("bestTimeLabel")
    nullableStringAdapter.toJson(writer, value_.bestTimeLabel)
    writer.name("laterTimeLabel")
    nullableStringAdapter.toJson(writer, value_.laterTimeLabel)
    writer.name("explanationText")
    nullableStringAdapter.toJson(writer, value_.explanationText)
    writer.name("chartTitle")
    nullableStringAdapter.toJson(writer, value_.chartTitle)
    writer.endObject()
  }
}
