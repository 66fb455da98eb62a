/*
 * Reads and writes UserSegments as a JSON object with two list properties, both handled by one
 * shared list adapter. fromJson tracks in a bitmask which keys appeared. If both appeared, it
 * calls the constructor directly. Otherwise it passes the mask to a cached reflective constructor,
 * so a missing list falls back to its empty default.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserSegmentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserSegments>() {
  private val options: JsonReader.Options = JsonReader.Options.of("submitted", "derived")

  /**
   * One adapter serves both keys because they share the same element type.
   */
  private val listOfSegmentValueAdapter: JsonAdapter<List<SegmentValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SegmentValue::class.java),
      emptySet(), "submitted")

  /**
   * Looked up the first time an object is missing a key, then reused for later calls.
   */
  @Volatile
  private var constructorRef: Constructor<UserSegments>? = null

  /**
   * The capacity of 34 equals the length of the returned text.
   */
  public override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("UserSegments").append(')') }

  public override fun fromJson(reader: JsonReader): UserSegments {
    var submitted: List<SegmentValue>? = null
    var derived: List<SegmentValue>? = null
    // Example: {"submitted": []} clears only bit 0, so mask0 ends at -2. Bit 1 stays set, and
    // derived becomes an empty list through its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          submitted = this.listOfSegmentValueAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("submitted", "submitted", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // A JSON null for either list throws an error rather than falling back to the empty
          // default.
          derived = this.listOfSegmentValueAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("derived", "derived", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Both fields were present: bits 0 and 1 of the mask are cleared.
    if (mask0 == -4) {
      return UserSegments(
        submitted = submitted!!,
        derived = derived!!
      )
    }
    // The parameter types are the two lists, the int mask and the marker, matching the arguments
    // passed below.
    val localConstructorRef = this.constructorRef ?:
        UserSegments::class.java.getDeclaredConstructor(java.util.List::class.java, java.util.List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructorRef.newInstance(
        submitted,
        derived,
        mask0,
        null
    )
  }

  /**
   * Both lists are always written, even when they are empty.
   */
  public override fun toJson(writer: JsonWriter, value_: UserSegments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("submitted")
    this.listOfSegmentValueAdapter.toJson(writer, value_.submitted)
    writer.name("derived")
    this.listOfSegmentValueAdapter.toJson(writer, value_.derived)
    writer.endObject()
  }
}
