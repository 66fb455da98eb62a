/*
 * Converts WebViewModuleAdapter to and from JSON objects with Moshi. fromJson matches each key by
 * its index in options and reads the value through one of four delegate adapters. For every
 * defaulted property it sees, it clears a bit in mask0. The mask then picks either the plain
 * constructor or the Kotlin defaults constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes the same eight keys in a fixed order.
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

@Suppress("unused")
public class WebViewModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebViewModuleAdapter>() {
  /**
   * The order here must match the when branches in fromJson, from 0 for _type to 7 for content;
   * selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "_type",
          "_id",
          "_name",
          "_impl",
          "_analyticsName",
          "_analyticsEvents",
          "_viewData",
          "content",
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "_analyticsName")

  /**
   * The map values use Boolean's object type because a Java generic type argument can't be
   * primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter<ImmutableMap<String, Boolean>?>(
          Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          Boolean::class.javaObjectType),
          emptySet(),
          "_analyticsEvents",
      )

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
          Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          String::class.java)),
          emptySet(),
          "_viewData",
      )

  /**
   * Holds the defaults constructor after its first reflective lookup, so later partial objects
   * skip getDeclaredConstructor. Volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<WebViewModuleAdapter>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WebViewModuleAdapter").append(')') }

  public override fun fromJson(reader: JsonReader): WebViewModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var content: String? = null
    // All bits start set. Each defaulted property that appears clears its own bit, from bit 0 for
    // _type to bit 6 for _viewData, and a bit still set means use the default. content has no
    // default, so it has no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property fails at once instead of falling back to
          // the default.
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
          // Nullable properties accept an explicit null and still clear their bit, so the null is
          // passed to the constructor.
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
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when every defaulted key was present. For example, JSON with just _id and
    // content leaves mask0 at 0xfffffffd, so the else branch runs.
    if (mask0 == 0xffffff80.toInt()) {
      // content is checked only after endObject, so a missing content key fails once the whole
      // object has been read.
      return WebViewModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        content = content ?: throw Util.missingProperty("content", "content", reader),
      )
    } else {
      // The parameter types must match the defaults constructor exactly: the eight properties,
      // then the int mask, then the marker class, for which the call passes null.
      val localConstructor: Constructor<WebViewModuleAdapter> = this.constructorRef ?:
          WebViewModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, ImmutableMap::class.java,
          ImmutableMap::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The bits still set in mask0 make the constructor ignore the null placeholders for absent
      // properties and use their declared defaults.
      return localConstructor.newInstance(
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
   * A null value throws instead of writing JSON null; nullSafe() wraps this adapter to handle
   * nulls.
   */
  public override fun toJson(writer: JsonWriter, value_: WebViewModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, including nullable ones holding null; whether those appear in
    // the output depends on the writer's serializeNulls setting.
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
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
