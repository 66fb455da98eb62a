/*
 * Reads and writes CriteoConfig as a JSON object with the keys publisherId, inventoryGroupId,
 * config, enabled and name, handing each value to an adapter obtained from the given Moshi.
 * fromJson records which keys appeared in a bit mask, then calls the primary constructor when all
 * five were read, or a cached default-filling constructor otherwise. toJson always writes all five
 * keys in that order.
 */
package com.weather.helios.ssps.criteo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CriteoConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CriteoConfig>() {
  /**
   * The key order here fixes the indices that selectName returns in fromJson, so the when branches
   * must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publisherId", "inventoryGroupId",
      "config", "enabled", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "publisherId")

  private val nullableCriteoAdUnisConfigAdapter: JsonAdapter<CriteoAdUnisConfig?> =
      moshi.adapter(CriteoAdUnisConfig::class.java, emptySet(), "config")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Looked up on the first read that lacks a key and reused afterwards; volatile so a reference
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<CriteoConfig>? = null

  public override fun fromJson(reader: JsonReader): CriteoConfig {
    var publisherId: String? = null
    var inventoryGroupId: String? = null
    var config: CriteoAdUnisConfig? = null
    // When enabled is absent this false is still passed, but the constructor swaps in the declared
    // default because bit 3 stays set.
    var enabled: Boolean? = false
    var name: String? = null
    // Each bit still set marks a property that was absent and takes its default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          publisherId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          inventoryGroupId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          config = nullableCriteoAdUnisConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // An explicit JSON null for enabled or name raises an exception instead of falling back
          // to a default.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // All five low bits cleared means every key was read; if only config and name were missing,
    // bits 2 and 4 stay set, the mask is 0xfffffff4, and the else branch runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return CriteoConfig(
          publisherId,
          inventoryGroupId,
          config,
          enabled as Boolean,
          name as String
      )
    } else {
      val localConstructor: Constructor<CriteoConfig> = this.constructorRef
          ?: CriteoConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              CriteoAdUnisConfig::class.java, Boolean::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills its marker parameter.
      return localConstructor.newInstance(
          publisherId,
          inventoryGroupId,
          config,
          enabled,
          name,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CriteoConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("publisherId")
    nullableStringAdapter.toJson(writer, value_.publisherId)

    writer.name("inventoryGroupId")
    nullableStringAdapter.toJson(writer, value_.inventoryGroupId)

    writer.name("config")
    nullableCriteoAdUnisConfigAdapter.toJson(writer, value_.config)

    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * Preallocates 34 characters, the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CriteoConfig").append(')') }
}
