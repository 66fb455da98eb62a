/*
 * Converts RdpFeature to and from a JSON object whose only known key is "rdp"; any other key is
 * skipped. fromJson clears bit 1 of a mask when "rdp" is read, and a null value for it throws. If
 * the key was seen, the plain constructor is used. Otherwise a cached reflective call to Kotlin's
 * defaults-filling constructor supplies the declared default string. toJson rejects a null value
 * and writes the single key.
 */
package com.weather.helios.rdp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RdpFeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RdpFeature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rdp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "rdp")

  @Volatile
  private var constructorRef: Constructor<RdpFeature>? = null

  /**
   * Capacity 32 matches "GeneratedJsonAdapter(RdpFeature)".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RdpFeature").append(')')
  }

  override fun fromJson(reader: JsonReader): RdpFeature {
    var rdp: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          rdp = stringAdapter.fromJson(reader)
          if (rdp == null) {
              throw Util.unexpectedNull("rdp", "rdp", reader)
            }
          mask = mask and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 1 cleared, so "rdp" was present; {} leaves -1 and takes the default path.
    if (mask == -2) {
      return RdpFeature(
        rdp = rdp!!
        )
    }

      val localConstructor = constructorRef
      ?: RdpFeature::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }

      // With bit 1 still set, the null passed for rdp is replaced by the default.
      return localConstructor.newInstance(
        rdp, 
          mask,
      null)
  }

  override fun toJson(writer: JsonWriter, value_: RdpFeature?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("rdp")
    stringAdapter.toJson(writer, value_.rdp)
    writer.endObject()
  }
}
