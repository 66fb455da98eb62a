/*
 * Reads and writes CachedAdConfigs as a JSON object, handing each value to an adapter from the
 * Moshi instance, with one nullable String adapter shared by etag and rawJson. fromJson requires
 * adConfigs, contextKey and cachedAt, and it tracks in a bit mask whether rawJson was read. That
 * mask decides between the plain constructor and a cached reflective defaults constructor. toJson
 * writes all five keys in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CachedAdConfigsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CachedAdConfigs>() {
  /**
   * The positions of these names are the branch numbers used in the when of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adConfigs", "etag",
      "contextKey", "cachedAt", "rawJson")

  private val adConfigsAdapter: JsonAdapter<AdConfigs> =
      moshi.adapter(AdConfigs::class.java, emptySet(), "adConfigs")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "etag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "contextKey")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "cachedAt")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CachedAdConfigs").append(')') }

  @Volatile
  private var constructorRef: Constructor<CachedAdConfigs>? = null

  public override fun fromJson(reader: JsonReader): CachedAdConfigs {
    var adConfigs: AdConfigs? = null
    var etag: String? = null
    var contextKey: String? = null
    // Boxed so that a missing key stays null and is reported by missingProperty instead of
    // defaulting to 0.
    var cachedAt: Long? = null
    var rawJson: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null adConfigs, contextKey or cachedAt throws unexpectedNull here, while
        // an absent key is reported only after the loop, by missingProperty.
        0 -> {
          // adConfigs
          adConfigs = adConfigsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("adConfigs", "adConfigs", reader)
        }
        // etag has no default, so an absent key simply leaves it null.
        1 -> {
          // etag
          etag = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // contextKey
          contextKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contextKey", "contextKey", reader)
        }
        3 -> {
          // cachedAt
          cachedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cachedAt",
              "cachedAt", reader)
        }
        4 -> {
          // rawJson
          rawJson = nullableStringAdapter.fromJson(reader)
          // 0xffffffef is -17, which has every bit set except bit 4. It marks rawJson as read even
          // when its value is null.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: input without rawJson leaves mask0 at -1, so the reflective path runs with bit 4
    // set and rawJson takes its default of null.
    return if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CachedAdConfigs(
        adConfigs = adConfigs ?: throw Util.missingProperty("adConfigs", "adConfigs", reader),
        contextKey = contextKey ?: throw Util.missingProperty("contextKey", "contextKey",
            reader),
        cachedAt = cachedAt ?: throw Util.missingProperty("cachedAt", "cachedAt", reader),
        etag = etag,
        rawJson = rawJson
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CachedAdConfigs> = this.constructorRef ?:
          CachedAdConfigs::class.java.getDeclaredConstructor(AdConfigs::class.java,
              String::class.java, String::class.java, Long::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup above runs only while constructorRef is unset. cachedAt is passed boxed and is
      // unboxed by reflection into the primitive long parameter, and the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
        adConfigs ?: throw Util.missingProperty("adConfigs", "adConfigs", reader),
        etag,
        contextKey ?: throw Util.missingProperty("contextKey", "contextKey", reader),
        cachedAt ?: throw Util.missingProperty("cachedAt", "cachedAt", reader),
        rawJson,
        mask0,
        null
      )
    }
  }

  /**
   * Null input throws unless the adapter is wrapped with nullSafe(). A null etag or rawJson is
   * written or dropped according to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CachedAdConfigs?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("adConfigs")
    adConfigsAdapter.toJson(writer, value_.adConfigs)
    writer.name("etag")
    nullableStringAdapter.toJson(writer, value_.etag)
    writer.name("contextKey")
    stringAdapter.toJson(writer, value_.contextKey)
    writer.name("cachedAt")
    longAdapter.toJson(writer, value_.cachedAt)
    writer.name("rawJson")
    nullableStringAdapter.toJson(writer, value_.rawJson)
    writer.endObject()
  }
}
