/*
 * Converts ActionButtonModuleAdapter objects to and from JSON using Moshi. At construction, one
 * delegate adapter is resolved per property type. fromJson reads the object's names into locals
 * and records in a bitmask which ones appeared. It then calls either the ordinary constructor or a
 * reflective defaults constructor, which is cached after the first lookup. toJson writes all
 * sixteen names in a fixed order and passes each value, null included, to its delegate.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.serialization.SingleOrList
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Delegates are resolved once from the supplied Moshi and reused for every read and write, so the
 * per-call work is only the token loop.
 */
@Suppress("UnusedReceiverParameter")
public class ActionButtonModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActionButtonModuleAdapter>() {
  /**
   * The position of each name here is the index that selectName returns. The when branches 0 to 15
   * and the bit each branch clears in mask0 follow this same order, so inserting or reordering a
   * name shifts all of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "imageName", "title",
      "style", "topPadding", "bottomPadding", "leadingPadding", "trailingPadding", "onTapActions")

  /**
   * Shared by the four required names _type, _id, _name and _impl; the trailing string is the
   * field label Moshi uses when it reports problems with this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Reused for _analyticsName, imageName, title and style, all of which accept an explicit JSON
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean is requested as the boxed type so that individual map values may decode as null.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean?>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map type is built first and then nested as the value type of the outer map.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>?>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "topPadding")

  /**
   * The SingleOrList qualifier makes Moshi look up an adapter registered for that annotation
   * instead of its plain List adapter.
   */
  private val nullableListOfActionAtSingleOrListAdapter: JsonAdapter<List<Action>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java),
      setOf(SingleOrList()), "onTapActions")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads race, the
   * lookup simply runs twice and the later result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<ActionButtonModuleAdapter>? = null

  override fun fromJson(reader: JsonReader): ActionButtonModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean?>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>?>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var imageName: String? = null
    var title: String? = null
    var style: String? = null
    var topPadding: Float? = null
    var bottomPadding: Float? = null
    var leadingPadding: Float? = null
    var trailingPadding: Float? = null
    var onTapActions: List<Action>? = null
    // Starts with every bit set. Each name read clears the bit matching its option index, from bit
    // 0 for _type to bit 15 for onTapActions. Bits still set tell the defaults constructor which
    // parameters to fill with their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, including any nested object or array, so unknown
          // keys never desynchronize the reader.
          reader.skipValue()
        }
        0 -> {
          // A present but null _type throws immediately with the field name and reader path; only
          // absence is left for the constructor to handle.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0. For example, after _type and _id have been read, mask0 is 0xfffffffc.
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
          // An explicit null is stored and still clears the bit, so a JSON null overrides the
          // property's default instead of falling back to it.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          imageName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          style = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          topPadding = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          bottomPadding = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          leadingPadding = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          trailingPadding = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          onTapActions = nullableListOfActionAtSingleOrListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffff0000 only when all sixteen low bits are cleared, meaning every name
    // appeared. The unused upper bits stay set. In that case the four required values were read,
    // and a null value for any of them would already have thrown, so the !! operators below do not
    // throw.
    if (mask0 == 0xffff0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ActionButtonModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = (_analyticsEvents as ImmutableMap<String, Boolean>?),
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          imageName = imageName,
          title = title,
          style = style,
          topPadding = topPadding,
          bottomPadding = bottomPadding,
          leadingPadding = leadingPadding,
          trailingPadding = trailingPadding,
          onTapActions = onTapActions)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ActionButtonModuleAdapter> = this.constructorRef ?:
          ActionButtonModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, Float::class.javaObjectType, 
              Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The parameter list mirrors the sixteen properties, followed by the Int mask and the marker
      // type. Adding a property therefore means updating the lookup, these arguments and the mask
      // bits together. For example, input containing only the four required names gives mask0
      // 0xfffffff0, so parameters 4 to 15 take their defaults. The final null fills the marker
      // slot.
      return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
          _viewData, _nativeViewDatas, imageName, title, style, topPadding, bottomPadding,
          leadingPadding, trailingPadding, onTapActions, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActionButtonModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written whether or not it appeared in the input, so decoding and re-encoding
    // emits defaulted values explicitly.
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
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("imageName")
    nullableStringAdapter.toJson(writer, value_.imageName)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value_.style)
    writer.name("topPadding")
    nullableFloatAdapter.toJson(writer, value_.topPadding)
    writer.name("bottomPadding")
    nullableFloatAdapter.toJson(writer, value_.bottomPadding)
    writer.name("leadingPadding")
    nullableFloatAdapter.toJson(writer, value_.leadingPadding)
    writer.name("trailingPadding")
    nullableFloatAdapter.toJson(writer, value_.trailingPadding)
    writer.name("onTapActions")
    nullableListOfActionAtSingleOrListAdapter.toJson(writer, value_.onTapActions)
    writer.endObject()
  }

  /**
   * The capacity 47 is the exact output length: 21 characters for the prefix with its parenthesis,
   * 25 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ActionButtonModuleAdapter").append(')') }
}
