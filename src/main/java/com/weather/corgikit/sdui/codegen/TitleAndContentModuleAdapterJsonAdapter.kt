/*
 * Converts TitleAndContentModuleAdapter values to and from JSON objects with Moshi, reading ten
 * named properties through per-type delegate adapters built once in the constructor. fromJson
 * matches each key against a fixed option list and records in the bit mask mask0 which of the
 * first seven properties appeared. If all seven appeared, it calls the primary constructor
 * directly. If any was missing, it calls a cached reflective constructor that takes the mask, so
 * absent properties get their declared defaults. toJson writes all ten properties back in the same
 * fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.ContentType
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Generated json adapter for handling JSON parsing for [TitleAndContentModuleAdapter].
 */
internal class TitleAndContentModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<TitleAndContentModuleAdapter>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order; adding or reordering names means the branches and mask bits must change
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents",
      "_viewData", "title", "content", "contentType")

  /**
   * One instance serves all four required string properties, and fromJson checks each result for
   * null itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and title, both of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "content")

  private val contentTypeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
      emptySet(), "contentType")

  @Volatile
  private var constructorRef: Constructor<TitleAndContentModuleAdapter>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TitleAndContentModuleAdapter").append(')')
    }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TitleAndContentModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var content: List<String>? = null
    var contentType: ContentType? = null
    // Starts with every bit set; each of the first seven properties clears its own bit (bit 0 for
    // _type up to bit 6 for _viewData) when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present _type holding JSON null fails here, whereas a missing _type key leaves its
          // bit set and reaches the defaults constructor.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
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
          // An explicit null still clears the bit, so null is passed in place of the property's
          // default.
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
          // title has no mask bit, so a missing title is simply passed as null.
          title = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          content = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        9 -> {
          contentType = contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
              "contentType", reader)
        }
      }
    }
    reader.endObject()
    // Equals 0xffffff80 only when bits 0 through 6 are all cleared, meaning all seven were read; a
    // missing _viewData, for example, leaves bit 6 set, giving 0xffffffc0 and the else branch. The
    // !! below cannot fail, because the required string bits are cleared only after a non-null
    // value is stored.
    if (mask0 == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return TitleAndContentModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title,
        content = content ?: throw Util.missingProperty("content", "content", reader),
        contentType = contentType ?: throw
            Util.missingProperty("contentType", "contentType", reader)
      )
    } else {
      // mask0 is passed as the int argument so that parameters whose bits are still set take their
      // defaults; the trailing null fills the marker parameter.
      @Suppress("RestrictedApi")
      return localConstructor().newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        title,
        content ?: throw Util.missingProperty("content", "content", reader),
        contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TitleAndContentModuleAdapter?) {
    if (value_ == null) {
      // Null values are rejected; callers that need null output must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null ones included, in the same order as options.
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
    writer.name("content")
    listOfStringAdapter.toJson(writer, value_.content)
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value_.contentType)
    writer.endObject()
  }

  /**
   * Looks up and caches the synthetic defaults constructor of [TitleAndContentModuleAdapter].
   */
  @Suppress("SYNTHETIC_ACCESSOR_CALL_ERROR")
  private fun localConstructor(): Constructor<TitleAndContentModuleAdapter> {
    // Reads the field once, so the null check and the return see the same value.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // The primitive int and marker parameter types must line up with the mask0 and null
      // arguments passed in fromJson.
      constructorRef = TitleAndContentModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ImmutableMap::class.java,
          ImmutableMap::class.java,
          String::class.java,
          List::class.java,
          ContentType::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    return constructorRef
  }
}
