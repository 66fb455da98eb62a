/*
 * Converts VerticalVideoCarouselModuleAdapter to and from JSON with Moshi, reading the ten known
 * keys and skipping any others. While parsing, fromJson tracks which keys appeared in an int bit
 * mask. If every key appeared, it calls the primary constructor directly. Otherwise it hands the
 * mask to the Kotlin default-arguments constructor, found once by reflection and cached, so
 * missing keys take the data class defaults. toJson writes all ten properties in declaration
 * order.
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

public class VerticalVideoCarouselModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VerticalVideoCarouselModuleAdapter>() {
  /**
   * The order here sets the indexes that selectName returns and that the when branches 0–9 match;
   * names not listed return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
      "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "videoNumberLimit",
      "title", "forVerticalVideos")

  /**
   * One adapter serves all four non-null string properties; the name argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "videoNumberLimit")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forVerticalVideos")

  /**
   * Cached after the first partial payload so later parses skip the reflective lookup; volatile so
   * other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<VerticalVideoCarouselModuleAdapter>? = null

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"VerticalVideoCarouselModuleAdapter"})"

  /**
   * Locals start as null and stand for "absent" until a key is read; the mask, not the null,
   * records whether a value was supplied.
   */
  public override fun fromJson(reader: JsonReader): VerticalVideoCarouselModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var videoNumberLimit: Int? = null
    var title: String? = null
    var forVerticalVideos: Boolean? = null
    // All 32 bits start set; reading key n clears bit n, so a set bit among the low ten means "use
    // the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _type = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_type", "_type", reader)
          // A JSON null for any of the four required strings throws before the bit is cleared, so
          // those fields are never null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_name", "_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_impl", "_impl", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is kept instead of the default.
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
        7 -> {
          videoNumberLimit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          forVerticalVideos = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the unknown name and its value lets payloads carry extra fields without
          // failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all ten bits cleared the mask equals 0xfffffc00, so every field came from JSON and the
    // non-null assertions cannot fail.
    if (mask0 == 0xfffffc00.toInt()) {
      return VerticalVideoCarouselModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        videoNumberLimit = videoNumberLimit,
        title = title,
        forVerticalVideos = forVerticalVideos,
      )
    } else {
      // The parameter list mirrors the ten properties, then the int mask and the marker type that
      // Kotlin's synthetic defaults constructor takes.
      val localConstructor: Constructor<VerticalVideoCarouselModuleAdapter> =
          this.constructorRef ?:
          VerticalVideoCarouselModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, Int::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Example: for {"_id":"a"} the mask is 0xfffffffd; only bit 1 is clear, so _id is "a" and
      // the constructor ignores the other nulls and applies defaults such as "Module:Stories" and
      // forVerticalVideos = true.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          videoNumberLimit,
          title,
          forVerticalVideos,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VerticalVideoCarouselModuleAdapter?):
      Unit {
    // A null top-level value cannot be written here; callers must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is emitted on each write, whether or not it differs from its default.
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
    writer.name("videoNumberLimit")
    nullableIntAdapter.toJson(writer, value_.videoNumberLimit)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("forVerticalVideos")
    nullableBooleanAdapter.toJson(writer, value_.forVerticalVideos)
    writer.endObject()
  }
}
