/*
 * Converts ServiceProvider objects to and from JSON with Moshi. fromJson requires name and id and
 * treats last as optional. When last is present it calls the constructor directly; otherwise it
 * reaches the defaults constructor through reflection, cached in constructorRef, so last takes its
 * declared default of false. toJson always writes the three keys in order.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServiceProviderJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceProvider>() {
  /**
   * Positions 0, 1 and 2 here are the when cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "last")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "last")

  @Volatile
  private var constructorRef: Constructor<ServiceProvider>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ServiceProvider").append(')')
  }

  override fun fromJson(reader: JsonReader): ServiceProvider {
    var name: String? = null
    var id: String? = null
    var last: Boolean? = false
    // Only bit 4, for last, is ever cleared. name and id keep their bits 1 and 2 set, which the
    // defaults constructor ignores because those parameters have no default.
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
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        2 -> {
          last = booleanAdapter.fromJson(reader)
          // An explicit null for last fails here even though the key itself is optional.
          if (last == null) {
            throw Util.unexpectedNull("last", "last", reader)
          }
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // -1 with bit 4 cleared is -5. For example, {"name":"a","id":"b"} leaves mask0 at -1 and goes
    // through the reflective constructor.
    if (mask0 == -5) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ServiceProvider(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        last = last as Boolean
      ) 
    }
    // The looked-up signature is name, id, last, the int mask and the marker, and with bit 4 set
    // the passed last is replaced by the default false.
    val localConstructor: Constructor<ServiceProvider> = this.constructorRef ?:
        ServiceProvider::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader), 
        id ?: throw Util.missingProperty("id", "id", reader), 
        last, 
        mask0, 
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: ServiceProvider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("last")
    booleanAdapter.toJson(writer, value_.last)
    writer.endObject()
  }
}
