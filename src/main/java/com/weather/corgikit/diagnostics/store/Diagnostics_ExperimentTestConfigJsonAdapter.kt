/*
 * Converts Diagnostics.ExperimentTestConfig to and from a JSON object holding a nullable isEnabled
 * flag and a map of variation names to booleans. fromJson clears one mask bit for each key it
 * reads. With both keys present it calls the constructor directly. Otherwise it passes the mask to
 * a cached defaults constructor, so absent properties take their Kotlin defaults. toJson always
 * writes both keys in the same order.
 */
package com.weather.corgikit.diagnostics.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class Diagnostics_ExperimentTestConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Diagnostics.ExperimentTestConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "variations")

  /**
   * The boxed Boolean type lets a JSON null become a null isEnabled instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEnabled")

  private val immutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
      "variations")

  @Volatile
  private var constructorRef: Constructor<Diagnostics.ExperimentTestConfig>? = null

  /**
   * The capacity of 54 equals 21 prefix characters, 32 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("Diagnostics.ExperimentTestConfig").append(')') }

  override fun fromJson(reader: JsonReader): Diagnostics.ExperimentTestConfig {
    var isEnabled: Boolean? = null
    var variations: ImmutableMap<String, Boolean>? = null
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
          isEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0fffffffe.toInt()
        }
        1 -> {
          // The variations key may be omitted, but an explicit JSON null here fails at once with a
          // JsonDataException naming the property.
          variations = immutableMapOfStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variations",
              "variations", reader)
          mask0 = mask0 and 0x0fffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0x0fffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Diagnostics.ExperimentTestConfig(
        isEnabled = isEnabled,
        variations = variations as ImmutableMap<String, Boolean>,
      )
    } else {
      // For example, an object with only isEnabled leaves mask0 at 0xfffffffe, so bit 1 stays set
      // and the constructor supplies the default variations. The trailing null fills the marker
      // parameter.
      val localConstructor: Constructor<Diagnostics.ExperimentTestConfig> = this.constructorRef ?:
          Diagnostics.ExperimentTestConfig::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          ImmutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          isEnabled,
          variations,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Diagnostics.ExperimentTestConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("variations")
    immutableMapOfStringBooleanAdapter.toJson(writer, value_.variations)
    writer.endObject()
  }
}
