/*
 * Reads and writes LayoverPayload as a JSON object with two optional string keys, iataCode and
 * icaoCode. fromJson walks the object's names and records in a bit mask which keys appeared. It
 * then builds the payload either through the plain constructor or through a reflective constructor
 * that fills absent keys with their defaults. toJson always writes both keys.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LayoverPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LayoverPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iataCode", "icaoCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iataCode")

  @Volatile
  private var constructorRef: Constructor<LayoverPayload>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LayoverPayload)"

  override fun fromJson(reader: JsonReader): LayoverPayload {
    var iataCode: String? = null
    var icaoCode: String? = null
    // Every bit starts set; clearing bit 0 (iataCode) or bit 1 (icaoCode) marks that key as read,
    // even when its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iataCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          icaoCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with the low two bits cleared, so both keys were present. JSON with only iataCode
    // leaves mask0 at -2, which keeps icaoCode's bit set, so the else branch takes icaoCode from
    // its default.
    if (mask0 == -4) {
      return LayoverPayload(
        iataCode = iataCode,
        icaoCode = icaoCode
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          LayoverPayload::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
      return localConstructor.newInstance(
          iataCode,
          icaoCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LayoverPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iataCode")
    nullableStringAdapter.toJson(writer, value_.iataCode)
    writer.name("icaoCode")
    nullableStringAdapter.toJson(writer, value_.icaoCode)
    writer.endObject()
  }
}
