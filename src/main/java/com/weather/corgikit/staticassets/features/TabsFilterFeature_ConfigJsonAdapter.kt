/*
 * Converts TabsFilterFeature.Config to and from JSON with the keys name, description and tabTypes.
 * All three constructor parameters have defaults, so fromJson clears one mask bit per key it
 * reads. It uses the plain constructor only when every key was present, and otherwise the defaults
 * constructor, which is found by reflection and cached. tabTypes must be a non-null list whenever
 * the key is present.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TabsFilterFeature_ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TabsFilterFeature.Config>() {
  /**
   * The index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "tabTypes")

  /**
   * Shared by name and description, both of which accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tabTypes")

  /**
   * Volatile so the cached constructor is visible across threads; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TabsFilterFeature.Config>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TabsFilterFeature.Config)"

  override fun fromJson(reader: JsonReader): TabsFilterFeature.Config {
    var name: String? = null
    var description: String? = null
    var tabTypes: List<String>? = null
    // Set bits mark constructor parameters that keep their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // An explicit null tabTypes throws, while a missing key leaves tabTypes to its default.
          tabTypes = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tabTypes", "tabTypes", reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared, meaning all three keys were read. The cast on
    // tabTypes then holds, because bit 0x4 is cleared only after a non-null list has been
    // assigned.
    if (mask0 == -8) {
      return TabsFilterFeature.Config(
          name = name,
          description = description,
          tabTypes = tabTypes as List<String>
      )
    }
    // Some defaulted values are absent, so call the synthetic defaults constructor.
    val localConstructor: Constructor<TabsFilterFeature.Config> = this.constructorRef ?:
        TabsFilterFeature.Config::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // JSON holding only tabTypes gives mask0 = -1 and ~4 = -5. Bits 0x1 and 0x2 stay set, so name
    // and description take their defaults while tabTypes is passed through.
    return localConstructor.newInstance(
        name,
        description,
        tabTypes,
        mask0,
        null
    )
  }

  /**
   * Rejects a null value, so nullable callers need nullSafe. All three keys are written in options
   * order.
   */
  override fun toJson(writer: JsonWriter, value_: TabsFilterFeature.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("tabTypes")
    listOfStringAdapter.toJson(writer, value_.tabTypes)
    writer.endObject()
  }
}
