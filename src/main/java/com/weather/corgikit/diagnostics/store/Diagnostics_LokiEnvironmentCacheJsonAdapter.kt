/*
 * Converts Diagnostics.LokiEnvironmentCache to and from a JSON object with a single nullable
 * "upsx" string. fromJson records in a bit mask whether "upsx" was read. If it was, the regular
 * constructor is called. If not, a reflected defaults constructor receives the mask so the
 * property keeps its declared default, and that constructor is looked up once and cached.
 */
package com.weather.corgikit.diagnostics.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
   * Auto Generated Class
  */
internal class Diagnostics_LokiEnvironmentCacheJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Diagnostics.LokiEnvironmentCache>() {
  private val options: JsonReader.Options = JsonReader.Options.of("upsx")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "upsx")

  @Volatile
  private var constructorRef: Constructor<Diagnostics.LokiEnvironmentCache>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("Diagnostics.LokiEnvironmentCache").append(')') }

  override fun fromJson(reader: JsonReader): Diagnostics.LokiEnvironmentCache {
    var upsx: String? = null
    // Bit 0 set means upsx was not read: the mask stays -1 when the key is absent and becomes
    // 0xfffffffe once it is read.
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
          // upsx
          upsx = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null still counts as present, so upsx becomes null instead of its default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters were present
      return Diagnostics.LokiEnvironmentCache(
        upsx = upsx
      )
    }
    val localConstructor = this.constructorRef ?:
        Diagnostics.LokiEnvironmentCache::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that tells this constructor apart from the
    // regular one.
    return localConstructor.newInstance(
      upsx,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Diagnostics.LokiEnvironmentCache?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is always written, with a JSON null when upsx is null.
    writer.name("upsx")
    nullableStringAdapter.toJson(writer, value_.upsx)
    writer.endObject()
  }
}
