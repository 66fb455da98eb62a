/*
 * Converts LeReopenGraceData to and from a JSON object with the fields type and
 * gracePeriodSeconds. While decoding, a bit mask records which fields were present. When both are
 * present, the primary constructor is called. Otherwise the defaults-aware constructor is called
 * through reflection, so Kotlin defaults fill in the missing fields.
 */
package com.weather.corgikit.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LeReopenGraceDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<LeReopenGraceData>() {
  /**
   * selectName returns 0 for "type" and 1 for "gracePeriodSeconds", in this order, and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "gracePeriodSeconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

      private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gracePeriodSeconds")

  @Volatile
  private var constructorRef: Constructor<LeReopenGraceData>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(LeReopenGraceData)"

  public override fun fromJson(reader: JsonReader): LeReopenGraceData {
    var type: String? = null
    
    var gracePeriodSeconds: Int? = null
    // Each bit still set marks a property that was absent and takes its default
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for type is rejected; only an absent field falls back to the
          // default.
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          gracePeriodSeconds = nullableIntAdapter.fromJson(reader)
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
    // Starting from -1, clearing bits 0 and 1 gives -4, meaning both fields were read; input
    // {"type":"X"} leaves -2, so the reflective path runs and gracePeriodSeconds takes its
    // default.
    if (mask0 == -4) {
      return LeReopenGraceData(
          type = type as String,
          gracePeriodSeconds = gracePeriodSeconds,
      )
    }
    // The lookup is cached after the first use; the trailing parameters take the mask and a
    // placeholder marker argument.
    val localConstructor: Constructor<LeReopenGraceData> = this.constructorRef
        ?: LeReopenGraceData::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(type, gracePeriodSeconds, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: LeReopenGraceData?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("gracePeriodSeconds")
    nullableIntAdapter.toJson(writer, value_.gracePeriodSeconds)
    writer.endObject()
  }
}
