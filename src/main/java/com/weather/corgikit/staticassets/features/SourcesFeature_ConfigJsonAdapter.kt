/*
 * Converts SourcesFeature.Config objects to and from JSON with Moshi, using one nullable string
 * adapter and one list-of-strings adapter. fromJson collects name, description, sources and
 * nonBlocking in any order and clears one mask bit for each key it reads. When all four keys are
 * present, it calls the constructor directly. Otherwise it calls a cached reflective defaults
 * constructor so that absent properties take their defaults. toJson writes the four properties in
 * a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SourcesFeature_ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SourcesFeature.Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "sources",
      "nonBlocking")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Shared by sources and nonBlocking; both reject a JSON null when read.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "sources")

  @Volatile
  private var constructorRef: Constructor<SourcesFeature.Config>? = null

  /**
   * Capacity 43 equals 21 for the prefix with its parenthesis, plus 21 for SourcesFeature.Config,
   * plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SourcesFeature.Config").append(')') }

  override fun fromJson(reader: JsonReader): SourcesFeature.Config {
    var localName: String? = null
    var localDescription: String? = null
    var localSources: List<String>? = null
    var localNonBlocking: List<String>? = null
    // Bit i corresponds to constructor parameter i, with name at bit 0 and nonBlocking at bit 3,
    // and a bit that stays set means that parameter keeps its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          localDescription = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          localSources = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sources", "sources", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          localNonBlocking = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nonBlocking", "nonBlocking", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 were all cleared. Because sources and nonBlocking can only be
    // set to non-null values, the casts below cannot fail. Example: only sources and nonBlocking
    // present gives 0xfffffff3, which takes the reflective branch.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return SourcesFeature.Config(
          name = localName,
          description = localDescription,
          sources = localSources as List<String>,
          nonBlocking = localNonBlocking as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SourcesFeature.Config> = this.constructorRef ?:
          SourcesFeature.Config::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the mask and null for the marker parameter that identifies the
      // defaults constructor.
      return localConstructor.newInstance(
          localName,
          localDescription,
          localSources,
          localNonBlocking,
          mask,
          null
      )
    }
  }

  /**
   * A null value throws here; callers that need to write nulls must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SourcesFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("sources")
    listOfStringAdapter.toJson(writer, value_.sources)
    writer.name("nonBlocking")
    listOfStringAdapter.toJson(writer, value_.nonBlocking)
    writer.endObject()
  }
}
