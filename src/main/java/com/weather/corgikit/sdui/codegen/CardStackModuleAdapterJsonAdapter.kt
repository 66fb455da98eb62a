/*
 * Converts CardStackModuleAdapter to and from JSON objects for Moshi. The per-type delegate
 * adapters are resolved once from the Moshi instance at construction, and both directions share
 * them. fromJson reads keys in any order into local variables and records in a bitmask which
 * defaulted keys appeared. It then builds the object either through the primary constructor or
 * through Kotlin's synthetic defaults constructor, which it finds by reflection and caches. toJson
 * writes every property back under the same key names.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class CardStackModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardStackModuleAdapter>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the when
   * branches in fromJson and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "videoPageKey",
      "articlePageKey", "videoListIdOverride")

  /**
   * A single String adapter serves every non-null String property; the trailing name only labels
   * the property in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "_analyticsEvents")

  /**
   * The inner map values are declared as nullable String while the model's _viewData holds
   * non-null inner values; fromJson bridges the two with an unchecked cast, and because generics
   * are erased no per-entry check runs.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(
      ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")

  @Volatile
  private var constructorRef: Constructor<CardStackModuleAdapter>? = null

  override fun fromJson(reader: JsonReader): CardStackModuleAdapter {
    var type: String? = null
    var id: String? = null
    var name: String? = null
    var impl: String? = null
    var analyticsName: String? = null
    var analyticsEvents: ImmutableMap<String, Boolean>? = null
    var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var nativeViewDatas: ImmutableList<String>? = null
    // One bit per defaulted property, bits 0 to 7 and 11; a bit is cleared when that key is read, so the
    // mask records which keys were present.
    var maxMask = -1

    // These three have no mask bit because they have no defaults; a null left here after the loop
    // means the key never appeared.
    var title: String? = null
    var videoPageKey: String? = null
    var articlePageKey: String? = null
    var videoListIdOverride: String? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        // Example: an object holding only _type, _id and the three required keys clears bits 0 and
        // 1, so maxMask goes from -1 to -4 and the other defaulted bits stay set. A repeated key
        // overwrites the earlier value.
        when (selectName(options)) {
          // A JSON null for a non-null property throws unexpectedNull here instead of falling back
          // to the default.
          0 -> { type = stringAdapter.fromJson(reader); if (type == null) throw Util.unexpectedNull("_type", "_type", reader); maxMask = maxMask and 0x00000001.inv() }
          1 -> { id = stringAdapter.fromJson(reader); if (id == null) throw Util.unexpectedNull("_id", "_id", reader); maxMask = maxMask and 0x00000002.inv() }
          2 -> { name = stringAdapter.fromJson(reader); if (name == null) throw Util.unexpectedNull("_name", "_name", reader); maxMask = maxMask and 0x00000004.inv() }
          3 -> { impl = stringAdapter.fromJson(reader); if (impl == null) throw Util.unexpectedNull("_impl", "_impl", reader); maxMask = maxMask and 0x00000008.inv() }
          // Nullable properties accept an explicit null and still clear their bit, so a present
          // null overrides the default; for _nativeViewDatas that gives null rather than an empty
          // list.
          4 -> { analyticsName = nullableStringAdapter.fromJson(reader); maxMask = maxMask and 0x00000010.inv() }
          5 -> { analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader); maxMask = maxMask and 0x00000020.inv() }
          6 -> { viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader); maxMask = maxMask and 0x00000040.inv() }
          7 -> { nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader); maxMask = maxMask and 0x00000080.inv() }
          8 -> { title = stringAdapter.fromJson(reader); if (title == null) throw Util.unexpectedNull("title", "title", reader) }
          9 -> { videoPageKey = stringAdapter.fromJson(reader); if (videoPageKey == null) throw Util.unexpectedNull("videoPageKey", "videoPageKey", reader) }
          10 -> { articlePageKey = stringAdapter.fromJson(reader); if (articlePageKey == null) throw Util.unexpectedNull("articlePageKey", "articlePageKey", reader) }
          11 -> { videoListIdOverride = nullableStringAdapter.fromJson(reader); maxMask = maxMask and 0x00000800.inv() }
          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()

      if (maxMask == -256) {
        // The !! on the first four values rely on the mask showing that those keys were read, and
        // each read already rejected null; the three required keys still throw missingProperty if
        // absent.
        return@run CardStackModuleAdapter(
          _type = type!!,
          _id = id!!,
          _name = name!!,
          _impl = impl!!,
          _analyticsName = analyticsName,
          _analyticsEvents = analyticsEvents,
          _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = nativeViewDatas,
          title = title ?: throw Util.missingProperty("title", "title", this),
          videoPageKey = videoPageKey ?: throw Util.missingProperty("videoPageKey", "videoPageKey", this),
          articlePageKey = articlePageKey ?: throw Util.missingProperty("articlePageKey", "articlePageKey", this),
          videoListIdOverride = videoListIdOverride
        )
      }

      // The synthetic constructor takes the twelve declared parameters, then an Int mask and a
      // DefaultConstructorMarker. A set mask bit makes Kotlin use that parameter's default, so
      // keys that were never read keep their bits and get their defaults. Two threads may both
      // look the constructor up before one is cached.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this@CardStackModuleAdapterJsonAdapter.constructorRef ?:
          CardStackModuleAdapter::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java,
              ImmutableMap::class.java, ImmutableMap::class.java,
              ImmutableList::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@CardStackModuleAdapterJsonAdapter.constructorRef = it }

      // Some defaulted properties were absent: the synthetic defaults constructor fills them in by mask.
      localConstructor.newInstance(
        /* arg0 = _type */ type,
        /* arg1 = _id */ id,
        /* arg2 = _name */ name,
        /* arg3 = _impl */ impl,
        /* arg4 = _analyticsName */ analyticsName,
        /* arg5 = _analyticsEvents */ analyticsEvents,
        /* arg6 = _viewData */ viewData,
        /* arg7 = _nativeViewDatas */ nativeViewDatas,
        /* arg8 = title */ title ?: throw Util.missingProperty("title", "title", this),
        /* arg9 = videoPageKey */ videoPageKey ?: throw Util.missingProperty("videoPageKey", "videoPageKey", this),
        /* arg10 = articlePageKey */ articlePageKey ?: throw Util.missingProperty("articlePageKey", "articlePageKey", this),
        /* arg11 = videoListIdOverride */ videoListIdOverride,
        /* arg12 = maxMask */ maxMask,
        /* arg13 = null */ null
      )
    }
  }

  /**
   * All twelve properties are written in declaration order, under the keys fromJson reads, without
   * regard to defaults. Null values go through JsonWriter.nullValue, so whether their keys appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CardStackModuleAdapter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("_type")
      stringAdapter.toJson(writer, value._type)
      name("_id")
      stringAdapter.toJson(writer, value._id)
      name("_name")
      stringAdapter.toJson(writer, value._name)
      name("_impl")
      stringAdapter.toJson(writer, value._impl)
      name("_analyticsName")
      nullableStringAdapter.toJson(writer, value._analyticsName)
      name("_analyticsEvents")
      nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value._analyticsEvents)
      name("_viewData")
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value._viewData)
      name("_nativeViewDatas")
      nullableImmutableListOfStringAdapter.toJson(writer, value._nativeViewDatas)
      name("title")
      stringAdapter.toJson(writer, value.title)
      name("videoPageKey")
      stringAdapter.toJson(writer, value.videoPageKey)
      name("articlePageKey")
      stringAdapter.toJson(writer, value.articlePageKey)
      name("videoListIdOverride")
      nullableStringAdapter.toJson(writer, value.videoListIdOverride)
      endObject()
    }
  }

  /**
   * The label shown when this adapter is printed names the generated-adapter form and the model
   * type.
   */
  override fun toString(): String = "GeneratedJsonAdapter(CardStackModuleAdapter)"
}
