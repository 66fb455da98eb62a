/*
 * Converts TitleHeaderModuleAdapter objects to and from JSON with Moshi, mapping 24 JSON keys onto
 * constructor arguments. fromJson reads the object once and sends each key, by its index in
 * options, to a delegate adapter for that value's type. It also clears bits in mask0 for each key
 * that has a default value. After the object closes, mask0 decides whether the constructor is
 * called directly or through Kotlin's default-arguments constructor, which is looked up once and
 * kept in constructorRef. toJson writes all 24 keys through the same delegates, in the same order
 * as options.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.DynamicHeader
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Each delegate adapter is resolved once from the supplied Moshi instance when the adapter is
 * built, so a missing adapter for any field type fails here rather than during parsing.
 */
public class TitleHeaderModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TitleHeaderModuleAdapter>() {
  /**
   * The position of each name is the index that selectName returns, and fromJson's when branches
   * and mask bits depend on that index. Reordering or inserting a name means renumbering those
   * branches and bits too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
      "evaCodeTitle", "subtitle", "backgroundColor", "backgroundImage", "backgroundImageUrl",
      "isCollapsedTitle", "forceCollapsedTitle", "slotName", "pageKey", "tag", "isPicker",
      "dynamicHeader", "disablePullToRefresh", "ignoreHeaderTitleOverride", "modules")

  /**
   * A single non-null string delegate serves all four required keys (_type, _id, _name, _impl). A
   * JSON null for any of them becomes null here and is turned into an error by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(), "_type")

  /**
   * This delegate is shared by every nullable string key, from _analyticsName through tag.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter<ImmutableMap<String, Boolean>?>(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "_analyticsEvents")

  /**
   * The inner map values are read as nullable strings, so a JSON null inside a _viewData entry is
   * kept as a null value rather than rejected.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter<ImmutableList<String>?>(
      Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "evaCodeTitle")

  /**
   * This one delegate handles all five nullable boolean keys, so it uses the boxed Boolean class.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
      Boolean::class.javaObjectType,
      emptySet(), "isCollapsedTitle")

  private val nullableImmutableListOfDynamicHeaderAdapter:
      JsonAdapter<ImmutableList<DynamicHeader>?> = moshi.adapter<ImmutableList<DynamicHeader>?>(
      Types.newParameterizedType(ImmutableList::class.java, DynamicHeader::class.java),
      emptySet(), "dynamicHeader")

  private val nullableImmutableListOfSduiNodeDefinitionAdapter:
      JsonAdapter<ImmutableList<SduiNodeDefinition>?> =
      moshi.adapter<ImmutableList<SduiNodeDefinition>?>(
      Types.newParameterizedType(ImmutableList::class.java, SduiNodeDefinition::class.java),
      emptySet(), "modules")

  @Volatile
  private var constructorRef: Constructor<TitleHeaderModuleAdapter>? = null

  /**
   * The capacity 46 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 24 for
   * the class name, and 1 for ")".
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TitleHeaderModuleAdapter").append(')') }

  /**
   * Keys may come in any order, and a repeated key overwrites the earlier value. Keys that are
   * absent leave their local variable null.
   */
  public override fun fromJson(reader: JsonReader): TitleHeaderModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var evaCodeTitle: Map<String, String>? = null
    var subtitle: String? = null
    var backgroundColor: String? = null
    var backgroundImage: String? = null
    var backgroundImageUrl: String? = null
    var isCollapsedTitle: Boolean? = null
    var forceCollapsedTitle: Boolean? = null
    var slotName: String? = null
    var pageKey: String? = null
    var tag: String? = null
    var isPicker: Boolean? = null
    var dynamicHeader: ImmutableList<DynamicHeader>? = null
    var disablePullToRefresh: Boolean? = null
    var ignoreHeaderTitleOverride: Boolean? = null
    var modules: ImmutableList<SduiNodeDefinition>? = null
    // All 32 bits start set, and bit i is cleared when key i is read, so a set bit means "use the
    // default". Only bits 0–7 and 21–23 are ever cleared. Keys 8–20 never touch mask0, so an
    // absent one reaches the constructor as null in either path.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and that falls through to the skip
      // branch.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required string throws a JsonDataException that names the
          // key and the reader's path. Only a missing key falls back to the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
          // Example: 0xfffffffe is all ones except bit 0, so reading _type turns -1 into
          // 0xfffffffe. Clearing the same bit again for a duplicate key changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null still clears the bit, so null replaces the constructor default
          // instead of falling back to it.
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
        // Keys 8 to 20 only store their value.
        8 -> title = nullableStringAdapter.fromJson(reader)
        9 -> evaCodeTitle = nullableMapOfStringStringAdapter.fromJson(reader)
        10 -> subtitle = nullableStringAdapter.fromJson(reader)
        11 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        12 -> backgroundImage = nullableStringAdapter.fromJson(reader)
        13 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
        14 -> isCollapsedTitle = nullableBooleanAdapter.fromJson(reader)
        15 -> forceCollapsedTitle = nullableBooleanAdapter.fromJson(reader)
        16 -> slotName = nullableStringAdapter.fromJson(reader)
        17 -> pageKey = nullableStringAdapter.fromJson(reader)
        18 -> tag = nullableStringAdapter.fromJson(reader)
        19 -> isPicker = nullableBooleanAdapter.fromJson(reader)
        20 -> dynamicHeader = nullableImmutableListOfDynamicHeaderAdapter.fromJson(reader)
        21 -> {
          disablePullToRefresh = nullableBooleanAdapter.fromJson(reader)
          // disablePullToRefresh is index 21, so it clears bit 21 (0x00200000).
          // ignoreHeaderTitleOverride and modules do the same with bits 22 and 23.
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          ignoreHeaderTitleOverride = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          modules = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so parsing
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject fails if the reader is not at the end of the object. No result is built from a
    // partial read.
    reader.endObject()
    // 0xff1fff00 is all ones with bits 0–7 and 21–23 cleared, which means all eleven defaultable
    // keys were present. Example: a payload with only _type and modules leaves mask0 at
    // 0xff7ffffe, so it takes the reflective path. Inside the direct path, the String casts hold
    // because those bits can only be cleared after a non-null read. Because of generic erasure,
    // the _viewData cast checks nothing at runtime.
    if (mask0 == 0xff1fff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TitleHeaderModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          title = title,
          evaCodeTitle = evaCodeTitle,
          subtitle = subtitle,
          backgroundColor = backgroundColor,
          backgroundImage = backgroundImage,
          backgroundImageUrl = backgroundImageUrl,
          isCollapsedTitle = isCollapsedTitle,
          forceCollapsedTitle = forceCollapsedTitle,
          slotName = slotName,
          pageKey = pageKey,
          tag = tag,
          isPicker = isPicker,
          dynamicHeader = dynamicHeader,
          disablePullToRefresh = disablePullToRefresh,
          ignoreHeaderTitleOverride = ignoreHeaderTitleOverride,
          modules = modules
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TitleHeaderModuleAdapter> =
          this.constructorRef ?: TitleHeaderModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, Map::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, ImmutableList::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, ImmutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The constructor is looked up by its exact parameter list: the 24 field types, then
              // an Int mask, then the marker class. Changing a property's type or order in
              // TitleHeaderModuleAdapter requires the same change here.
              this.constructorRef = it
          }
      // The synthetic constructor applies each argument's default wherever its bit in mask0 is
      // still set. It ignores the arguments passed for those positions. The trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          title,
          evaCodeTitle,
          subtitle,
          backgroundColor,
          backgroundImage,
          backgroundImageUrl,
          isCollapsedTitle,
          forceCollapsedTitle,
          slotName,
          pageKey,
          tag,
          isPicker,
          dynamicHeader,
          disablePullToRefresh,
          ignoreHeaderTitleOverride,
          modules,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. Wrapping the adapter with nullSafe() handles
   * null before this method runs.
   */
  public override fun toJson(writer: JsonWriter, value_: TitleHeaderModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its value is null. Whether null pairs actually appear in the
    // output depends on the writer's serializeNulls setting.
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
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("evaCodeTitle")
    nullableMapOfStringStringAdapter.toJson(writer, value_.evaCodeTitle)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("backgroundImage")
    nullableStringAdapter.toJson(writer, value_.backgroundImage)
    writer.name("backgroundImageUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("isCollapsedTitle")
    nullableBooleanAdapter.toJson(writer, value_.isCollapsedTitle)
    writer.name("forceCollapsedTitle")
    nullableBooleanAdapter.toJson(writer, value_.forceCollapsedTitle)
    writer.name("slotName")
    nullableStringAdapter.toJson(writer, value_.slotName)
    writer.name("pageKey")
    nullableStringAdapter.toJson(writer, value_.pageKey)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("isPicker")
    nullableBooleanAdapter.toJson(writer, value_.isPicker)
    writer.name("dynamicHeader")
    nullableImmutableListOfDynamicHeaderAdapter.toJson(writer, value_.dynamicHeader)
    writer.name("disablePullToRefresh")
    nullableBooleanAdapter.toJson(writer, value_.disablePullToRefresh)
    writer.name("ignoreHeaderTitleOverride")
    nullableBooleanAdapter.toJson(writer, value_.ignoreHeaderTitleOverride)
    writer.name("modules")
    // Each module is written by the SduiNodeDefinition delegate. The object closes only after the
    // last key, so the keys appear in the same order that options lists them.
    nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.modules)
    writer.endObject()
  }
}
