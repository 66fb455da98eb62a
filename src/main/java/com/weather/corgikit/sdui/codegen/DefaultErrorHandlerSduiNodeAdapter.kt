/*
 * Turns any SDUI node it is given into an ErrorHandlerSduiNodeDefinitionAdapter that carries the
 * node's identity fields and an error message, and keeps "unknown" for any field it does not find.
 * Fields are parsed from a peeked copy, and afterward the whole value is skipped on the real
 * reader.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DefaultErrorHandlerSduiNodeAdapter : JsonAdapter<Any>() {
  var skipDefaultReason: Boolean = false
  /**
   * This is evaluated when _type is parsed, so changing skipDefaultReason affects only later
   * reads.
   */
  private val reason get() = if (skipDefaultReason) "" else DEFAULT_REASON

  override fun fromJson(reader: JsonReader): Any {
    var _type = "unknown"
    var _analyticsName = "unknown"
    var _name = "unknown"
    var _id = "unknown"
    var _impl = "unknown"
    var error = "unknown"

    val peeked = reader.peekJson()
    try {
      peeked.beginObject()
      while (peeked.hasNext()) {
        when (peeked.nextName()) {
          "_type" -> {
            _type = peeked.nextString()
            // Example: a _type of "radar" gives "Unable to render radar" followed by the default
            // reason, or no suffix when skipDefaultReason is true.
            error = "Unable to render $_type$reason"
          }
          "_analyticsName" -> {
            _analyticsName = peeked.nextString()
          }
          "_name" -> {
            _name = peeked.nextString()
          }
          "_id" -> {
            _id = peeked.nextString()
          }
          "_impl" -> {
            _impl = peeked.nextString()
          }
          else -> {
            peeked.skipValue()
          }
        }
      }
      peeked.endObject()
    } catch (e: Exception) {
      // Fields read before the failure keep their values. The whole value is still consumed from
      // the reader below.
      error = "Unable to render\n" + e.message
    }
    // Consumes the original value wherever parsing of the copy stopped, which keeps the outer
    // reader aligned.
    reader.skipValue()

    return ErrorHandlerSduiNodeDefinitionAdapter(
      _type = _type,
      _name = _name,
      _id = _id,
      _impl = _impl,
      message = error,
      _analyticsName = _analyticsName
    )
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    // Nothing is written.
  }

  companion object {
    private const val DEFAULT_REASON = "\nreason: Not Implemented Yet"
  }
}
