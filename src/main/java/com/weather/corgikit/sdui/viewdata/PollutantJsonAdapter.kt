/*
 * Converts Pollutant to and from a JSON object with seven fields. fromJson reads each field into a
 * local, and mask0 records which of the defaulted string fields were present. Once the object
 * closes, it calls either the primary constructor or Kotlin's synthetic default-argument
 * constructor, which it finds by reflection and then caches. Unknown names are skipped, while a
 * missing required list or a JSON null in a non-null field throws.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

public class PollutantJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Pollutant>() {
  /**
   * The order of names fixes the indices that selectName returns below, from 0 for amount to 6 for
   * categoryIndex.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "unit", "phrase",
      "name", "index", "category", "categoryIndex")

  private val nullableImmutableListOfFloatAdapter: JsonAdapter<ImmutableList<Float>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Float::class.javaObjectType),
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "unit")

  /**
   * One adapter serves both index and categoryIndex, since both are lists of Int.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "index")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "category")

  /**
   * The reflective constructor lookup is stored after first use so later decodes reuse it, and
   * Volatile makes the stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<Pollutant>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Pollutant").append(')') }

  public override fun fromJson(reader: JsonReader): Pollutant {
    var amount: ImmutableList<Float>? = null
    var unit: String? = null
    var phrase: String? = null
    var name: String? = null
    var index: List<Int>? = null
    var category: List<String>? = null
    var categoryIndex: List<Int>? = null

    reader.beginObject()
    // Each bit stands for a constructor parameter, and a set bit asks for that parameter's
    // default. Bits 1 to 3 (unit, phrase, name) are cleared as those fields are read.
    var mask0 = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The amount field accepts JSON null and has no default, so it gets no mask bit.
        0 -> amount = nullableImmutableListOfFloatAdapter.fromJson(reader)

        1 -> {
          unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          phrase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phrase",
              "phrase", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        // The fields index, category and categoryIndex have no defaults, so absence is caught only
        // after the loop by missingProperty.
        4 -> index = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index",
            "index", reader)

        5 -> category = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)

        6 -> categoryIndex = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryIndex",
            "categoryIndex", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means bits 1, 2 and 3 are all cleared, so all three strings were read and the
    // primary constructor can be used. The !! below cannot fail, because each bit is cleared only
    // after a non-null assignment.
    if (mask0 == 0xfffffff1.toInt()) {
      return Pollutant(
        amount = amount,
        index = index ?: throw Util.missingProperty("index", "index", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        categoryIndex = categoryIndex ?: throw Util.missingProperty("categoryIndex",
            "categoryIndex", reader),
        unit = unit!!,
        phrase = phrase!!,
        name = name!!
      )
    } else {
      // Example: if only unit arrived, mask0 is 0xfffffffd, and this path lets phrase and name
      // take their empty-string defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Pollutant> = this.constructorRef ?:
          Pollutant::class.java.getDeclaredConstructor(ImmutableList::class.java, String::class.java,
              String::class.java, String::class.java, List::class.java, List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null in the marker
      // slot. A null unit, phrase or name here is replaced by its default because its bit is still
      // set.
      return localConstructor.newInstance(
          amount,
          unit,
          phrase,
          name,
          index ?: throw Util.missingProperty("index", "index", reader),
          category ?: throw Util.missingProperty("category", "category", reader),
          categoryIndex ?: throw Util.missingProperty("categoryIndex", "categoryIndex", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Fields are written in the same order as the options table. The amount is passed to its
   * nullable adapter even when null.
   */
  public override fun toJson(writer: JsonWriter, value: Pollutant?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableImmutableListOfFloatAdapter.toJson(writer, value.amount)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("phrase")
    stringAdapter.toJson(writer, value.phrase)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("index")
    listOfIntAdapter.toJson(writer, value.index)
    writer.name("category")
    listOfStringAdapter.toJson(writer, value.category)
    writer.name("categoryIndex")
    listOfIntAdapter.toJson(writer, value.categoryIndex)
    writer.endObject()
  }
}
