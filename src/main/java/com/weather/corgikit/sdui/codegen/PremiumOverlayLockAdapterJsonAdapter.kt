/*
 * Converts JSON objects to and from PremiumOverlayLockAdapter using Moshi, with one delegate
 * adapter per field type. While reading, an int bitmask records which of the first seven
 * properties appeared, each name clearing its own bit. If all seven appear, the primary
 * constructor is called directly. Otherwise a reflectively found constructor takes the mask, so
 * the missing properties keep their declared defaults. Writing always emits all eight names in a
 * fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockContent
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class PremiumOverlayLockAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PremiumOverlayLockAdapter>() {
  /**
   * The position of each name here is the index that selectName returns, so reordering this list
   * would shift every case in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
      = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val premiumOverlayLockContentAdapter: JsonAdapter<PremiumOverlayLockContent> =
      moshi.adapter(PremiumOverlayLockContent::class.java, emptySet(), "content")

  /**
   * Resolved on the first read that lacks a defaultable property, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<PremiumOverlayLockAdapter>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PremiumOverlayLockAdapter").append(')')
  }

  override fun fromJson(reader: JsonReader): PremiumOverlayLockAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var content: PremiumOverlayLockContent? = null
    // Starts with every bit set; bits 0 to 6 stand for _type through _viewData in options order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // _type
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // A present but null _type has already thrown above, so a cleared bit always means a
          // real value was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // _id
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // _name
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // _impl
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // _analyticsName
          _analyticsName = nullableStringAdapter.fromJson(reader)
          // Bit 4 is cleared even when the JSON value is null, so an explicit null is stored
          // rather than replaced by the default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // _analyticsEvents
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // _viewData
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // content
          content = premiumOverlayLockContentAdapter.fromJson(reader) ?: throw
              // Content has no bit in the mask, so its absence is caught only after the object
              // ends, through missingProperty.
              Util.unexpectedNull("content", "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only bits 0 to 6 cleared, which means all seven were read. For example, if
    // only _analyticsName is absent, bit 4 stays set and the mask is 0xffffff90, so the reflective
    // path runs instead.
    return if (mask0 == 0xffffff80.toInt()) {
      PremiumOverlayLockAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    } else {
      // The lookup signature is the eight property types followed by an int mask and the marker
      // type, matching the arguments passed below.
      val localConstructorRef = this.constructorRef ?:
          PremiumOverlayLockAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java,
          PremiumOverlayLockContent::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Unread properties are passed as null, and the mask tells the constructor which of them to
      // replace with defaults. The final null fills the marker slot.
      localConstructorRef.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          content ?: throw Util.missingProperty("content", "content", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null. Callers that need nulls must use
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PremiumOverlayLockAdapter?) {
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
    writer.name("content")
    premiumOverlayLockContentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
