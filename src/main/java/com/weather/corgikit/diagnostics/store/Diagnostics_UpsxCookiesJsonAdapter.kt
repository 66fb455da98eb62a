/*
 * Reads and writes Diagnostics.UpsxCookies as a JSON object holding three Long durations in
 * seconds. fromJson skips unknown keys and throws when any duration is JSON null. It clears one
 * mask bit for each field it reads. When all three were read it calls the regular constructor.
 * Otherwise it hands the mask to a cached, reflected defaults constructor so missing fields take
 * their declared defaults. toJson writes all three fields every time.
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
internal class Diagnostics_UpsxCookiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Diagnostics.UpsxCookies>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessTokenDurationInSeconds",
      "refreshTokenDurationInSeconds", "idTokenDurationInSeconds")

  /**
   * One shared adapter decodes and encodes all three duration fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "accessTokenDurationInSeconds")

  @Volatile
  private var constructorRef: Constructor<Diagnostics.UpsxCookies>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Diagnostics.UpsxCookies").append(')') }

  override fun fromJson(reader: JsonReader): Diagnostics.UpsxCookies {
    // These zeros are placeholders: for a field that stays missing, its mask bit remains set and
    // the defaults constructor ignores the zero passed for it.
    var accessTokenDurationInSeconds: Long = 0L
    var refreshTokenDurationInSeconds: Long = 0L
    var idTokenDurationInSeconds: Long = 0L
    // Bits 0, 1 and 2 stand for the access, refresh and id durations; each starts set, meaning
    // missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null fails the whole read through Util.unexpectedNull rather than falling
        // back to a default.
        0 -> {
          // accessTokenDurationInSeconds was not null.
          accessTokenDurationInSeconds = longAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("accessTokenDurationInSeconds",
              "accessTokenDurationInSeconds", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // refreshTokenDurationInSeconds was not null.
          refreshTokenDurationInSeconds = longAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("refreshTokenDurationInSeconds",
              "refreshTokenDurationInSeconds", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // idTokenDurationInSeconds was not null.
          idTokenDurationInSeconds = longAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("idTokenDurationInSeconds", "idTokenDurationInSeconds",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: reading all three clears bits 0 to 2, leaving 0xfffffff8; if only the refresh
    // duration is missing, the mask is 0xfffffffa and the reflection path below runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were present
      return Diagnostics.UpsxCookies(
        accessTokenDurationInSeconds = accessTokenDurationInSeconds,
        refreshTokenDurationInSeconds = refreshTokenDurationInSeconds,
        idTokenDurationInSeconds = idTokenDurationInSeconds
      )
    }
    // The lookup happens on first need; the @Volatile field makes the stored constructor visible
    // to other threads, and concurrent first calls just store the same constructor.
    val localConstructor = this.constructorRef ?:
        Diagnostics.UpsxCookies::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
      accessTokenDurationInSeconds,
      refreshTokenDurationInSeconds,
      idTokenDurationInSeconds,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Diagnostics.UpsxCookies?) {
    // Null values must be handled by a nullSafe wrapper; this adapter only writes objects.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessTokenDurationInSeconds")
    longAdapter.toJson(writer, value_.accessTokenDurationInSeconds)
    writer.name("refreshTokenDurationInSeconds")
    longAdapter.toJson(writer, value_.refreshTokenDurationInSeconds)
    writer.name("idTokenDurationInSeconds")
    longAdapter.toJson(writer, value_.idTokenDurationInSeconds)
    writer.endObject()
  }
}
