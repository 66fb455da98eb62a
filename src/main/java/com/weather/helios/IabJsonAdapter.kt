/*
 * Reads and writes Iab as JSON by hand with Moshi. fromJson matches the keys v1 to v3 through a
 * prebuilt options table and records in a bit mask which ones appeared. When all three keys
 * appear, it calls the plain constructor. Otherwise it uses the defaults constructor, which is
 * looked up by reflection on first need and cached in a volatile field. toJson always writes all
 * three keys, including null values.
 */
package com.weather.helios

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Iab].
 */
internal class IabJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Iab>() {
  private val options: JsonReader.Options = JsonReader.Options.of("v1", "v2", "v3")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "v1")

  override fun toString(): String = buildString(25) { append("GeneratedJsonAdapter(Iab)") }

  @Volatile
  private var constructorRef: Constructor<Iab>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Iab {
    var v1: List<String>? = null
    var v2: List<String>? = null
    var v3: List<String>? = null
    // All bits start set, and reading v1, v2 or v3 clears bit 0, 1 or 2 respectively.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          v1 = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
          1 -> {
          v2 = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
          2 -> {
          v3 = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
          -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        }
    }
    reader.endObject()
    // -8 is -1 with its low three bits cleared, so all keys were seen. If only v1 and v3 are
    // present, mask0 is -6, and v2 goes through the defaults constructor.
    if (mask0 == -8) {
      return Iab(
         v1 = v1,
         v2 = v2,
         v3 = v3
      )
    } else {
      @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef as Constructor<Iab>?
      if (localConstructor == null) {
        localConstructor = Iab::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // Set bits in mask0 tell the constructor which parameters take their declared defaults, and
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(v1, v2, v3, mask0, null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Iab?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("v1")
    nullableListOfStringAdapter.toJson(writer, value_.v1)
    writer.name("v2")
    nullableListOfStringAdapter.toJson(writer, value_.v2)
    writer.name("v3")
    nullableListOfStringAdapter.toJson(writer, value_.v3)
    writer.endObject()
  }
}
