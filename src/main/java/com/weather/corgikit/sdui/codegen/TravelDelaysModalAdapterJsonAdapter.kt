/*
 * Converts TravelDelaysModalAdapter values to and from JSON objects with Moshi. The constructor
 * gets one delegate adapter per field type from the given Moshi, and both directions share these
 * delegates. fromJson matches each key by its index in a fixed options table and stores the value
 * in a local variable that starts at a default. It then builds the object once the whole JSON
 * object has been read. toJson writes all twelve keys in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

public class TravelDelaysModalAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TravelDelaysModalAdapter>() {
  /**
   * selectName returns a name's position in this list, so the branches 0 through 11 in fromJson
   * depend on this exact order; inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "end", "insightText",
      "emptyDataInsightText", "asOfText")

  /**
   * Used only for the four required fields; a JSON null for any of them makes fromJson throw
   * instead of keeping the default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  /**
   * Shared by every optional string field: _analyticsName, end, insightText, emptyDataInsightText
   * and asOfText.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  /**
   * javaObjectType asks for the boxed Boolean, since a map's values must be objects rather than
   * primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  /**
   * The inner map's value type is String, while the declared Kotlin type admits null inner values.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java,
      newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TravelDelaysModalAdapter").append(')')
  }

  override fun fromJson(reader: JsonReader): TravelDelaysModalAdapter {
    // These defaults survive only when a key is absent; for example, {} gives _type
    // "Modal:Delays", _id and _name "unknown", and _impl "client".
    var _type: String = "Modal:Delays"
    var _id: String = "unknown"
    var _name: String = "unknown"
    var _impl: String = "client"
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    // An absent key leaves this as an empty list, but an explicit JSON null replaces it with null.
    var _nativeViewDatas: ImmutableList<String>? = persistentListOf()
    var end: String? = null
    var insightText: String? = null
    var emptyDataInsightText: String? = null
    var asOfText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that is not in options yields -1.
      when (reader.selectName(options)) {
      0 -> _type = stringAdapter.fromJson(reader)
          ?: throw unexpectedNull("_type", "_type", reader)
      1 -> _id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id", reader)
      2 -> _name = stringAdapter.fromJson(reader)
          ?: throw unexpectedNull("_name", "_name", reader)
      3 -> _impl = stringAdapter.fromJson(reader)
          ?: throw unexpectedNull("_impl", "_impl", reader)
      4 -> _analyticsName = nullableStringAdapter.fromJson(reader)
      5 -> _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
      6 -> _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
      7 -> _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
      8 -> end = nullableStringAdapter.fromJson(reader)
      9 -> insightText = nullableStringAdapter.fromJson(reader)
      10 -> emptyDataInsightText = nullableStringAdapter.fromJson(reader)
      11 -> asOfText = nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return TravelDelaysModalAdapter(
        _type = _type,
        _id = _id,
        _name = _name,
        _impl = _impl,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        end = end,
        insightText = insightText,
        emptyDataInsightText = emptyDataInsightText,
        asOfText = asOfText,
    )
  }

  override fun toJson(writer: JsonWriter, value_: TravelDelaysModalAdapter?) {
    // A null top-level value is rejected here, and callers that must write null wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its value is null; whether those nulls reach the output
    // depends on the writer's serializeNulls setting.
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
    writer.name("end")
    nullableStringAdapter.toJson(writer, value_.end)
    writer.name("insightText")
    nullableStringAdapter.toJson(writer, value_.insightText)
    writer.name("emptyDataInsightText")
    nullableStringAdapter.toJson(writer, value_.emptyDataInsightText)
    writer.name("asOfText")
    nullableStringAdapter.toJson(writer, value_.asOfText)
    writer.endObject()
  }
}
