/*
 * Converts NewsHeroGroupModuleAdapter to and from JSON objects with Moshi. fromJson reads the
 * object's keys once and keeps each value in a local. For every property that has a default, it
 * also clears one bit in a mask. Once the object ends, the mask picks either the plain constructor
 * or a reflected synthetic constructor that fills in defaults for properties it never read. toJson
 * writes all eleven properties back in a fixed order.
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

public class NewsHeroGroupModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewsHeroGroupModuleAdapter>() {
  /**
   * Key order here fixes the indexes selectName returns, from _type at 0 to isFloatingNewsHero at
   * 10, and the when branches in fromJson rely on that numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "videoPageKey", "videoListIdOverride",
      "articlePageKey", "isFloatingNewsHero")

  /**
   * Shared by every non-null String property; a JSON null it yields becomes an unexpectedNull
   * error at the call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType requests boxed Boolean values, since map values must be objects.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFloatingNewsHero")

  @Volatile
  private var constructorRef: Constructor<NewsHeroGroupModuleAdapter>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NewsHeroGroupModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): NewsHeroGroupModuleAdapter {
      var _type: String? = null
      var _id: String? = null
      var _name: String? = null
      var _impl: String? = null
      var _analyticsName: String? = null
      var _analyticsEvents: ImmutableMap<String, Boolean>? = null
      var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
      var videoPageKey: String? = null
      var videoListIdOverride: String? = null
      var articlePageKey: String? = null
      var isFloatingNewsHero: Boolean? = null
      // All 32 bits start set, and branches 0 to 6 each clear bit n for option n. A bit still set
      // afterwards means that defaulted property never appeared.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown keys give -1, and both the name and its value are consumed so the reader
            // stays in step.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                "_type", reader)
            // 0xfffffffe clears bit 0, marking _type as read.
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                reader)
            mask = mask and 0xfffffffd.toInt()
          }
          2 -> {
            _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                "_name", reader)
            mask = mask and 0xfffffffb.toInt()
          }
          3 -> {
            _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                "_impl", reader)
            mask = mask and 0xfffffff7.toInt()
          }
          4 -> {
            _analyticsName = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xffffffef.toInt()
          }
          5 -> {
            _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
            mask = mask and 0xffffffdf.toInt()
          }
          6 -> {
            _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
            mask = mask and 0xffffffbf.toInt()
          }
          // Required page keys have no default and no mask bit. An explicit JSON null fails here
          // with unexpectedNull, while an absent key fails after the loop with missingProperty.
          7 -> videoPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoPageKey",
              "videoPageKey", reader)
          // Nullable properties without defaults stay null when absent.
          8 -> videoListIdOverride = nullableStringAdapter.fromJson(reader)
          9 -> articlePageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articlePageKey",
              "articlePageKey", reader)
          10 -> isFloatingNewsHero = nullableBooleanAdapter.fromJson(reader)
          else -> Unit
        }
      }
      reader.endObject()
      // 0xffffff80 has exactly the low seven bits cleared, so this holds only when all seven
      // defaulted properties were read. If only _id is missing, bit 1 stays set, the mask is
      // 0xffffff82, and the reflected path runs instead.
      if (mask == 0xffffff80.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return NewsHeroGroupModuleAdapter(
          _type = _type as String,
          _id = _id as String,
          _name = _name as String,
          _impl = _impl as String,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          videoPageKey = videoPageKey ?: throw Util.missingProperty("videoPageKey", "videoPageKey",
              reader),
          videoListIdOverride = videoListIdOverride,
          articlePageKey = articlePageKey ?: throw Util.missingProperty("articlePageKey",
              "articlePageKey", reader),
          isFloatingNewsHero = isFloatingNewsHero
        )
      }
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NewsHeroGroupModuleAdapter> = this.constructorRef ?:
          NewsHeroGroupModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
              String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the eleven values, then the mask and a null marker. For
      // each bit still set it uses the declared default, so a missing _id becomes "unknown".
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          videoPageKey ?: throw Util.missingProperty("videoPageKey", "videoPageKey", reader),
          videoListIdOverride,
          articlePageKey ?: throw Util.missingProperty("articlePageKey", "articlePageKey",
              reader),
          isFloatingNewsHero,
          mask,
          null
      )
  }

  /**
   * Names are written in the same order as options, so fromJson can read the output back.
   */
  override fun toJson(writer: JsonWriter, value_: NewsHeroGroupModuleAdapter?) {
    if (value_ == null) {
      // A null value is rejected rather than written as JSON null; nullSafe() is the wrapper that
      // accepts null.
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
    writer.name("videoPageKey")
    stringAdapter.toJson(writer, value_.videoPageKey)
    writer.name("videoListIdOverride")
    nullableStringAdapter.toJson(writer, value_.videoListIdOverride)
    writer.name("articlePageKey")
    stringAdapter.toJson(writer, value_.articlePageKey)
    writer.name("isFloatingNewsHero")
    nullableBooleanAdapter.toJson(writer, value_.isFloatingNewsHero)
    writer.endObject()
  }
}
