/*
 * Reads and writes RoutinesSectionConfig as a JSON object with Moshi. fromJson records in a bit
 * mask which of the three names appeared. It calls the plain constructor when all three did, and
 * otherwise calls the synthetic defaults constructor so that absent fields take their declared
 * defaults.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class RoutinesSectionConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutinesSectionConfig>() {
  /**
   * The index order here fixes the when branches below: 0 is id, 1 is elements, 2 is
   * sectionFooter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "elements",
      "sectionFooter")

  /**
   * Shared by id and sectionFooter, which are both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "elements")

  /**
   * Looked up by reflection on first need, then cached; volatile so other threads see the stored
   * reference, while a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RoutinesSectionConfig>? = null

  override fun toString(): String =
      buildString(43) { append("GeneratedJsonAdapter(RoutinesSectionConfig)") }

  override fun fromJson(reader: JsonReader): RoutinesSectionConfig {
    var id: String? = null
    var elements: ImmutableList<String>? = null
    var sectionFooter: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the field counts as present with a null
          // value.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          elements = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          sectionFooter = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields were present.
    if (mask0 == -8) {
      return RoutinesSectionConfig(
          id = id,
          elements = elements,
          sectionFooter = sectionFooter,
      )
    }
    // Otherwise let the defaults constructor fill in the missing fields.
    val localConstructor: Constructor<RoutinesSectionConfig> = this.constructorRef
        ?: RoutinesSectionConfig::class.java.getDeclaredConstructor(String::class.java,
            ImmutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask goes in as the defaults bitmask, and null fills the marker slot; with only
    // "elements" present, the mask is -3, bits 0 and 2 are still set, and so id and sectionFooter
    // take their defaults.
    return localConstructor.newInstance(id, elements, sectionFooter, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RoutinesSectionConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the same order as options; whether a null value keeps its name depends
    // on the writer's serializeNulls setting.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("elements")
    nullableImmutableListOfStringAdapter.toJson(writer, value_.elements)
    writer.name("sectionFooter")
    nullableStringAdapter.toJson(writer, value_.sectionFooter)
    writer.endObject()
  }
}
