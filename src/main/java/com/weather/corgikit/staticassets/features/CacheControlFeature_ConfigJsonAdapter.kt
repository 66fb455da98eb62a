package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every Config property has a mask bit, so any absent key lets that property's constructor default
 * apply.
 */
public class CacheControlFeature_ConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<CacheControlFeature.Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "cacheSkipPages", "sduiCacheRefreshInSeconds", "locationCachesInDays",
      "staticAssetsCacheEnabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cacheSkipPages")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "sduiCacheRefreshInSeconds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "staticAssetsCacheEnabled")

  @Volatile
  private var constructorRef: Constructor<CacheControlFeature.Config>? = null

  /**
   * The capacity of 48 is 21 + 26 for "CacheControlFeature.Config" + 1.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CacheControlFeature.Config").append(')') }

  public override fun fromJson(reader: JsonReader): CacheControlFeature.Config {
    // The zero and false starting values are placeholders. When a key is absent its mask bit stays
    // set, and the constructor default replaces them.
    var sduiCacheRefreshInSeconds: Long = 0L
    var locationCachesInDays: Long = 0L
    // Bit n, from 0 to 5, tracks the nth property in options order, and a cleared bit means the
    // value was read from JSON.
    var mask0 = -1
    var staticAssetsCacheEnabled: Boolean = false

    var name: String? = null
    var description: String? = null
    var cacheSkipPages: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Because the bit is cleared even for an explicit null, null is passed rather than the
          // default.
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cacheSkipPages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheSkipPages",
              "cacheSkipPages", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // These primitives reject an explicit JSON null; only an absent key falls back to the
          // default.
          sduiCacheRefreshInSeconds = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sduiCacheRefreshInSeconds", "sduiCacheRefreshInSeconds", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          locationCachesInDays = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("locationCachesInDays", "locationCachesInDays", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          staticAssetsCacheEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("staticAssetsCacheEnabled", "staticAssetsCacheEnabled", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has exactly the low six bits clear, which means all six keys were present.
    if (mask0 == 0xffffffc0.toInt()) {
      return CacheControlFeature.Config(
        name = name,
        description = description,
        cacheSkipPages = cacheSkipPages as List<String>,
        sduiCacheRefreshInSeconds = sduiCacheRefreshInSeconds,
        locationCachesInDays = locationCachesInDays,
        staticAssetsCacheEnabled = staticAssetsCacheEnabled
      )
    } else {
      // Long and Boolean use primitive types because the synthetic constructor takes them unboxed,
      // and boxed types would not match.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CacheControlFeature.Config> =
          this.constructorRef ?:
          CacheControlFeature.Config::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, List::class.java, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Map::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it}
      return localConstructor.newInstance(
          name,
          description,
          cacheSkipPages,
          sduiCacheRefreshInSeconds,
          locationCachesInDays,
          staticAssetsCacheEnabled,
          false,
          0L,
          0L,
          0,
          null,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CacheControlFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("cacheSkipPages")
    listOfStringAdapter.toJson(writer, value_.cacheSkipPages)
    writer.name("sduiCacheRefreshInSeconds")
    longAdapter.toJson(writer, value_.sduiCacheRefreshInSeconds)
    writer.name("locationCachesInDays")
    longAdapter.toJson(writer, value_.locationCachesInDays)
    writer.name("staticAssetsCacheEnabled")
    booleanAdapter.toJson(writer, value_.staticAssetsCacheEnabled)
    writer.endObject()
  }
}
