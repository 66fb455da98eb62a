/*
 * Reads and writes AppState.ForcedInstrumentation as a JSON object with one boolean and two string
 * members. fromJson records in a bit mask which of the three names appeared. When all three
 * appear, it calls the primary constructor directly. Otherwise it looks up, caches and calls the
 * Kotlin default-argument constructor, passing the mask so that absent properties take their
 * declared defaults. A JSON null for any present member throws, and toJson always writes all three
 * members in a fixed order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppState_ForcedInstrumentationJsonAdapter(moshi: Moshi) : JsonAdapter<AppState.ForcedInstrumentation>() {
  /**
   * Filled on the first read that lacks a member and reused afterwards; volatile so a reference
   * set on one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<AppState.ForcedInstrumentation>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("isInstrumentationAlreadyEnabled", "userEmail", "forcedKey")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(), "isInstrumentationAlreadyEnabled")

  /**
   * One String adapter serves both userEmail and forcedKey.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "userEmail")

  @Suppress("CheckResult")
  override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("AppState.ForcedInstrumentation").append(')') }

  override fun fromJson(reader: JsonReader): AppState.ForcedInstrumentation {
    // These starting values only fill argument slots: when a member is absent, its mask bit stays
    // set and the constructor applies the declared default instead.
    var isInstrumentationAlreadyEnabled: Boolean? = false
    var userEmail: String? = null
    var forcedKey: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          isInstrumentationAlreadyEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInstrumentationAlreadyEnabled",
              "isInstrumentationAlreadyEnabled", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          userEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userEmail", "userEmail", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          forcedKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forcedKey", "forcedKey", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading all three members clears bits 1, 2 and 4, and -1 with 7 cleared is -8. If
    // forcedKey was absent, the mask is -4 and the default-constructor path runs.
    if (mask == -8) {
      return AppState.ForcedInstrumentation(
          isInstrumentationAlreadyEnabled as Boolean,
          userEmail as String,
          forcedKey as String
      )
    }
    // Some properties are missing: use the synthetic constructor that applies the defaults.
    val localConstructor: Constructor<AppState.ForcedInstrumentation> = this.constructorRef
        ?: AppState.ForcedInstrumentation::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(isInstrumentationAlreadyEnabled, userEmail, forcedKey, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: AppState.ForcedInstrumentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isInstrumentationAlreadyEnabled")
    booleanAdapter.toJson(writer, value.isInstrumentationAlreadyEnabled)
    writer.name("userEmail")
    stringAdapter.toJson(writer, value.userEmail)
    writer.name("forcedKey")
    stringAdapter.toJson(writer, value.forcedKey)
    writer.endObject()
  }
}
