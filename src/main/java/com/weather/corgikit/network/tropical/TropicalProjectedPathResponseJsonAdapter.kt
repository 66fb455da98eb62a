/*
 * Converts between JSON objects with an "advisoryinfo" array and TropicalProjectedPathResponse
 * values. Parsing of each array element goes to the list adapter Moshi returns for
 * List<TropicalProjectedPathAdvisory>. fromJson tracks in a one-bit mask whether "advisoryinfo"
 * appeared. That mask decides between the direct constructor and a reflective one that fills in
 * the declared default. toJson writes the one key whatever its value.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [TropicalProjectedPathResponse] with Moshi.
 */
public class TropicalProjectedPathResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TropicalProjectedPathResponse>() {
  /**
   * selectName yields 0 for "advisoryinfo" and -1 for any other key, which the loop below skips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("advisoryinfo")

  private val nullableListOfTropicalProjectedPathAdvisoryAdapter:
      JsonAdapter<List<TropicalProjectedPathAdvisory>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
              TropicalProjectedPathAdvisory::class.java), emptySet(), "advisoryinfo")

  @Volatile
  private var constructorRef:
      Constructor<TropicalProjectedPathResponse>? = null

  /**
   * 51 is the exact output length: a 21-character prefix, the 29-character class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TropicalProjectedPathResponse").append(')') }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): TropicalProjectedPathResponse {
    var advisoryinfo: List<TropicalProjectedPathAdvisory>? = null
    // -1 has every bit set. Clearing bit 0 marks "advisoryinfo" as supplied, including an explicit
    // JSON null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // advisoryinfo
          advisoryinfo = nullableListOfTropicalProjectedPathAdvisoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality with 0xfffffffe holds only when bit 0 was cleared. An object with no "advisoryinfo"
    // key keeps -1 and falls through to the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters match so we can use the default constructor
      return TropicalProjectedPathResponse(
          advisoryinfo
      )
    }

    // The mask is passed with a null marker argument, and bit 0 still set tells the constructor to
    // use the parameter's default. The constructor is stored in constructorRef after the first
    // lookup.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<TropicalProjectedPathResponse> =
        this.constructorRef ?: TropicalProjectedPathResponse::class.java.getDeclaredConstructor(
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        advisoryinfo,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TropicalProjectedPathResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // With a null list, the nullable adapter writes a JSON null; whether the key then appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("advisoryinfo")
    nullableListOfTropicalProjectedPathAdvisoryAdapter.toJson(writer, value_.advisoryinfo)
    writer.endObject()
  }
}
