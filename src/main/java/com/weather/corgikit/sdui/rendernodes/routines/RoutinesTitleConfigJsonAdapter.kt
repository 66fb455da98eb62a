/*
 * Moshi adapter that reads and writes RoutinesTitleConfig as a JSON object whose only known key is
 * "title". fromJson walks the object's fields, skips unknown ones, and records in a bit mask
 * whether "title" was present. If it was, it calls the one-argument constructor directly. If not,
 * it reflectively calls the Kotlin defaults constructor so the declared default for title applies.
 * toJson always writes the title key, even when its value is null.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RoutinesTitleConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutinesTitleConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<RoutinesTitleConfig>? = null

  public override fun fromJson(reader: JsonReader): RoutinesTitleConfig {
    var title: String? = null
    // Bit 0 set means "title" has not been read yet; clearing it marks the argument as supplied.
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
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // All bits except bit 0 still set means every parameter came from JSON, so no defaults are
    // needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return RoutinesTitleConfig(title)
    }
    // Looked up once and cached in the volatile field; a race between threads can at most repeat
    // the lookup.
    val localConstructor: Constructor<RoutinesTitleConfig>? = this.constructorRef
        ?: RoutinesTitleConfig::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter that the defaults constructor requires.
    return localConstructor!!.newInstance(
        title,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoutinesTitleConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(RoutinesTitleConfig)") }
}
