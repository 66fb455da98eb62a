/*
 * Converts AmazonModuleAdapter values to and from JSON objects with Moshi. fromJson matches each
 * key against a fixed name list and hands its value to one of the per-type adapters that Moshi
 * supplies at construction. While reading, it records in a bit mask which of the eight defaulted
 * constructor parameters appeared. If all eight appeared, it calls the constructor directly;
 * otherwise it reflectively calls the default-arguments constructor and caches that constructor.
 * toJson writes every property in one fixed order.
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
import java.lang.reflect.Constructor

public class AmazonModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AmazonModuleAdapter>() {
  /**
   * selectName returns a key's position in this list, and the branches in fromJson are keyed by
   * those positions. Adding or reordering a name means renumbering the matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
      "subTitle", "defaultImageResource", "remoteImageUrl", "backgroundColor", "textColor",
      "moduleTitle", "contentCardTag", "tag", "onTap")

  /**
   * One non-null String adapter serves every required String field; the trailing name only labels
   * the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  /**
   * Java type tokens carry no nullability, so inner values may arrive as null even though the
   * constructor's parameter type omits it; fromJson casts this before construction.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, String::class.javaObjectType)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableList::class.java, Action::class.java), emptySet(), "onTap")

  /**
   * The reflective constructor is cached, and volatile makes the stored reference visible across
   * threads. Threads that race may each look it up, and either result gets stored.
   */
  @Volatile
  private var constructorRef: Constructor<AmazonModuleAdapter>? = null

  /**
   * The capacity 41 is exactly the length of "GeneratedJsonAdapter(AmazonModuleAdapter)": 21 + 19
   * + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AmazonModuleAdapter").append(')')
  }

  public override fun fromJson(reader: JsonReader): AmazonModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var subTitle: String? = null
    var defaultImageResource: String? = null
    var remoteImageUrl: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var moduleTitle: String? = null
    var contentCardTag: String? = null
    var tag: String? = null
    var onTap: ImmutableList<Action>? = null
    // Starts as all ones. Bits 0 to 7 stand for the defaulted parameters _type through
    // _nativeViewDatas, and clearing a bit records that its key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Only the first occurrence order matters for nothing here; a repeated key simply overwrites
      // the earlier value, and its mask bit stays cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values, so extra fields never make
          // parsing fail.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here. An absent key instead leaves bit 0 set, so the
          // constructor's default applies.
          _type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_type", "_type", reader)
          // 0b1.inv() is all ones except bit 0, so the and clears only this field's bit; the later
          // branches clear bits 1 through 7 the same way.
          mask0 = mask0 and 0b1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0b10.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0b100.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and 0b1000.inv()
        }
        4 -> {
          // A present null still clears the bit, so an explicit null replaces the default value
          // rather than falling back to it.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0b10000.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0b100000.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0b1000000.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0b10000000.inv()
        }
        // title and subTitle have no mask bit. A null value throws here, and an absent key throws
        // missingProperty once the object has been read.
        8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        9 -> subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
            "subTitle", reader)
        // These keys track no mask bit; when a key is absent, its null is passed to the
        // constructor unchanged.
        10 -> defaultImageResource = nullableStringAdapter.fromJson(reader)
        11 -> remoteImageUrl = nullableStringAdapter.fromJson(reader)
        12 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        13 -> textColor = nullableStringAdapter.fromJson(reader)
        14 -> moduleTitle = nullableStringAdapter.fromJson(reader)
        15 -> contentCardTag = nullableStringAdapter.fromJson(reader)
        16 -> tag = nullableStringAdapter.fromJson(reader)
        17 -> onTap = nullableImmutableListOfActionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The constant is -256: every bit set except the low eight. Reading every defaulted key except
    // _analyticsName leaves bit 4 set, giving -240, which takes the reflective branch.
    if (mask0 == 0b11111111111111111111111100000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AmazonModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
          defaultImageResource = defaultImageResource,
          remoteImageUrl = remoteImageUrl,
          backgroundColor = backgroundColor,
          textColor = textColor,
          moduleTitle = moduleTitle,
          contentCardTag = contentCardTag,
          tag = tag,
          onTap = onTap)
    } else {
      // The argument types must match the 18 constructor parameters in order, followed by the Int
      // mask and the marker type Kotlin's default-arguments constructor takes; any mismatch makes
      // the lookup throw NoSuchMethodException.
      val localConstructor: Constructor<AmazonModuleAdapter> = this.constructorRef ?:
          AmazonModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java,
          ImmutableList::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableList::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 tells the constructor which parameters to replace with their defaults, and
      // null fills the marker slot. A missing title or subTitle throws before the call.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          title ?: throw Util.missingProperty("title", "title", reader),
          subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
          defaultImageResource,
          remoteImageUrl,
          backgroundColor,
          textColor,
          moduleTitle,
          contentCardTag,
          tag,
          onTap,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AmazonModuleAdapter?) {
    // A null value cannot be written by this adapter itself; callers wrap it with nullSafe() to
    // allow nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list. Reading does not depend on this
    // order, because fromJson matches keys by name.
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
    // The cast applied in fromJson is undone here implicitly, since a map of non-null strings is
    // accepted where nullable values are expected.
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("defaultImageResource")
    nullableStringAdapter.toJson(writer, value_.defaultImageResource)
    writer.name("remoteImageUrl")
    nullableStringAdapter.toJson(writer, value_.remoteImageUrl)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("moduleTitle")
    nullableStringAdapter.toJson(writer, value_.moduleTitle)
    writer.name("contentCardTag")
    nullableStringAdapter.toJson(writer, value_.contentCardTag)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("onTap")
    // Each Action in onTap is serialized by whatever adapter Moshi resolved for Action, so
    // polymorphic handling lives there, not here.
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
    writer.endObject()
  }
}
