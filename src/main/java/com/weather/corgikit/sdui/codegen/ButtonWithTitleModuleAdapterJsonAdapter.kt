/*
 * Converts ButtonWithTitleModuleAdapter to and from JSON with Moshi. The constructor resolves one
 * delegate adapter per property type up front. fromJson streams the object's keys, hands each to
 * its delegate, and records in a bit mask which defaulted properties appeared. If all seven were
 * read it calls the primary constructor; otherwise it reflectively calls Kotlin's defaults
 * constructor and caches that lookup. toJson writes every property in a fixed key order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class ButtonWithTitleModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ButtonWithTitleModuleAdapter>() {
  /**
   * selectName returns a key's index in this list, so this order must match the branch numbers in
   * fromJson and the bit positions in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "description",
      "buttonText", "onButtonTap", "showFooterDivider")

  /**
   * This adapter is shared by the four non-null String properties. The null checks in fromJson
   * reject an explicit JSON null for them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType is the boxed java.lang.Boolean, which a generic map value type
   * requires.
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

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onButtonTap")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showFooterDivider")

  /**
   * This is the defaults constructor, looked up on first use. Concurrent first calls may each look
   * it up and store an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<ButtonWithTitleModuleAdapter>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ButtonWithTitleModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): ButtonWithTitleModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var onButtonTap: ImmutableList<Action>? = null
    var showFooterDivider: Boolean? = null
    // Every bit starts set. Bits 0 to 6 track the seven properties that have defaults, and each
    // bit is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so the reader stays positioned at the next key.
          reader.skipValue()
        }
        0 -> {
          // A present but null _type throws a JsonDataException naming the field instead of
          // falling back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // This clears bit 0, since 0xfffffffe has every bit set except the lowest.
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
          // An explicit null is accepted here and still counts as present, so the bit is cleared
          // and the value read replaces the default.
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
        // These properties have no defaults, so they get no mask bit and stay null when their key
        // is absent.
        7 -> title = nullableStringAdapter.fromJson(reader)
        8 -> description = nullableStringAdapter.fromJson(reader)
        9 -> buttonText = nullableStringAdapter.fromJson(reader)
        10 -> onButtonTap = nullableImmutableListOfActionAdapter.fromJson(reader)
        11 -> showFooterDivider = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xffffff80 has all bits above 6 set and bits 0 to 6 cleared, which means every defaulted key
    // was read. If only _id was missing, mask0 would be 0xffffff82 and the reflective path would
    // run instead.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are present, call primary constructor directly.
      return ButtonWithTitleModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          title = title,
          description = description,
          buttonText = buttonText,
          onButtonTap = onButtonTap,
          showFooterDivider = showFooterDivider
      )
    } else {
      // Reflectively invoke the defaults constructor with masks.
      val localConstructor: Constructor<ButtonWithTitleModuleAdapter> =
          this.constructorRef ?: ButtonWithTitleModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
          String::class.java, String::class.java, ImmutableList::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Passing mask0 makes Kotlin's defaults constructor substitute the declared default for each
      // parameter whose bit is still set, such as "unknown" for _id. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        title,
        description,
        buttonText,
        onButtonTap,
        showFooterDivider,
        mask0,
        null
      )
    }
  }

  /**
   * All twelve keys are written in the same order as options. Whether null values produce a key
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ButtonWithTitleModuleAdapter?) {
    if (value_ == null) {
      // A null module is never written here; callers must wrap the adapter with nullSafe to allow
      // one.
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
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("onButtonTap")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onButtonTap)
    writer.name("showFooterDivider")
    nullableBooleanAdapter.toJson(writer, value_.showFooterDivider)
    writer.endObject()
  }
}
