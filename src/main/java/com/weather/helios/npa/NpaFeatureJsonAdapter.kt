/*
 * Converts NpaFeature to and from a JSON object with a single npa key. fromJson skips unknown keys
 * and clears bit 0 of a mask when npa is read. It then calls the plain constructor or the cached
 * reflective defaults constructor. toJson always writes npa.
 */
package com.weather.helios.npa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class NpaFeatureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NpaFeature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("npa")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "npa")

  override fun toString(): String = "GeneratedJsonAdapter(NpaFeature)"

  override fun fromJson(reader: JsonReader): NpaFeature {
    var npa: String? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for npa throws, and only an absent key gets the default.
          npa = stringAdapter.fromJson(reader) ?: throw unexpectedNull("npa", "npa", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} the mask stays -1, so the defaults constructor sets npa to its default value.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NpaFeature(
          npa = npa!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NpaFeature> = this.constructorRef ?: NpaFeature::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // npa is null here, but the set bit makes the constructor ignore it.
      return localConstructor.newInstance(npa, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: NpaFeature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("npa")
    stringAdapter.toJson(writer, value_.npa)
    writer.endObject()
  }

  /**
   * Volatile so a constructor cached by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<NpaFeature>? = null
}
