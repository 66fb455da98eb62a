/*
 * Converts ArticlePageModuleAdapter to and from JSON objects with Moshi. The constructor builds
 * one delegate adapter per property type, and fromJson and toJson pass each property through them.
 * While reading, mask0 records which properties that have defaults were present. If all were
 * present, the plain constructor is called; otherwise the defaults-taking constructor is called,
 * and it is looked up once and cached in constructorRef. footerModules has no default, so it must
 * be present and non-null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class ArticlePageModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticlePageModuleAdapter>() {
  /**
   * Positions here match the branches in fromJson; selectName returns the index of a matching
   * name, or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "footerModules")

  /**
   * Shared by the four required String properties _type, _id, _name and _impl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(kotlinx.collections.immutable.ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(kotlinx.collections.immutable.ImmutableMap::class.java,
      String::class.java, Types.newParameterizedType(kotlinx.collections.immutable.ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  /**
   * Elements may be null, but fromJson rejects a null or missing list itself.
   */
  private val listOfNullableSduiNodeDefinitionAdapter: JsonAdapter<List<SduiNodeDefinition?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SduiNodeDefinition::class.java),
      emptySet(), "footerModules")

  /**
   * Set on the first read that needs defaults; being volatile, other threads see it once written,
   * and a race only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ArticlePageModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ArticlePageModuleAdapter)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ArticlePageModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents:
        kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null
    var _viewData:
        kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String?>>? = null
    var footerModules: List<SduiNodeDefinition?>? = null
    // All bits start set, and each branch for a defaulted property clears its own bit, from bit 0
    // for _type to bit 6 for _viewData. Example: reading only _type and _id clears bits 0 and 1,
    // leaving 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here rather than replaced by the default.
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
          // A JSON null is accepted here and still clears the bit, so an explicit null is kept as
          // given rather than treated as absent.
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
          // There is no mask bit because footerModules has no default; whether it was present is
          // checked after the loop.
          footerModules = listOfNullableSduiNodeDefinitionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("footerModules", "footerModules", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has exactly bits 0 to 6 cleared, so equality means all seven defaulted properties
    // were read and the !! assertions below hold.
    if (mask0 == 0xffffff80.toInt()) {
      return ArticlePageModuleAdapter(
        `_type` = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        footerModules = footerModules ?: throw Util.missingProperty("footerModules",
            "footerModules", reader)
      )
    } else {
      // Kotlin's defaults-taking constructor gets mask0 as its extra Int, and each set bit makes
      // that parameter take its default. The trailing null fills the marker parameter. Absent
      // strings are passed as null and replaced by their defaults.
      @Suppress("DEPRECATION")
      val defaultConstructor: Constructor<ArticlePageModuleAdapter> =
          this.constructorRef ?: ArticlePageModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // footerModules is checked before the call, so a missing list fails with missingProperty and
      // not inside the constructor.
      return defaultConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        footerModules ?: throw Util.missingProperty("footerModules", "footerModules", reader),
        mask0,
        null
      )
    }
  }

  /**
   * All eight names are written in a fixed order, nullable ones included; whether a null value
   * appears in the output depends on the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: ArticlePageModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value_.`_type`)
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
    writer.name("footerModules")
    listOfNullableSduiNodeDefinitionAdapter.toJson(writer, value_.footerModules)
    writer.endObject()
  }
}
