/*
 * Converts AdditionalResourcesSectionAdapter nodes to and from JSON objects with Moshi. fromJson
 * matches each name against a fixed option list and reads the value through a cached sub-adapter,
 * while a bitmask tracks which defaulted fields appeared. If all seven defaulted fields were
 * present, it calls the plain constructor. Otherwise it looks up the Kotlin defaults constructor
 * once, caches it, and lets the mask choose which defaults apply. toJson writes every property in
 * one fixed order.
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
import kotlinx.collections.immutable.ImmutableMap

class AdditionalResourcesSectionAdapterJsonAdapter(moshi: Moshi) :
  JsonAdapter<AdditionalResourcesSectionAdapter>() {
  /**
   * Name positions here are the indices that selectName returns, so this list must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents",
      "_viewData", "iconName", "title", "rightIcon", "action")

  /**
   * Every non-null String property shares this adapter, and the last argument only labels the
   * property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean uses its boxed class because the value type of a map must be a reference type.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  /**
   * Caches the reflective constructor lookup, and volatile makes a stored value visible across
   * threads. If two threads race, the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<AdditionalResourcesSectionAdapter>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("AdditionalResourcesSectionAdapter").append(')') }

  override fun fromJson(reader: JsonReader): AdditionalResourcesSectionAdapter {
    // Each cleared bit marks a defaulted parameter that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var iconName: String? = null
    var title: String? = null
    var rightIcon: String? = null
    var action: Action? = null
    // Reads names until the object closes, and a repeated name simply overwrites the earlier
    // value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property throws instead of falling back to the
          // default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // Null is a legal value here, and reading it still clears the bit, so the default is not
          // used.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        // The last four properties have no defaults, so reading them touches no mask bit.
        7 -> iconName = nullableStringAdapter.fromJson(reader)
        8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        9 -> rightIcon = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rightIcon", "rightIcon", reader)
        10 -> action = nullableActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 through 6 stand for the seven defaulted properties, and when all were read the result
    // is -1 with 0x7F cleared, which is -128. If only _id was absent, mask0 is -128 or 0x2, which
    // is -126, and the reflective path runs instead.
    if (mask0 == -128) {
      return AdditionalResourcesSectionAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          iconName = iconName,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          rightIcon = rightIcon ?: throw Util.missingProperty("rightIcon", "rightIcon", reader),
          action = action
      )
    } else {
      // Kotlin's defaults-bearing constructor takes the usual parameters plus an int mask and a
      // marker, and it is looked up once and then reused.
      val localConstructor: Constructor<AdditionalResourcesSectionAdapter> = this.constructorRef
          ?: AdditionalResourcesSectionAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          String::class.java, Action::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each parameter whose mask bit is still set receives its declared default, so the nulls
      // passed for absent fields are ignored, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          iconName,
          title ?: throw Util.missingProperty("title", "title", reader),
          rightIcon ?: throw Util.missingProperty("rightIcon", "rightIcon", reader),
          action,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is refused outright, so callers that need null output must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: AdditionalResourcesSectionAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in declaration order, with the nullable ones going through their
    // nullable adapters.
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
    writer.name("iconName")
    nullableStringAdapter.toJson(writer, value_.iconName)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("rightIcon")
    stringAdapter.toJson(writer, value_.rightIcon)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
