/*
 * Converts SduiFeatureFilter.Config to and from a JSON object with five keys, using one shared
 * String adapter and one shared List<String> adapter. All five properties have constructor
 * defaults. fromJson records in a bitmask which keys appeared, calls the primary constructor only
 * when all five did, and otherwise passes the mask to a defaults constructor found by reflection
 * and cached in a volatile field. toJson writes all five names in a fixed order and throws on a
 * null value.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SduiFeatureFilter_ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SduiFeatureFilter.Config>() {
  /**
   * The order gives selectName indexes 0 to 4, which match both the when branches and mask bits 0
   * to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "configNames",
      "moduleTypes", "pageKeys", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "configNames")

  @Volatile
  private var constructorRef: Constructor<SduiFeatureFilter.Config>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SduiFeatureFilter.Config)"

  override fun fromJson(reader: JsonReader): SduiFeatureFilter.Config {
    var name: String? = null
    var configNames: List<String>? = null
    var moduleTypes: List<String>? = null
    var pageKeys: List<String>? = null
    var description: String? = null
    // A cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each known key clears its bit even when its value is JSON null. An explicit null
        // therefore reaches the object as null, while an absent key gets the declared default.
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          configNames = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          moduleTypes = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageKeys = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with bits 0 to 4 cleared. For example, JSON with only "name" leaves mask0
    // at 0xfffffffe, so this branch is skipped and the other four properties take their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return SduiFeatureFilter.Config(
          name = name,
          configNames = configNames,
          moduleTypes = moduleTypes,
          pageKeys = pageKeys,
          description = description
      )
    } else {
      // Some defaulted properties were absent; use the synthetic defaults constructor.
      val localConstructor: Constructor<SduiFeatureFilter.Config> = this.constructorRef ?:
          SduiFeatureFilter.Config::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, List::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Set bits in mask0 make the constructor substitute defaults for those parameters; the
      // trailing null fills the marker slot.
      return localConstructor.newInstance(
          name,
          configNames,
          moduleTypes,
          pageKeys,
          description,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all five names even when values are null; the writer's serializeNulls setting decides
   * whether null entries are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: SduiFeatureFilter.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("configNames")
    nullableListOfStringAdapter.toJson(writer, value_.configNames)
    writer.name("moduleTypes")
    nullableListOfStringAdapter.toJson(writer, value_.moduleTypes)
    writer.name("pageKeys")
    nullableListOfStringAdapter.toJson(writer, value_.pageKeys)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
