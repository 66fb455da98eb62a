/*
 * Converts between JSON objects and SupportedLanguagesFeature.Config with the keys name,
 * description, defaultLanguage and mappings. Each key read clears one bit of a mask. If all four
 * appear, the ordinary constructor runs. Otherwise a reflective constructor, cached in
 * constructorRef, receives the mask so missing parameters take the class's defaults.
 * defaultLanguage and mappings reject an explicit JSON null, while name and description accept it.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated json adapter for [SupportedLanguagesFeature.Config].
 */
public class SupportedLanguagesFeature_ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SupportedLanguagesFeature.Config>() {
  /**
   * The position of each name here is the index selectName returns and the when branches match, so
   * the order must stay in step with fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "description",
      "defaultLanguage",
      "mappings",
      )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultLanguage")

  /**
   * A non-null map adapter with String keys and String values; a JSON null for mappings throws
   * rather than being stored.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "mappings")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a racing duplicate lookup
   * stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SupportedLanguagesFeature.Config>? = null

  public override fun fromJson(reader: JsonReader): SupportedLanguagesFeature.Config {
    var name: String? = null
    var description: String? = null
    var defaultLanguage: String? = null
    var mappings: Map<String, String>? = null
    // Every bit starts set; name clears bit 0, description bit 1, defaultLanguage bit 2 and
    // mappings bit 3, and any bit left set marks a parameter that takes its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null throws with the key and reader path, while an absent key leaves
          // defaultLanguage null with bit 2 still set.
          defaultLanguage = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("defaultLanguage", "defaultLanguage", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mappings = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mappings", "mappings", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 were all cleared. JSON with only defaultLanguage and mappings
    // gives 0xfffffff3, with bits 0 and 1 still set, so the else branch fills name and description
    // with defaults. The !! calls below cannot throw, because reaching this branch means both keys
    // were read and null was already rejected.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SupportedLanguagesFeature.Config(
          name = name,
          description = description,
          defaultLanguage = defaultLanguage!!,
          mappings = mappings!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SupportedLanguagesFeature.Config> =
          this.constructorRef ?: SupportedLanguagesFeature.Config::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Map::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A null defaultLanguage or mappings arrives here only when its bit is still set, so the
      // constructor's default replaces it; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          name,
          description,
          defaultLanguage,
          mappings,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all four keys; a null name or description appears only if the writer serializes nulls.
   */
  public override fun toJson(writer: JsonWriter, value_: SupportedLanguagesFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("defaultLanguage")
    stringAdapter.toJson(writer, value_.defaultLanguage)

    writer.name("mappings")
    mapOfStringStringAdapter.toJson(writer, value_.mappings)

    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SupportedLanguagesFeature.Config").append(')') }
}
