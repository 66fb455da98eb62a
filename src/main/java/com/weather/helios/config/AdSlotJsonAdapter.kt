/*
 * Reads and writes AdSlot as a JSON object with the keys sizes, adUnitSuffix, properties and name,
 * handing each value to an adapter obtained from the Moshi instance. fromJson gathers the fields
 * into locals and records in a bit mask which defaulted parameters were read. It then calls either
 * the plain constructor or a reflectively found defaults constructor, which is cached after its
 * first use. toJson writes all four keys in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AdSlotJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdSlot>() {
  /**
   * The position of each name here is the branch number that selectName returns in fromJson, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sizes", "adUnitSuffix",
      "properties", "name")

  private val listOfSizeAdapter: JsonAdapter<List<Size>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Size::class.java), emptySet(),
      "sizes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "adUnitSuffix")

  private val nullablePropertiesAdapter: JsonAdapter<Properties?> =
      moshi.adapter<Properties?>(Properties::class.java, emptySet(), "properties")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("AdSlot").append(')') }

  @Volatile
  private var constructorRef: Constructor<AdSlot>? = null

  public override fun fromJson(reader: JsonReader): AdSlot {
    var sizes: List<Size>? = null
    var adUnitSuffix: String? = null
    var properties: Properties? = null
    var name: String? = null
    // Starts with every bit set. Reading sizes clears bit 0, adUnitSuffix clears bit 1 and name
    // clears bit 3, while properties never clears bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys yield -1 and are skipped, and a key repeated in the input overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // sizes
          sizes = listOfSizeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sizes", "sizes", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // adUnitSuffix
          adUnitSuffix = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("adUnitSuffix", "adUnitSuffix", reader)

          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // properties
          properties = nullablePropertiesAdapter.fromJson(reader)
        }
        3 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)

          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Clearing bits 0, 1 and 3 from -1 gives -1 - 11 = -12, so the direct constructor runs only
    // when sizes, adUnitSuffix and name were all present.
    if (mask0 == -12) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdSlot(sizes as List<Size>, adUnitSuffix as String, properties, name as String)
    }

    // Otherwise the defaults constructor receives mask0, whose still-set bits mark the parameters
    // that were not read. The lookup result is stored in the volatile field, so later calls skip
    // the reflective search.
    val localConstructor: Constructor<AdSlot>? = constructorRef
    return if (localConstructor == null) {
        val constructor = AdSlot::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, Properties::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER)

      this.constructorRef = constructor
      constructor.newInstance(sizes, adUnitSuffix, properties, name, mask0, null)
    } else {
      localConstructor.newInstance(sizes, adUnitSuffix, properties, name, mask0, null)
    }
  }

  /**
   * Null input throws, so callers that need nulls must wrap the adapter with nullSafe(). Whether a
   * null properties value is written or dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: AdSlot?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("sizes")
    listOfSizeAdapter.toJson(writer, value_.sizes)
    writer.name("adUnitSuffix")
    stringAdapter.toJson(writer, value_.adUnitSuffix)
    writer.name("properties")
    nullablePropertiesAdapter.toJson(writer, value_.properties)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
