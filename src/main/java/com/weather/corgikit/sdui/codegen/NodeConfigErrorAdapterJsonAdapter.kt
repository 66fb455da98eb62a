/*
 * Converts JSON objects to and from NodeConfigErrorAdapter values using Moshi. The child adapters
 * are fetched once from the Moshi instance and reused for every field. fromJson records which of
 * the first seven fields appeared in a bit mask. When any of them is absent, it calls the
 * default-arguments constructor, which is found by reflection and then cached. toJson writes all
 * nine names in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class NodeConfigErrorAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NodeConfigErrorAdapter>() {
  /**
   * The index of each name here is the case number that selectName returns in fromJson, so this
   * order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "message", "parentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, 
          Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  /**
   * Holds the cached reflective constructor, and Volatile makes one thread's lookup visible to
   * others. Concurrent first calls may each look it up, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<NodeConfigErrorAdapter>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NodeConfigErrorAdapter").append(')') }

  override fun fromJson(reader: JsonReader): NodeConfigErrorAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var message: String? = null
    var parentId: String? = null
    // All bits start set, and reading each of the first seven fields clears its own bit, from bit
    // 0 for _type through bit 6 for _viewData, marking that field as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and the value is then skipped so the
      // reader sits at the next name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for this non-null field throws instead of storing null; the other three
          // required strings behave the same way.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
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
        // message and parentId leave the mask unchanged, so when they are absent they stay null
        // and are passed as null.
        7 -> message = nullableStringAdapter.fromJson(reader)
        8 -> parentId = nullableStringAdapter.fromJson(reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is the mask with bits 0–6 all cleared, meaning every defaultable field was
    // present, so the plain constructor applies. If only _impl was missing, bit 3 stays set, the
    // mask is 0xffffff88, and the reflective path is taken.
    if (mask0 == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return NodeConfigErrorAdapter(_type!!, _id!!, _name!!, _impl!!, _analyticsName,
          _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), message, parentId)
    }
    // This constructor takes the nine fields plus the int mask and a marker. Set bits tell it
    // which parameters to replace with their declared defaults, and null is passed as the marker.
    val localConstructor: Constructor<NodeConfigErrorAdapter> = this.constructorRef ?:
        NodeConfigErrorAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
        _viewData, message, parentId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: NodeConfigErrorAdapter?) {
    // A null value is rejected here, so callers writing nullable values must wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written in this fixed order, and null values go through the nullable child
    // adapters.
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
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("parentId")
    nullableStringAdapter.toJson(writer, value_.parentId)
    writer.endObject()
  }
}
