/*
 * Converts PollenForecast12hourData to and from a JSON object with eleven list-valued keys. The
 * constructor gets three list adapters from Moshi, one per element type, and both directions send
 * every field through them. fromJson records which keys appeared in a bit mask. When every key
 * appeared it calls the constructor directly; otherwise it calls, by reflection, the constructor
 * that takes a mask and fills in Kotlin default arguments, and caches that Constructor in
 * constructorRef.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

public class PollenForecast12hourDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PollenForecast12hourData>() {
  /**
   * selectName returns a key's position in this list, so fcstValid is 0 and ragweedPollenCategory
   * is 10. The when branches and mask bits in fromJson are numbered to match, so inserting a name
   * here shifts every later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fcstValid", "fcstValidLocal",
      "dayInd", "num", "daypartName", "grassPollenIndex", "grassPollenCategory", "treePollenIndex",
      "treePollenCategory", "ragweedPollenIndex", "ragweedPollenCategory")

  /**
   * Int::class.javaObjectType makes the element type java.lang.Integer. This one adapter serves
   * fcstValid, num and the three pollen index keys; the name given is only one of those users.
   */
  private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "fcstValid")

  /**
   * DateISO8601 elements are converted by whatever adapter the supplied Moshi has registered for
   * that type.
   */
  private val nullableListOfNullableDateISO8601Adapter: JsonAdapter<List<DateISO8601?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DateISO8601::class.java), emptySet(), "fcstValidLocal")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dayInd")

  @Volatile
  private var constructorRef: Constructor<PollenForecast12hourData>? = null

  /**
   * The capacity is the label's exact length: a 21-character prefix, 24 for the type name and 1
   * for the parenthesis, making 46.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PollenForecast12hourData").append(')') }

  public override fun fromJson(reader: JsonReader): PollenForecast12hourData {
    // Starts with all bits set, and bit n is cleared when key n is read. Any bit still set tells
    // the defaults constructor to use that parameter's default.
    var mask0 = -1
    var fcstValid: List<Int?>? = null
    var fcstValidLocal: List<DateISO8601?>? = null
    var dayInd: List<String?>? = null
    var num: List<Int?>? = null
    var daypartName: List<String?>? = null
    var grassPollenIndex: List<Int?>? = null
    var grassPollenCategory: List<String?>? = null
    var treePollenIndex: List<Int?>? = null
    var treePollenCategory: List<String?>? = null
    var ragweedPollenIndex: List<Int?>? = null
    var ragweedPollenCategory: List<String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key sent as JSON null still clears its bit, so an explicit null overrides the default,
      // while an absent key keeps it. A repeated key overwrites the earlier value and clears the
      // same bit again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are consumed together with their value, including nested arrays or
          // objects.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          fcstValid = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          fcstValidLocal = nullableListOfNullableDateISO8601Adapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          dayInd = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          num = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          daypartName = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          grassPollenIndex = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          grassPollenCategory = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          treePollenIndex = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          treePollenCategory = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          ragweedPollenIndex = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          ragweedPollenCategory = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Reading all eleven keys clears bits 0 to 10: -1 and 2047.inv() gives -2048. Only then is
    // every argument known, so the plain constructor is used.
    if (mask0 == -2048) {
      return PollenForecast12hourData(
          fcstValid = (fcstValid as List<Int>?),
          fcstValidLocal = fcstValidLocal,
          dayInd = dayInd,
          num = (num as List<Int>?),
          daypartName = daypartName,
          grassPollenIndex = grassPollenIndex,
          grassPollenCategory = grassPollenCategory,
          treePollenIndex = treePollenIndex,
          treePollenCategory = treePollenCategory,
          ragweedPollenIndex = ragweedPollenIndex,
          ragweedPollenCategory = ragweedPollenCategory
      )
    }
    // The parameter types must match that constructor exactly: eleven List parameters, a primitive
    // int for the mask and Moshi's marker class. Any change to the data class's parameters needs
    // this list changed too.
    val localConstructor: Constructor<PollenForecast12hourData> = this.constructorRef ?:
        PollenForecast12hourData::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 carries set bits for absent keys. For example, if only fcstValid is missing, mask0 is
    // -2047 with bit 0 set, so fcstValid takes its default. The trailing null fills the marker
    // slot.
    return localConstructor.newInstance(
        fcstValid,
        fcstValidLocal,
        dayInd,
        num,
        daypartName,
        grassPollenIndex,
        grassPollenCategory,
        treePollenIndex,
        treePollenCategory,
        ragweedPollenIndex,
        ragweedPollenCategory,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PollenForecast12hourData?) {
    // Null is rejected rather than written as JSON null, so callers with nullable values must wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven names are written on every call, in options order, each value going through the
    // same adapter that fromJson uses for that key.
    writer.beginObject()
    writer.name("fcstValid")
    nullableListOfNullableIntAdapter.toJson(writer, value_.fcstValid)
    writer.name("fcstValidLocal")
    nullableListOfNullableDateISO8601Adapter.toJson(writer, value_.fcstValidLocal)
    writer.name("dayInd")
    nullableListOfNullableStringAdapter.toJson(writer, value_.dayInd)
    writer.name("num")
    nullableListOfNullableIntAdapter.toJson(writer, value_.num)
    writer.name("daypartName")
    nullableListOfNullableStringAdapter.toJson(writer, value_.daypartName)
    writer.name("grassPollenIndex")
    nullableListOfNullableIntAdapter.toJson(writer, value_.grassPollenIndex)
    writer.name("grassPollenCategory")
    nullableListOfNullableStringAdapter.toJson(writer, value_.grassPollenCategory)
    writer.name("treePollenIndex")
    nullableListOfNullableIntAdapter.toJson(writer, value_.treePollenIndex)
    writer.name("treePollenCategory")
    nullableListOfNullableStringAdapter.toJson(writer, value_.treePollenCategory)
    writer.name("ragweedPollenIndex")
    nullableListOfNullableIntAdapter.toJson(writer, value_.ragweedPollenIndex)
    writer.name("ragweedPollenCategory")
    nullableListOfNullableStringAdapter.toJson(writer, value_.ragweedPollenCategory)
    writer.endObject()
  }
}
