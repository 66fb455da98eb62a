/*
 * Converts DailyMosquitoInstanceData to and from a JSON object, handing each list field to a list
 * adapter obtained from Moshi. fromJson reads fields in any order, skips unknown names, and
 * records in a bitmask which of the five fields appeared. When all five appear it calls the public
 * constructor. Otherwise it calls the Kotlin default-argument constructor, found once by
 * reflection and cached, so missing fields get their empty-list defaults. toJson writes all five
 * fields back in declaration order.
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

/**
 * [JsonAdapter] for [DailyMosquitoInstanceData].
 *
 * @param moshi the [Moshi] instance being used to create this adapter
 */
public class DailyMosquitoInstanceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DailyMosquitoInstanceData>() {
  /**
   * Cached reflective handle to the default-argument constructor; volatile so a value stored by
   * one thread is seen by others, and two concurrent first lookups just find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DailyMosquitoInstanceData>? = null

  /**
   * The order of names here fixes the indices that selectName returns and that fromJson's when
   * branches match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "validTimeUtc",
      "dayOfWeek",
      "indexValue",
      "indexCategory",
      "rawIndexValue"
  )

  private val immutableListOfLongAdapter: JsonAdapter<ImmutableList<Long>> =
    moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        Long::class.javaObjectType), emptySet(), "validTimeUtc")

  /**
   * Shared by dayOfWeek and indexCategory; the field name passed here only labels Moshi error
   * messages.
   */
  private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
    moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        String::class.java), emptySet(), "dayOfWeek")

  private val immutableListOfIntAdapter: JsonAdapter<ImmutableList<Int>> =
    moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        Int::class.javaObjectType), emptySet(), "indexValue")

  private val immutableListOfDoubleAdapter: JsonAdapter<ImmutableList<Double>> =
    moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        Double::class.javaObjectType), emptySet(), "rawIndexValue")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DailyMosquitoInstanceData").append(')') }

  public override fun fromJson(reader: JsonReader): DailyMosquitoInstanceData {
    reader.beginObject()

    var validTimeUtc: ImmutableList<Long>? = null
    var dayOfWeek: ImmutableList<String>? = null
    var indexValue: ImmutableList<Int>? = null
    var indexCategory: ImmutableList<String>? = null
    var rawIndexValue: ImmutableList<Double>? = null
    // Each bit still set marks a property missing from the JSON, left to the default constructor.
    var mask0 = -1

    while (reader.hasNext()) {
      val propertyIndex = reader.selectName(options)

      when (propertyIndex) {
        -1 -> {
          // Names not in options are discarded along with their values, so extra JSON fields do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null throws instead of falling back to the default; a repeated name
          // simply overwrites the earlier value.
          validTimeUtc = immutableListOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validTimeUtc",
              "validTimeUtc", reader)
          // Clears bit 0; the other branches clear bits 1 to 4 (values 2, 4, 8, 16) for their own
          // fields.
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          dayOfWeek = immutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayOfWeek",
              "dayOfWeek", reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          indexValue = immutableListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexValue",
              "indexValue", reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          indexCategory = immutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexCategory",
              "indexCategory", reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          rawIndexValue = immutableListOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawIndexValue",
              "rawIndexValue", reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }

    reader.endObject()

    // -1 with its five low bits cleared is -32, so this holds only when every field was read; each
    // variable is then non-null and the casts succeed.
    if (mask0 == -32) {
      return DailyMosquitoInstanceData(
          validTimeUtc = validTimeUtc as ImmutableList<Long>,
          dayOfWeek = dayOfWeek as ImmutableList<String>,
          indexValue = indexValue as ImmutableList<Int>,
          indexCategory = indexCategory as ImmutableList<String>,
          rawIndexValue = rawIndexValue as ImmutableList<Double>,
      )
    }

    // The parameters are the five lists, the int bitmask and the marker type that Kotlin adds to
    // its default-argument constructor.
    val localConstructor: Constructor<DailyMosquitoInstanceData> = this.constructorRef
        ?: DailyMosquitoInstanceData::class.java.getDeclaredConstructor(
            ImmutableList::class.java,
            ImmutableList::class.java,
            ImmutableList::class.java,
            ImmutableList::class.java,
            ImmutableList::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Set mask bits tell that constructor which arguments to replace with defaults; for example,
    // reading only validTimeUtc and dayOfWeek gives mask -4, so the other three nulls become empty
    // lists.
    return localConstructor.newInstance(
        validTimeUtc,
        dayOfWeek,
        indexValue,
        indexCategory,
        rawIndexValue,
        mask0,
        null
    )
  }

  /**
   * Writes every field, empty lists included, and rejects a null value instead of writing JSON
   * null.
   */
  public override fun toJson(writer: JsonWriter, value_: DailyMosquitoInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("validTimeUtc")
    immutableListOfLongAdapter.toJson(writer, value_.validTimeUtc)
    writer.name("dayOfWeek")
    immutableListOfStringAdapter.toJson(writer, value_.dayOfWeek)
    writer.name("indexValue")
    immutableListOfIntAdapter.toJson(writer, value_.indexValue)
    writer.name("indexCategory")
    immutableListOfStringAdapter.toJson(writer, value_.indexCategory)
    writer.name("rawIndexValue")
    immutableListOfDoubleAdapter.toJson(writer, value_.rawIndexValue)
    writer.endObject()
  }
}
