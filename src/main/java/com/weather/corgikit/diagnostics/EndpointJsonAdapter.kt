/*
 * Converts `Endpoint` values to and from JSON objects holding five string fields, using Moshi.
 * `fromJson` reads fields in any order by their index in `options`. It records in a bit mask
 * whether `manual` and `pr` appeared, then calls either the plain constructor or a reflected
 * defaults constructor. `toJson` always writes all five fields in one fixed order.
 */
package com.weather.corgikit.diagnostics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EndpointJsonAdapter(moshi: Moshi) : JsonAdapter<Endpoint>() {
  /**
   * Order matters: `selectName` returns the index into this list, and the `when` branches in
   * `fromJson` match on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "key", "env",
      "manual", "pr")

  /**
   * This one adapter reads and writes all five fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "displayName")

  /**
   * Filled on first use by the else branch of `fromJson`; volatile so other threads see the cached
   * value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Endpoint>? = null

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Endpoint").append(')')
  }

  override fun fromJson(reader: JsonReader): Endpoint {
    var displayName: String? = null
    var key: String? = null
    var env: String? = null
    var manual: String? = null
    var pr: String? = null
    // All bits start set; bits 3 and 4 are cleared when `manual` and `pr` are read, matching those
    // parameters' positions.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here rather than leaving the field unset.
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "displayName", reader)
        }

        1 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }

        2 -> {
          env = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("env", "env", reader)
        }

        3 -> {
          manual = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manual", "manual",
              reader)
          mask = mask and 0x00000008.inv()
        }

        4 -> {
          pr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pr", "pr", reader)
          mask = mask and 0x00000010.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 3 and 4 cleared is -25, so this branch runs only when both `manual` and `pr`
    // were read; a body lacking `pr` leaves the mask at -9 and goes to the else branch.
    if (mask == -25) {
      // The casts hold because the mask proves both fields were assigned, and a null value would
      // already have thrown.
      @Suppress("UNCHECKED_CAST")
      return Endpoint(
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        env = env ?: throw Util.missingProperty("env", "env", reader),
        manual = manual as String,
        pr = pr as String
      )
    } else {
      // Finds the Kotlin defaults constructor, which takes the five strings, the mask and a
      // marker; set mask bits select parameters that take their declared defaults.
      val localConstructor: Constructor<Endpoint> = this.constructorRef ?:
          Endpoint::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Missing required fields still throw; `manual` or `pr` may be null here and are replaced by
      // defaults as the mask directs.
      return localConstructor.newInstance(
          displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
          key ?: throw Util.missingProperty("key", "key", reader),
          env ?: throw Util.missingProperty("env", "env", reader),
          manual,
          pr,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Endpoint?) {
    // Nullable values must go through a `nullSafe` wrapper instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("env")
    stringAdapter.toJson(writer, value.env)
    writer.name("manual")
    stringAdapter.toJson(writer, value.manual)
    writer.name("pr")
    stringAdapter.toJson(writer, value.pr)
    writer.endObject()
  }
}
