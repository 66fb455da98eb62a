/*
 * Reads and writes DailyDetailModuleAdapter as a JSON object with Moshi. fromJson walks the
 * object's keys and matches each one against a fixed name table. It decodes each value with the
 * adapter for that field's type, then fills missing fields with the same defaults the data class
 * declares. toJson always writes all seven keys in table order, writing null for absent optional
 * values. Field adapters are taken from the Moshi instance once, at construction, and both
 * directions share them.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap

class DailyDetailModuleAdapterJsonAdapter(moshi: Moshi) :
  JsonAdapter<DailyDetailModuleAdapter>() {
  /**
   * selectName returns a name's position in this list, so the order here must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  override fun toString(): String = "GeneratedJsonAdapter(DailyDetailModuleAdapter)"

  override fun fromJson(reader: JsonReader): DailyDetailModuleAdapter {
    reader.beginObject()
    // Each field starts as null so that fromJson can tell a key that never appeared apart from one
    // that was read.
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string throws instead of falling back to the
        // default; only a missing key gets the default.
        0 ->
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                reader)

        1 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)

        2 -> _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
            reader)

        3 -> _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
            reader)

        // Optional fields accept a JSON null and keep it as null.
        4 -> _analyticsName = nullableStringAdapter.fromJson(reader)
        5 -> _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
        6 -> _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"_id":"abc","extra":1} yields _type "Module:Daily Details", _id "abc", _name
    // "unknown", _impl "client" and null for the three optional fields, with "extra" skipped.
    return DailyDetailModuleAdapter(
        _type = _type ?: "Module:Daily Details",
        _id = _id ?: "unknown",
        _name = _name ?: "unknown",
        _impl = _impl ?: "client",
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DailyDetailModuleAdapter?) {
    // A top-level null value is rejected here instead of being written as a JSON null.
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
    writer.endObject()
  }
}
