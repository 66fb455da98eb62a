/*
 * Converts a CacheControlFeature.Config to and from a JSON object with Moshi, using child adapters
 * created once from the Moshi instance. Each of the eleven properties has a constructor default,
 * so fromJson clears a mask bit for every key it reads. It calls the public constructor when all
 * eleven were present, and otherwise hands the mask to a reflected constructor that substitutes
 * defaults for the rest. The non-null keys reject an explicit JSON null, while name and
 * description accept it. toJson writes all eleven keys in options order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CacheControlFeature_ConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<CacheControlFeature.Config>() {
  /**
   * Each index in this list is both a branch number in fromJson and a bit position in mask0, so
   * the order must stay in step with both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "cacheSkipPages", "sduiCacheRefreshInSeconds", "locationCachesInDays",
      "staticAssetsCacheEnabled", "sduiSwrEnabled", "sduiSwrFreshWindowSeconds", "sduiSwrHardTtlDays",
      "sduiSwrMaxEntries", "sduiSwrPerPage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Typed as non-null: if a JSON null comes back through it, fromJson turns that into an
   * unexpectedNull error instead of storing it.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cacheSkipPages")

  /**
   * Long::class.java is the primitive long type, and this one adapter reads and writes all four
   * Long keys.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "sduiCacheRefreshInSeconds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "staticAssetsCacheEnabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "sduiSwrMaxEntries")

  private val mapOfStringSwrPageOverrideAdapter:
      JsonAdapter<Map<String, CacheControlFeature.SwrPageOverride>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CacheControlFeature.SwrPageOverride::class.java), emptySet(), "sduiSwrPerPage")

  @Volatile
  private var constructorRef: Constructor<CacheControlFeature.Config>? = null

  /**
   * 48 is the exact length of the result: a 21-character prefix, the 26-character class name and a
   * closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CacheControlFeature.Config").append(')') }

  public override fun fromJson(reader: JsonReader): CacheControlFeature.Config {
    // Primitive locals start at zero or false only as placeholders; when a key is absent its bit
    // stays set, and the constructor uses its default instead of the placeholder.
    var sduiCacheRefreshInSeconds: Long = 0L
    var locationCachesInDays: Long = 0L
    // Bit n, from 0 to 10, tracks the nth property in options order, and a cleared bit means the
    // value was read from JSON.
    var mask0 = -1
    var staticAssetsCacheEnabled: Boolean = false
    var sduiSwrEnabled: Boolean = false
    var sduiSwrFreshWindowSeconds: Long = 0L
    var sduiSwrHardTtlDays: Long = 0L
    var sduiSwrMaxEntries: Int = 0

    var name: String? = null
    var description: String? = null
    var cacheSkipPages: List<String>? = null
    var sduiSwrPerPage: Map<String, CacheControlFeature.SwrPageOverride>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // For example, a document holding only name and sduiSwrEnabled leaves mask0 at
          // 0xffffffbe, with bits 0 and 6 clear and the other nine properties defaulted.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // The key itself may be omitted and then falls back to the default, but an explicit null
          // is an error.
          cacheSkipPages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheSkipPages",
              "cacheSkipPages", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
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
        6 -> {
          sduiSwrEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sduiSwrEnabled", "sduiSwrEnabled", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          sduiSwrFreshWindowSeconds = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sduiSwrFreshWindowSeconds", "sduiSwrFreshWindowSeconds", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          sduiSwrHardTtlDays = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sduiSwrHardTtlDays", "sduiSwrHardTtlDays", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sduiSwrMaxEntries = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sduiSwrMaxEntries", "sduiSwrMaxEntries", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          sduiSwrPerPage = mapOfStringSwrPageOverrideAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sduiSwrPerPage", "sduiSwrPerPage", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has exactly the low eleven bits clear, which means all eleven keys were present.
    if (mask0 == 0xfffff800.toInt()) {
      // Reaching this branch means every key was read, and both collection keys threw on null, so
      // these casts only drop the nullable type.
      return CacheControlFeature.Config(
        name = name,
        description = description,
        cacheSkipPages = cacheSkipPages as List<String>,
        sduiCacheRefreshInSeconds = sduiCacheRefreshInSeconds,
        locationCachesInDays = locationCachesInDays,
        staticAssetsCacheEnabled = staticAssetsCacheEnabled,
        sduiSwrEnabled = sduiSwrEnabled,
        sduiSwrFreshWindowSeconds = sduiSwrFreshWindowSeconds,
        sduiSwrHardTtlDays = sduiSwrHardTtlDays,
        sduiSwrMaxEntries = sduiSwrMaxEntries,
        sduiSwrPerPage = sduiSwrPerPage as Map<String, CacheControlFeature.SwrPageOverride>
      )
    } else {
      // The reflected constructor takes the eleven properties in order, then the mask as an int
      // and the marker type, which is why thirteen arguments follow.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CacheControlFeature.Config> =
          this.constructorRef ?:
          CacheControlFeature.Config::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, List::class.java, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Map::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it}
      // mask0 goes in the twelfth slot and tells the constructor which placeholders to replace;
      // the trailing null fills the marker slot.
      return localConstructor.newInstance(
          name,
          description,
          cacheSkipPages,
          sduiCacheRefreshInSeconds,
          locationCachesInDays,
          staticAssetsCacheEnabled,
          sduiSwrEnabled,
          sduiSwrFreshWindowSeconds,
          sduiSwrHardTtlDays,
          sduiSwrMaxEntries,
          sduiSwrPerPage,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written even when it holds its default; a null name or description may still drop
   * out, depending on the writer's serializeNulls setting.
   */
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
    writer.name("sduiSwrEnabled")
    booleanAdapter.toJson(writer, value_.sduiSwrEnabled)
    writer.name("sduiSwrFreshWindowSeconds")
    longAdapter.toJson(writer, value_.sduiSwrFreshWindowSeconds)
    writer.name("sduiSwrHardTtlDays")
    longAdapter.toJson(writer, value_.sduiSwrHardTtlDays)
    writer.name("sduiSwrMaxEntries")
    intAdapter.toJson(writer, value_.sduiSwrMaxEntries)
    writer.name("sduiSwrPerPage")
    mapOfStringSwrPageOverrideAdapter.toJson(writer, value_.sduiSwrPerPage)
    writer.endObject()
  }
}
