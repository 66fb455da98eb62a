/*
 * Converts a Session to and from a JSON object with the keys id and startTimeMillis, using Moshi's
 * String and Long adapters for the values. Reading accepts the keys in any order and skips unknown
 * ones. It fails on a null value or a missing key, and writing rejects a null Session.
 */
package com.weather.corgikit.analytics.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SessionJsonAdapter(moshi: Moshi) : JsonAdapter<Session>() {
  /**
   * selectName returns an index into this list, so the order here must match the 0 and 1 branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "startTimeMillis")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTimeMillis")

  public override fun toString(): String = "GeneratedJsonAdapter(Session)"

  public override fun fromJson(reader: JsonReader): Session {
    var id: String? = null
    var startTimeMillis: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the value read earlier.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> startTimeMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTimeMillis", "startTimeMillis", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so a key absent anywhere in the
    // object fails here.
    return Session(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        startTimeMillis = startTimeMillis ?: throw Util.missingProperty("startTimeMillis", "startTimeMillis",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Session?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("startTimeMillis")
    longAdapter.toJson(writer, value_.startTimeMillis)
    writer.endObject()
  }
}
