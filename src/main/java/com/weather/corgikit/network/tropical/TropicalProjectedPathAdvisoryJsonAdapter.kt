/*
 * Converts between JSON objects with a "projectedpath" array and TropicalProjectedPathAdvisory
 * values. Each array element is handled by the list adapter that Moshi supplies for
 * List<TropicalProjectedPosition>. fromJson records in a bit mask whether the key was seen. It
 * then builds the result through the plain constructor, or through a reflective constructor that
 * applies the declared default when the key was absent. toJson always writes the single key.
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
 * A `JsonAdapter` for [TropicalProjectedPathAdvisory] with Moshi.
 */
public class TropicalProjectedPathAdvisoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<TropicalProjectedPathAdvisory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("projectedpath")

  private val nullableListOfTropicalProjectedPositionAdapter:
      JsonAdapter<List<TropicalProjectedPosition>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
              TropicalProjectedPosition::class.java), emptySet(), "projectedpath")

  @Volatile
  private var constructorRef:
      Constructor<TropicalProjectedPathAdvisory>? = null

  /**
   * The capacity of 51 is the exact length: 21 characters for the prefix, 29 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TropicalProjectedPathAdvisory").append(')') }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): TropicalProjectedPathAdvisory {
    var projectedpath: List<TropicalProjectedPosition>? = null
    // All bits start set. Bit 0 is cleared once "projectedpath" is read, even when its value is
    // JSON null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // projectedpath
          projectedpath = nullableListOfTropicalProjectedPositionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader on the next key, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 was cleared, so the key was present. For input like {"x":1} the
    // mask stays -1 and the defaults path below runs instead.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters match so we can use the default constructor
      return TropicalProjectedPathAdvisory(
          projectedpath
      )
    }

    // The looked-up constructor takes the value, the mask and a marker argument, and a set bit
    // makes it use the declared default. It is cached in constructorRef so the reflective lookup
    // runs once. @Volatile publishes it to other threads.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<TropicalProjectedPathAdvisory> =
        this.constructorRef ?: TropicalProjectedPathAdvisory::class.java.getDeclaredConstructor(
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        projectedpath,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TropicalProjectedPathAdvisory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("projectedpath")
    nullableListOfTropicalProjectedPositionAdapter.toJson(writer, value_.projectedpath)
    writer.endObject()
  }
}
