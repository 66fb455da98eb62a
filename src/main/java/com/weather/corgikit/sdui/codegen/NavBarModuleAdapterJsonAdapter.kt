/*
 * Converts NavBarModuleAdapter to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table and hands the value to a child adapter for that type. It collects the
 * results in locals and builds the data class at the end, filling four string fields with defaults
 * when they are absent. toJson writes all thirteen keys in one fixed order. The child adapters are
 * created once at construction and shared by every call.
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

class NavBarModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NavBarModuleAdapter>() {
  /**
   * The index in this list is what selectName returns, and the when branches in fromJson rely on
   * it: moving a name here without renumbering its branch would store that value in the wrong
   * field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_type",
      "_id",
      "_name",
      "_impl",
      "_analyticsName",
      "_analyticsEvents",
      "_viewData",
      "left",
      "center",
      "right",
      "colorScheme",
      "centerAlignCenter",
      "customBackTapAction",
      )

  /**
   * Non-null string adapter for the four underscore strings; a JSON null there makes fromJson
   * throw rather than fall back to the default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "_type")

  /**
   * Shared by _analyticsName and colorScheme, both of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "_analyticsName")

  /**
   * javaObjectType gives boxed Boolean values inside the map, since a primitive boolean cannot be
   * a generic type argument.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), setOf(), "_analyticsEvents")

  private
      val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), setOf(), "_viewData")

  /**
   * One adapter reads all three child slots: left, center and right.
   */
  private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
      moshi.adapter(SduiNodeDefinition::class.java, setOf(), "left")

  /**
   * Boxed Boolean so that an absent or null value stays null instead of becoming false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(), "centerAlignCenter")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      setOf(), "customBackTapAction")

  /**
   * 41 is the exact length of the resulting text: 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NavBarModuleAdapter").append(')') }

  /**
   * Keys absent from the JSON leave their local at null; for example {} yields _type
   * "Module:NavBar", _id and _name "unknown", _impl "client" and every other field null.
   */
  override fun fromJson(reader: JsonReader): NavBarModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var left: SduiNodeDefinition? = null
    var center: SduiNodeDefinition? = null
    var right: SduiNodeDefinition? = null
    var colorScheme: String? = null
    var centerAlignCenter: Boolean? = null
    var customBackTapAction: ImmutableList<Action>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "_type": null is refused here, while a missing _type later takes the
        // default.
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

        7 -> left = nullableSduiNodeDefinitionAdapter.fromJson(reader)
        8 -> center = nullableSduiNodeDefinitionAdapter.fromJson(reader)
        9 -> right = nullableSduiNodeDefinitionAdapter.fromJson(reader)
        10 -> colorScheme = nullableStringAdapter.fromJson(reader)
        11 -> centerAlignCenter = nullableBooleanAdapter.fromJson(reader)
        12 -> customBackTapAction = nullableImmutableListOfActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key and skipValue the whole
          // value behind it, nested objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The fallbacks repeat the constructor defaults because every field is passed explicitly here.
    return NavBarModuleAdapter(
        _type = _type ?: "Module:NavBar",
        _id = _id ?: "unknown",
        _name = _name ?: "unknown",
        _impl = _impl ?: "client",
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        left = left,
        center = center,
        right = right,
        colorScheme = colorScheme,
        centerAlignCenter = centerAlignCenter,
        customBackTapAction = customBackTapAction,
    )
  }

  /**
   * Writes every key, null ones included; whether a null pair actually appears depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NavBarModuleAdapter?) {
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

    writer.name("left")
    nullableSduiNodeDefinitionAdapter.toJson(writer, value_.left)

    writer.name("center")
    nullableSduiNodeDefinitionAdapter.toJson(writer, value_.center)

    writer.name("right")
    nullableSduiNodeDefinitionAdapter.toJson(writer, value_.right)

    writer.name("colorScheme")
    nullableStringAdapter.toJson(writer, value_.colorScheme)

    writer.name("centerAlignCenter")
    nullableBooleanAdapter.toJson(writer, value_.centerAlignCenter)

    writer.name("customBackTapAction")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.customBackTapAction)

    // Key order follows the options table, though fromJson accepts keys in any order.
    writer.endObject()
  }
}
