/*
 * Converts NavProfileButtonAdapter to and from JSON objects for Moshi. fromJson matches each key
 * against a fixed options table by index and reads its value through one of four delegate adapters
 * built from the supplied Moshi. It builds the object only after the whole JSON object is
 * consumed, filling absent keys with defaults. toJson writes all nine keys in the same order as
 * the table.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap

public class NavProfileButtonAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<NavProfileButtonAdapter>() {
  /**
   * The index order here must match the when branches in fromJson: position 0 is _type, 7 is
   * colorScheme and 8 is pageKey.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_type",
      "_id",
      "_name",
      "_impl",
      "_analyticsName",
      "_analyticsEvents",
      "_viewData",
      "colorScheme",
      "pageKey"
  )

  /**
   * This adapter is shared by every non-null String field, and each call site turns a JSON null
   * from it into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NavProfileButtonAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): NavProfileButtonAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    // The OptSet flags record whether the key was seen at all; when it was not, the field is
    // passed as null.
    var _analyticsEventsOptSet = false
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewDataOptSet = false
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var colorScheme: String? = null
    var pageKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching option, or -1 when the key is not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned, so extra keys are
          // ignored rather than rejected.
          reader.skipValue()
        }
        0 -> {
          // A key that is present but null fails here; it does not fall back to the constructor
          // default, which only covers absent keys.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
            reader)
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
            reader)
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
            reader)
        }
        // Only _analyticsName accepts a JSON null among the plain strings.
        4 -> _analyticsName = nullableStringAdapter.fromJson(reader)
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          _analyticsEventsOptSet = true
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          _viewDataOptSet = true
        }
        7 -> {
          colorScheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorScheme",
            "colorScheme", reader)
        }
        8 -> {
          pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey",
            "pageKey", reader)
        }
        else -> {
        }
      }
    }
    // endObject must run before construction, so an error about a missing property reports the
    // reader's position after the whole object.
    reader.endObject()
    // Absent keys get the same literals as the data class defaults. For example,
    // {"colorScheme":"dark","pageKey":"home"} yields _id "unknown", _impl "client" and null
    // analytics fields.
    return NavProfileButtonAdapter(
        _type = _type ?: "Element:Nav Profile Button",
        _id = _id ?: "unknown",
        _name = _name ?: "unknown",
        _impl = _impl ?: "client",
        _analyticsName = _analyticsName ?: null,
        _analyticsEvents = if (_analyticsEventsOptSet) _analyticsEvents else null,
        _viewData = if (_viewDataOptSet) _viewData as ImmutableMap<String, ImmutableMap<String, String>>? else null,
        colorScheme = colorScheme ?: throw Util.missingProperty("colorScheme", "colorScheme", reader),
        pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: NavProfileButtonAdapter?) {
    // A null value is rejected; callers that need null support wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, and the writer's serializeNulls setting
    // decides whether those nulls appear in the output.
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
    writer.name("colorScheme")
    stringAdapter.toJson(writer, value_.colorScheme)
    writer.name("pageKey")
    stringAdapter.toJson(writer, value_.pageKey)
    writer.endObject()
  }
}
