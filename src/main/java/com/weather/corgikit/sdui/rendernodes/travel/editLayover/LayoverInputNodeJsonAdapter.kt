/*
 * Converts a LayoverInputNode to and from a JSON object with Moshi. Reading walks the object key
 * by key, matching names against a fixed options table. Each value is handed to one of three
 * delegate adapters: String, nullable InputCard, or nullable ImmutableList of Action. The nine
 * string fields are required and throw if absent or null, while the card and the three action
 * lists may be missing or null. Writing emits every key in one fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.travel.editLayover

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.InputCard
import kotlinx.collections.immutable.ImmutableList

internal class LayoverInputNodeJsonAdapter (
  moshi: Moshi
) : JsonAdapter<LayoverInputNode>() {
  /**
   * The position of each name here is the index returned by selectName, so the order must match
   * branches 0 to 11 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "_impl", "_name",
      "_sduiNodeConfigVersion", "_type", "_viewDataVersion", "firstChiclet", "firstInputCard",
      "inputType", "onFirstChicletTap", "onFirstInputTap",
      "onOptionTap")


  /**
   * One String adapter is shared by all nine required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_id")

  private val nullableInputCardAdapter: JsonAdapter<InputCard?> = moshi.adapter(
      InputCard::class.java, emptySet(), "firstInputCard")

  /**
   * Builds the runtime type ImmutableList<Action>, so the Moshi instance must have adapters for
   * ImmutableList and Action or construction fails.
   */
  private val nullableImmutableListOfActionAdapter:
      JsonAdapter<ImmutableList<Action>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "onFirstChicletTap")


  override fun toString(): String =
      buildString(38) { append("GeneratedJsonAdapter(").append("LayoverInputNode").append(')') }

  override fun fromJson(reader: JsonReader): LayoverInputNode {
    // Each local starts as null so a key that never appears can be told apart after the loop.
    var _id: String? = null
    var _impl: String? = null
    var _name: String? = null
    var _sduiNodeConfigVersion: String? = null
    var _type: String? = null
    var _viewDataVersion: String? = null
    var firstChiclet: String? = null
    var firstInputCard: InputCard? = null
    var inputType: String? = null
    var onFirstChicletTap: ImmutableList<Action>? = null
    var onFirstInputTap: ImmutableList<Action>? = null
    var onOptionTap: ImmutableList<Action>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while a key
        // that is absent fails later with missingProperty. If a key repeats, the last value wins.
        0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
        1 -> _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
        2 -> _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
        3 -> _sduiNodeConfigVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_sduiNodeConfigVersion", "_sduiNodeConfigVersion",
            reader)
        4 -> _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
            reader)
        5 -> _viewDataVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_viewDataVersion", "_viewDataVersion", reader)
        6 -> firstChiclet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstChiclet", "firstChiclet", reader)
        // For the optional fields, a JSON null and an absent key both leave the value null.
        7 -> firstInputCard = nullableInputCardAdapter.fromJson(reader)
        8 -> inputType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType", "inputType", reader)
        9 -> onFirstChicletTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        10 -> onFirstInputTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        11 -> onOptionTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed so the loop resumes cleanly at the next key.
          reader.skipValue()
        }
      }
    }
    // Required fields are only checked once the closing brace has been consumed.
    reader.endObject()
    // Example: an object with all keys except "inputType" reads without error through the loop,
    // then throws missingProperty for "inputType" at this point.
    return LayoverInputNode(
        _id = _id ?: throw Util.missingProperty("_id", "_id", reader),
        _impl = _impl ?: throw Util.missingProperty("_impl", "_impl", reader),
        _name = _name ?: throw Util.missingProperty("_name", "_name", reader),
        _sduiNodeConfigVersion = _sduiNodeConfigVersion ?: throw Util.missingProperty("_sduiNodeConfigVersion", "_sduiNodeConfigVersion", reader),
        _type = _type ?: throw Util.missingProperty("_type", "_type", reader),
        _viewDataVersion = _viewDataVersion ?: throw Util.missingProperty("_viewDataVersion", "_viewDataVersion", reader),
        firstChiclet = firstChiclet ?: throw Util.missingProperty("firstChiclet", "firstChiclet", reader),
        firstInputCard = firstInputCard,
        inputType = inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
        onFirstChicletTap = onFirstChicletTap,
        onFirstInputTap = onFirstInputTap,
        onOptionTap = onOptionTap
    )
  }

  /**
   * Only non-null nodes can be written; callers that may pass null need the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: LayoverInputNode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_sduiNodeConfigVersion")
    stringAdapter.toJson(writer, value_._sduiNodeConfigVersion)
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("_viewDataVersion")
    stringAdapter.toJson(writer, value_._viewDataVersion)
    writer.name("firstChiclet")
    stringAdapter.toJson(writer, value_.firstChiclet)
    writer.name("firstInputCard")
    // When the card or a list is null, JsonWriter drops the key unless serializeNulls is enabled
    // on the writer.
    nullableInputCardAdapter.toJson(writer, value_.firstInputCard)
    writer.name("inputType")
    stringAdapter.toJson(writer, value_.inputType)
    writer.name("onFirstChicletTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onFirstChicletTap)
    writer.name("onFirstInputTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onFirstInputTap)
    writer.name("onOptionTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onOptionTap)
    writer.endObject()
  }
}
