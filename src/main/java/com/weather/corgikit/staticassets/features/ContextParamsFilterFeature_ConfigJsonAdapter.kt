/*
 * Converts ContextParamsFilterFeature.Config to and from JSON objects through Moshi delegate
 * adapters. Each of the five properties has a constructor default, and a bit mask tracks which
 * ones were present. If all five were present, the constructor is called directly. Otherwise a
 * reflectively found defaults constructor, cached after the first use, receives the mask and fills
 * in the rest.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ContextParamsFilterFeature_ConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<ContextParamsFilterFeature.Config>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "globalExclude", "localExclude", "localInclude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "name")

  /**
   * globalExclude uses a non-null Set<String> adapter. localExclude and localInclude share the map
   * adapter below, which maps each string key to a set of strings.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), setOf(),
          "globalExclude")

  private val mapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Types.newParameterizedType(Set::class.java, String::class.java)), setOf(), "localExclude")

  @Volatile
  private var constructorRef: Constructor<ContextParamsFilterFeature.Config>? = null

  override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("ContextParamsFilterFeature.Config").append(')') }

  override fun fromJson(reader: JsonReader): ContextParamsFilterFeature.Config {
    var name: String? = null
    var description: String? = null
    var globalExclude: Set<String>? = null
    var localExclude: Map<String, Set<String>>? = null
    var localInclude: Map<String, Set<String>>? = null
    // Bits 0 to 4 stand, in order, for name, description, globalExclude, localExclude and
    // localInclude. Each bit is cleared when its key is read, even when the value is null for name
    // or description.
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
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // The three collection fields reject a JSON null here. Leaving the key out is allowed,
          // and the constructor default then applies.
          globalExclude = setOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("globalExclude", "globalExclude", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          localExclude = mapOfStringSetOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("localExclude", "localExclude", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          localInclude = mapOfStringSetOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("localInclude", "localInclude", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five low bits were cleared, so every collection local holds a non-null
    // value and the casts below hold. Example: an object with only globalExclude gives 0xfffffffb,
    // so the reflective path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContextParamsFilterFeature.Config(
          name = name,
          description = description,
          globalExclude = globalExclude as Set<String>,
          localExclude = localExclude as Map<String, Set<String>>,
          localInclude = localInclude as Map<String, Set<String>>
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContextParamsFilterFeature.Config> = this.constructorRef ?:
          ContextParamsFilterFeature.Config::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Set::class.java, Map::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the defaults constructor which arguments to ignore. A null passed for an
      // absent collection is replaced by its default and is never stored.
      return localConstructor.newInstance(
          name, 
          description, 
          globalExclude, 
          localExclude, 
          localInclude, 
          mask0,
          null
      )
    }
  }

  /**
   * Writes all five names in fixed order. Name and description may be null, but the collection
   * properties go through non-null adapters.
   */
  override fun toJson(writer: JsonWriter, value_: ContextParamsFilterFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("globalExclude")
    setOfStringAdapter.toJson(writer, value_.globalExclude)
    writer.name("localExclude")
    mapOfStringSetOfStringAdapter.toJson(writer, value_.localExclude)
    writer.name("localInclude")
    mapOfStringSetOfStringAdapter.toJson(writer, value_.localInclude)
    writer.endObject()
  }
}
