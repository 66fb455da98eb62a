/*
 * Converts RetroModeSettingsModuleAdapter to and from a JSON object with Moshi. The constructor
 * fetches one child adapter per property type, and both directions reuse them. fromJson matches
 * keys by index into local variables and builds the object at the end, applying defaults or
 * raising errors; toJson writes every property in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap

/**
 * The given Moshi must be able to supply adapters for ImmutableMap, since both map fields are
 * requested by that type.
 */
public class RetroModeSettingsModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetroModeSettingsModuleAdapter>() {
  /**
   * Each name's position here is the index selectName returns, so the branches in fromJson depend
   * on this order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "retroModeText", "musicText",
      "initialVolume", "registrationPageKey")

  /**
   * Shared by every non-null String property, not just _type; it still passes a JSON null through,
   * and the callers reject it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean is requested as its boxed class because map values are generic type arguments.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
      = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Boxed Int, so a JSON null becomes a null initialVolume instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "initialVolume")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RetroModeSettingsModuleAdapter").append(')') }

  /**
   * Example: {"musicText":"m","retroModeText":"r","registrationPageKey":"k","x":1} yields _type
   * "Module:Retro Mode Settings", _id and _name "unknown", _impl "client" and a null
   * initialVolume, with x skipped.
   */
  public override fun fromJson(reader: JsonReader): RetroModeSettingsModuleAdapter {
    // Locals start null, so after the loop null means the key never appeared; if a key repeats,
    // the last value wins.
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var retroModeText: String? = null
    var musicText: String? = null
    var initialVolume: Int? = null
    var registrationPageKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while an absent _type gets its default, so absent and
        // null are handled differently.
        0 -> _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
            reader)
        1 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
            reader)
        2 -> _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
            reader)
        3 -> _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
            reader)
        4 -> _analyticsName = nullableStringAdapter.fromJson(reader)
        5 -> _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
        6 -> _viewData =
            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
        7 -> retroModeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "retroModeText", "retroModeText", reader)
        8 -> musicText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("musicText",
            "musicText", reader)
        9 -> initialVolume = nullableIntAdapter.fromJson(reader)
        10 -> registrationPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "registrationPageKey", "registrationPageKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would land on the
          // stray value.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the loop exits only when no names remain.
    reader.endObject()
    // Absent optional keys fall back to the same defaults as the data class constructor, repeated
    // here rather than taken from it; a required key never seen throws missingProperty with the
    // reader's path.
    return RetroModeSettingsModuleAdapter(
        _type = _type ?: "Module:Retro Mode Settings",
        _id = _id ?: "unknown",
        _name = _name ?: "unknown",
        _impl = _impl ?: "client",
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        retroModeText = retroModeText ?: throw Util.missingProperty("retroModeText",
            "retroModeText", reader),
        musicText = musicText ?: throw Util.missingProperty("musicText", "musicText", reader),
        initialVolume = initialVolume,
        registrationPageKey = registrationPageKey ?: throw Util.missingProperty("registrationPageKey",
            "registrationPageKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RetroModeSettingsModuleAdapter?) {
    // A null top-level value is rejected; callers needing null use nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, value._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value._viewData)
    writer.name("retroModeText")
    stringAdapter.toJson(writer, value.retroModeText)
    writer.name("musicText")
    stringAdapter.toJson(writer, value.musicText)
    writer.name("initialVolume")
    nullableIntAdapter.toJson(writer, value.initialVolume)
    writer.name("registrationPageKey")
    stringAdapter.toJson(writer, value.registrationPageKey)
    writer.endObject()
  }
}
