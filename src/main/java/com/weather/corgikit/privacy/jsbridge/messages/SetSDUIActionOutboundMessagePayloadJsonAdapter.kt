/*
 * Converts SetSDUIActionOutboundMessagePayload to and from a JSON object with one message field.
 * Because message has a default, fromJson records in a bit mask whether the key appeared. It then
 * picks either the direct constructor or a reflective constructor that applies defaults.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SetSDUIActionOutboundMessagePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetSDUIActionOutboundMessagePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<SetSDUIActionOutboundMessagePayload>? = null

  override fun fromJson(reader: JsonReader): SetSDUIActionOutboundMessagePayload {
    var message: String? = null
    // All bits set means no field has been seen yet. Clearing bit 0 marks message as present, even
    // when its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, so this branch runs when message appeared. For example,
    // {"message":null} calls the constructor with null directly.
    if (mask0 == 0xfffffffe.toInt()) {
      return SetSDUIActionOutboundMessagePayload(
          message = message
      )
    } else {
      // With message absent the mask stays -1, and the constructor taking the value, the mask and
      // a marker applies the declared default for the set bit.
      val localConstructor: Constructor<SetSDUIActionOutboundMessagePayload> =
          this.constructorRef ?:
          SetSDUIActionOutboundMessagePayload::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SetSDUIActionOutboundMessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SetSDUIActionOutboundMessagePayload").append(')')
  }
}
