/*
 * Reads and writes DeleteOutboundMessagePayload, whose two string fields may be null or absent.
 * fromJson records in a bit mask which keys were present. When both were present, it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor by reflection, so that
 * absent fields get their declared defaults. toJson emits both names and leaves null values to the
 * writer's null handling.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DeleteOutboundMessagePayload].
 */
public class DeleteOutboundMessagePayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteOutboundMessagePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Caches the defaults constructor. Concurrent first calls may each look it up, and whichever
   * write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<DeleteOutboundMessagePayload>? = null

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DeleteOutboundMessagePayload").append(')')
  }

  public override fun fromJson(reader: JsonReader): DeleteOutboundMessagePayload {
    var type: String? = null
    var message: String? = null
    // All bits start set. Bit 0 is cleared when "type" is read and bit 1 when "message" is read,
    // even if the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, {"type":"x"} leaves mask0 at -2
    // (0xfffffffe); bit 1 is still set, so the reflective path uses the default for message.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DeleteOutboundMessagePayload(
          type = type,
          message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DeleteOutboundMessagePayload> =
          this.constructorRef ?:
                  DeleteOutboundMessagePayload::class.java.getDeclaredConstructor(String::class.java,
                      String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          type,
          message,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteOutboundMessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
