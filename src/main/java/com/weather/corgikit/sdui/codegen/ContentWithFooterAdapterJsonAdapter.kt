/*
 * Converts ContentWithFooterAdapter to and from JSON with Moshi. fromJson matches each key to an
 * index in options and reads it with the typed adapter built for that field. A bit mask records
 * which of the seven defaultable fields appeared. If all seven appeared, the primary constructor
 * is called; otherwise Kotlin's synthetic defaults constructor is called, found by reflection and
 * cached in constructorRef. toJson writes all eleven fields in a fixed order.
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

class ContentWithFooterAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentWithFooterAdapter>() {
  /**
   * Key order fixes the index that selectName returns, so reordering these names means renumbering
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "title", "instructionText",
      "content", "footer")

  /**
   * Shared by _type, _id, _name, _impl and title; the trailing string only names the property in
   * Moshi's error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Resolved from moshi when this adapter is built, so that Moshi instance must already be able to
   * supply an adapter for SduiNodeDefinition.
   */
  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "content")

  private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "footer")

  /**
   * Caches the reflective constructor lookup; concurrent first calls may each do the lookup, and
   * volatile makes a stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ContentWithFooterAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContentWithFooterAdapter)"

  override fun fromJson(reader: JsonReader): ContentWithFooterAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var instructionText: String? = null
    var content: SduiNodeDefinition? = null
    var footer: SduiNodeDefinition? = null
    // Starts with every bit set, and each defaultable field that is read clears its own bit (0x1
    // for _type up to 0x40 for _viewData). A bit still set means that field was absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are dropped, so extra fields in the payload do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field throws instead of falling back to the
          // default; only an absent key gets the default.
          if (_type == null) {
            throw Util.unexpectedNull("_type", "_type", reader)
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
          if (_id == null) {
            throw Util.unexpectedNull("_id", "_id", reader)
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
          if (_name == null) {
            throw Util.unexpectedNull("_name", "_name", reader)
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
          if (_impl == null) {
            throw Util.unexpectedNull("_impl", "_impl", reader)
          }
          mask = mask and 0x8.inv()
        }
        4 -> {
          // A present key clears its bit even when the value is null, so an explicit null is kept
          // rather than replaced by the default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          // title, instructionText, content and footer have no defaults and so no mask bits; a
          // missing title or content is reported only after the object is closed.
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        8 -> instructionText = nullableStringAdapter.fromJson(reader)
        9 -> {
          content = sduiNodeDefinitionAdapter.fromJson(reader)
          if (content == null) {
            throw Util.unexpectedNull("content", "content", reader)
          }
        }
        // A repeated key is read again and overwrites the earlier value, so the last occurrence
        // wins.
        10 -> footer = nullableSduiNodeDefinitionAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    // All seven defaultable properties were present, so the primary constructor can be used
    return if (mask == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ContentWithFooterAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        instructionText = instructionText,
        content = content ?: throw Util.missingProperty("content", "content", reader),
        footer = footer
      )
    } else {
      // Example: a payload missing _id and _viewData leaves bits 0x2 and 0x40 set, giving mask
      // 0xffffffc2. The synthetic constructor then substitutes "unknown" and null for exactly
      // those two fields. Its trailing Int and DEFAULT_CONSTRUCTOR_MARKER parameters receive the
      // mask and the marker.
      val localConstructor = constructorRef ?: ContentWithFooterAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
          String::class.java, String::class.java, SduiNodeDefinition::class.java,
          SduiNodeDefinition::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The final null fills the marker parameter; a metadata string may be null here only where
      // its mask bit tells the constructor to use the default instead.
      localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          title ?: throw Util.missingProperty("title", "title", reader),
          instructionText,
          content ?: throw Util.missingProperty("content", "content", reader),
          footer,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentWithFooterAdapter?) {
    if (value_ == null) {
      // Writing a null instance requires wrapping this adapter with nullSafe(), which deals with
      // null before this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field name is written in declaration order, including fields that still hold their
    // defaults; how a null value is emitted depends on the writer's serializeNulls setting.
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

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("instructionText")
    nullableStringAdapter.toJson(writer, value_.instructionText)

    writer.name("content")
    sduiNodeDefinitionAdapter.toJson(writer, value_.content)

    writer.name("footer")
    nullableSduiNodeDefinitionAdapter.toJson(writer, value_.footer)

    writer.endObject()
  }
}
