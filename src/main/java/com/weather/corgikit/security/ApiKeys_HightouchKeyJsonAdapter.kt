/*
 * Converts HightouchKey to and from a JSON object with writeKey and apiHost members. Reading
 * records the members it saw in a bitmask, then builds the object directly when both appeared, or
 * through the reflective defaults constructor so absent members keep their declared defaults.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.security.ApiKeys.HightouchKey
import java.lang.reflect.Constructor

public class ApiKeys_HightouchKeyJsonAdapter(moshi: Moshi) : JsonAdapter<HightouchKey>() {
  /**
   * Index order matches the when branches in fromJson: 0 is writeKey, 1 is apiHost.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("writeKey", "apiHost")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "writeKey")

  @Volatile
  private var constructorRef: Constructor<HightouchKey>? = null

  public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(",
      "ApiKeys.HightouchKey", ")") }

  public override fun fromJson(reader: JsonReader): HightouchKey {
    var writeKey: String? = null
    var apiHost: String? = null
    // A set bit marks a missing parameter; reading a member clears its bit, so reading both yields
    // 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          writeKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          apiHost = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipped members leave the mask unchanged.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only writeKey present the mask is 0xfffffffe, so bit 1 stays set and apiHost
    // takes its default. A JSON null still clears the bit, so null is passed rather than the
    // default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      HightouchKey(
          writeKey = writeKey,
          apiHost = apiHost
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HightouchKey> = this.constructorRef ?:
          HightouchKey::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Cached after the first lookup, though concurrent first calls may each look it up.
              this.constructorRef = it }
      localConstructor.newInstance(
          writeKey,
          apiHost,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: HightouchKey?) {
    // nullSafe wraps this adapter so that null values are written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("writeKey")
    nullableStringAdapter.toJson(writer, value_.writeKey)
    writer.name("apiHost")
    nullableStringAdapter.toJson(writer, value_.apiHost)
    writer.endObject()
  }
}
