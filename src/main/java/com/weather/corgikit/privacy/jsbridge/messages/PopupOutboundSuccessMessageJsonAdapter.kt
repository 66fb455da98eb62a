/*
 * Converts PopupOutboundSuccessMessage to and from a JSON object whose only recognized key is
 * "payload", handing the payload body to Moshi's adapter for PopupOutboundMessagePayload. While
 * reading, a bitmask records whether the key appeared. The message is then built either directly
 * or through Kotlin's default-argument constructor, so the declared default applies when the key
 * is absent.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PopupOutboundSuccessMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<PopupOutboundSuccessMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val nullablePopupOutboundMessagePayloadAdapter:
      JsonAdapter<PopupOutboundMessagePayload?> =
      moshi.adapter(PopupOutboundMessagePayload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<PopupOutboundSuccessMessage>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(PopupOutboundSuccessMessage)") }

  override fun fromJson(reader: JsonReader): PopupOutboundSuccessMessage {
    var result: PopupOutboundSuccessMessage
    reader.beginObject()
    // All bits set means no parameter was supplied. Bit 0 is cleared once "payload" is read, even
    // when its value is JSON null.
    var mask0 = -1
    var payload: PopupOutboundMessagePayload? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payload = nullablePopupOutboundMessagePayloadAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When only bit 0 is cleared, payload was present and the plain constructor is used. For
    // example, {} leaves mask0 at -1, which goes to the else branch, where the default null is
    // applied.
    if (mask0 == 0xfffffffe.toInt()) {
      result = PopupOutboundSuccessMessage(
        payload = payload
      )
    }
    else {
      @Suppress("UNCHECKED_CAST")
      this.constructorRef =
          (this.constructorRef ?: PopupOutboundSuccessMessage::class.java.getDeclaredConstructor(
          PopupOutboundMessagePayload::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
      result = constructorRef!!.newInstance(
          payload,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PopupOutboundSuccessMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    nullablePopupOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
