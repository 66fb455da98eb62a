/*
 * Converts DailyMosquitoModuleAdapter to and from JSON objects through Moshi. fromJson matches
 * each key against options and decodes its value with that property's adapter. It also records in
 * a bitmask which defaulted properties appeared. It then builds the object with the plain
 * constructor, or with a cached reflective defaults constructor when any were missing. toJson
 * writes all nine properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.daily.DataSource
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class DailyMosquitoModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DailyMosquitoModuleAdapter>() {
  /**
   * selectName returns a key's index in this list, or -1 if unknown, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "cardType", "dataSource")

  /**
   * Shared by _type, _id, _name, _impl and cardType; callers turn a null result into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType asks for boxed Boolean values, since map values cannot be
   * primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val dataSourceAdapter: JsonAdapter<DataSource> =
      moshi.adapter(DataSource::class.java, emptySet(), "dataSource")

  @Volatile
  private var constructorRef: Constructor<DailyMosquitoModuleAdapter>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DailyMosquitoModuleAdapter").append(')')
  }

  override fun fromJson(reader: JsonReader): DailyMosquitoModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var cardType: String? = null
    var dataSource: DataSource? = null
    // Bits 0..6 start set, and each is cleared when its defaulted property is read; a bit still
    // set later tells the defaults constructor to use that parameter's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, so extra fields do not fail
          // parsing.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws JsonDataException via
          // unexpectedNull rather than falling back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask = mask and (1).inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          // A JSON null here still clears bit 4, so null is kept as given.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          // cardType and dataSource have no defaults and so no mask bit; their absence is caught
          // only after the loop.
          cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType",
              "cardType", reader)
        }
        8 -> dataSource = dataSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dataSource", "dataSource", reader)
      }
    }
    reader.endObject()
    // All defaulted properties (bits 0..6) were present in the JSON
    if (mask == 0xffffff80.toInt()) {
      return DailyMosquitoModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        cardType = cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
        dataSource = dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader)
      )
    }
    // The types must match the constructor's erased signature, followed by the Int mask and the
    // marker type Kotlin adds for default arguments.
    val constructorRef: Constructor<DailyMosquitoModuleAdapter> =
        this.constructorRef ?: DailyMosquitoModuleAdapter::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        ImmutableMap::class.java,
        ImmutableMap::class.java,
        String::class.java,
        DataSource::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
        this.constructorRef = it;
      }
    // The trailing null fills the marker parameter, and mask picks which of the first seven
    // arguments get defaults; for example, bit 1 set gives _id "unknown".
    return constructorRef.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
        dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DailyMosquitoModuleAdapter?) {
    // nullSafe() wraps this adapter so that null is written instead of thrown.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as options, with the nullable ones passed through
    // their nullable adapters.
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
    writer.name("cardType")
    stringAdapter.toJson(writer, value_.cardType)
    writer.name("dataSource")
    dataSourceAdapter.toJson(writer, value_.dataSource)
    writer.endObject()
  }
}
