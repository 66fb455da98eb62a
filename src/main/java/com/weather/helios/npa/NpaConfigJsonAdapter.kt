/*
 * Converts NpaConfig to and from a JSON object keyed name, enabled and config. fromJson reads each
 * known key, clears that key's bit in a mask, and builds the object from the mask. toJson always
 * writes all three keys. The nested config goes through Moshi's NpaFeature adapter, and the
 * reflective constructor is looked up once and cached.
 */
package com.weather.helios.npa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class NpaConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NpaConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

  private val nullableNpaFeatureAdapter: JsonAdapter<NpaFeature?> = moshi.adapter(NpaFeature::class.java, emptySet(), "config")

  override fun toString(): String = "GeneratedJsonAdapter(NpaConfig)"

  override fun fromJson(reader: JsonReader): NpaConfig {
    var name: String? = null
    var enabled: Boolean? = false
    var config: NpaFeature? = null
    reader.beginObject()
    // Bits 0, 1 and 2 track name, enabled and config, and a cleared bit means the key was read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here, whereas an absent key falls back to the default.
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("enabled", "enabled", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          config = nullableNpaFeatureAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If config is missing, mask0 ends at 0xFFFFFFFC, so the else branch runs and Kotlin's
    // defaults constructor supplies config = null for the still-set bit.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NpaConfig(
          name = name!!,
          enabled = enabled!!,
          config = config
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NpaConfig> = this.constructorRef ?: NpaConfig::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType, NpaFeature::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // A null name here is replaced by its default, because its mask bit is still set.
      return localConstructor.newInstance(name, enabled, config, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: NpaConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)

    writer.name("config")
    nullableNpaFeatureAdapter.toJson(writer, value_.config)

    writer.endObject()
  }

  /**
   * Volatile cache, so concurrent first calls may each look up the constructor and the last write
   * wins.
   */
  @Volatile
  private var constructorRef: Constructor<NpaConfig>? = null
}
