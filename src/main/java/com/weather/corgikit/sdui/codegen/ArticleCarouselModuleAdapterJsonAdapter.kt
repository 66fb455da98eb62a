/*
 * Converts ArticleCarouselModuleAdapter to and from JSON objects with Moshi. fromJson matches each
 * key against options by index and reads its value into a local through one of four delegate
 * adapters. It then builds the data class with the same defaults the class declares, and it fails
 * when a required key is absent. The delegate adapters are resolved once from the supplied Moshi
 * and reused on every call.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap

public class ArticleCarouselModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleCarouselModuleAdapter>() {
  /**
   * Order matters here: selectName returns the position in this list, so 0 is _type and 11 is
   * videoListIdOverride, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
      "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "title", "slotName",
      "videoPageKey", "articlePageKey", "videoListIdOverride")

  /**
   * Shared by every non-nullable string property; the trailing name only labels error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * The same String adapter held under a nullable type, so a JSON null is stored as-is instead of
   * being checked.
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

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ArticleCarouselModuleAdapter").append(')')
  }

  /**
   * Every local starts null so an absent key can be detected afterwards; a key that appears twice
   * keeps its last value because each branch just reassigns.
   */
  public override fun fromJson(reader: JsonReader): ArticleCarouselModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null

    var _analyticsEvents: ImmutableMap<String, Boolean>? = null

    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null

    var title: String? = null
    var slotName: String? = null
    var videoPageKey: String? = null
    var articlePageKey: String? = null
    var videoListIdOverride: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a non-nullable property throws here, even though an absent
            // _type would fall back to its default.
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
            
        }
        1 -> {
            _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
            
        }
        2 -> {
            _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
            
        }
        3 -> {
            _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
            
        }
        // Nullable properties accept both an absent key and an explicit null, and end up null
        // either way.
        4 -> _analyticsName = nullableStringAdapter.fromJson(reader)
        5 -> _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
        6 -> _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
        7 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
            
        }
        8 -> slotName = nullableStringAdapter.fromJson(reader)
        9 -> {
            videoPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoPageKey",
              "videoPageKey", reader)
            
        }
        10 -> {
            articlePageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articlePageKey",
              "articlePageKey", reader)
            
        }
        11 -> videoListIdOverride = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // A key not in options, such as a stray "subtitle", is dropped along with its whole
          // value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"title":"Top","videoPageKey":"v","articlePageKey":"a"}, the result has _type
    // "Module:Article Carousel", _id and _name "unknown", _impl "client" and every nullable field
    // null; leaving out title throws missingProperty instead.
    return ArticleCarouselModuleAdapter(
        _type = if (_type == null) "Module:Article Carousel" else _type,
        _id = if (_id == null) "unknown" else _id,
        _name = if (_name == null) "unknown" else _name,
        _impl = if (_impl == null) "client" else _impl,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        slotName = slotName,
        videoPageKey = videoPageKey ?: throw Util.missingProperty("videoPageKey", "videoPageKey",
            reader),
        articlePageKey = articlePageKey ?: throw Util.missingProperty("articlePageKey",
            "articlePageKey", reader),
        videoListIdOverride = videoListIdOverride,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ArticleCarouselModuleAdapter?): Unit {
    // A null value is rejected rather than written as JSON null; callers that need null output
    // must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, in the same order as options, including the defaulted header fields
    // and the nullable ones.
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
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slotName")
    nullableStringAdapter.toJson(writer, value_.slotName)
    writer.name("videoPageKey")
    stringAdapter.toJson(writer, value_.videoPageKey)
    writer.name("articlePageKey")
    stringAdapter.toJson(writer, value_.articlePageKey)
    writer.name("videoListIdOverride")
    nullableStringAdapter.toJson(writer, value_.videoListIdOverride)
    writer.endObject()
  }
}
