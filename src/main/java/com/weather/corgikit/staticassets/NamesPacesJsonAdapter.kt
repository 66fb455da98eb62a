/*
 * Reads and writes NamesPaces as a JSON object with one string-list field, namespaces. When that
 * field is present, fromJson calls the normal constructor. When it is absent, fromJson
 * reflectively calls a constructor that takes an extra Int mask and a marker, so that the class
 * supplies the default for the field. That constructor is cached after its first lookup.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class NamesPacesJsonAdapter(moshi: Moshi) : JsonAdapter<NamesPaces>() {
  private val options: JsonReader.Options = JsonReader.Options.of("namespaces")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "namespaces")

  @Volatile
  private var constructorRef: Constructor<NamesPaces>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("NamesPaces").append(')')
  }

  override fun fromJson(reader: JsonReader): NamesPaces {
    var namespaces: List<String>? = null
    // Bit mask of parameters left at their default value
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          namespaces = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("namespaces", "namespaces", reader)
          // -2 clears bit 0, marking parameter 0 as supplied; -1 keeps every bit set, meaning each
          // parameter takes its default.
          mask = -2
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -2) {
      return NamesPaces(
          namespaces = namespaces as List<String>
      )
    }
    // Missing values: use the synthetic constructor that fills in defaults
    val localConstructor: Constructor<NamesPaces> = this.constructorRef
        ?: NamesPaces::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here namespaces is null and mask is -1, so the class fills in its default list.
    return localConstructor.newInstance(namespaces, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: NamesPaces?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("namespaces")
    listOfStringAdapter.toJson(writer, value_.namespaces)
    writer.endObject()
  }
}
