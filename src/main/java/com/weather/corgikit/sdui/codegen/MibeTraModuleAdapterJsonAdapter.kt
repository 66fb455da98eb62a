/*
 * Converts MibeTraModuleAdapter objects to and from JSON with Moshi. While reading, each
 * recognised key fills a local variable and clears its bit in a mask. If all ten keys were seen,
 * the primary constructor is called directly. Otherwise a cached reflective defaults constructor
 * receives the mask, so the class's own defaults fill the missing properties. Writing emits all
 * ten keys in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class MibeTraModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MibeTraModuleAdapter>() {
  /**
   * The position of each name is the index that selectName returns, 0 through 9. The when branches
   * and the bit values in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
      "maxForwardDays")

  /**
   * This one adapter serves all four non-null string properties, so each use is followed by its
   * own null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * This adapter uses the primitive int type, so it has no nullable form; a JSON null is caught by
   * the check in branch 9.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "maxForwardDays")

  /**
   * Holds the defaults constructor once it has been looked up. Volatile makes a stored value
   * visible to other threads. Two threads that race both perform the lookup and store equal
   * constructors.
   */
  @Volatile
  private var constructorRef: Constructor<MibeTraModuleAdapter>? = null

  /**
   * 47 is the exact length of "GeneratedJsonAdapter(MibeTraModuleAdapter)": 21 + 25 + 1
   * characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MibeTraModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): MibeTraModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    // The 0 is only a placeholder: when the key is absent, its mask bit stays set and the defaults
    // constructor uses the class default instead.
    var maxForwardDays: Int? = 0
    // Bit i stands for the option at index i and starts set, meaning "absent". For example, JSON
    // holding only _type and title gives -1 and ~1 and ~256 = 0xFFFFFEFE.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too; otherwise the next read would treat the value as a
          // name.
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader)
          // An explicit JSON null for a non-null property throws, naming the property and the
          // reader's path.
          if (_type == null) {
            throw Util.unexpectedNull("_type", "_type", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
          if (_id == null) {
            throw Util.unexpectedNull("_id", "_id", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
          if (_name == null) {
            throw Util.unexpectedNull("_name", "_name", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
          if (_impl == null) {
            throw Util.unexpectedNull("_impl", "_impl", reader)
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          // An explicit null also clears bit 256, so null is passed instead of the class default.
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          maxForwardDays = intAdapter.fromJson(reader)
          if (maxForwardDays == null) {
            throw Util.unexpectedNull("maxForwardDays", "maxForwardDays", reader)
          }
          mask0 = mask0 and (512.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0x3FF covers the ten low bits, and -1 with those bits cleared is 0xFFFFFC00. Equality
    // therefore means every key was read, and the earlier null checks make the non-null assertions
    // hold.
    if (mask0 == 0xfffffc00.toInt()) {
      return MibeTraModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = _viewData,
          _nativeViewDatas = _nativeViewDatas,
          title = title,
          maxForwardDays = maxForwardDays!!
      )
    } else {
      // The parameters are the ten properties in order, then an int mask and the marker type that
      // Kotlin's defaults constructor takes.
      val localConstructor: Constructor<MibeTraModuleAdapter> = this.constructorRef ?:
          MibeTraModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Missing properties arrive here as null or 0, and their set mask bits tell the constructor
      // to use the defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
          _viewData, _nativeViewDatas, title, maxForwardDays, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MibeTraModuleAdapter?) {
    // Null values are rejected; callers that need nulls must wrap this adapter with nullSafe().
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
    // Nullable properties go through their nullable adapters, so a null is written as JSON null,
    // or dropped together with its name when the writer does not serialize nulls.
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
    writer.name("maxForwardDays")
    intAdapter.toJson(writer, value_.maxForwardDays)
    writer.endObject()
  }
}
