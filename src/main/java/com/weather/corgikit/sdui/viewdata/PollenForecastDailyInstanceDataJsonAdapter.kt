/*
 * Converts PollenForecastDailyInstanceData to and from one JSON object with forty list-valued
 * keys. These are time and day lists, Min/Max/Mean series of count, risk and index for total,
 * grass, tree and weed pollen, and a pollenSpecies list. Five list adapters, obtained from Moshi
 * at construction, do all element conversion, and fromJson routes each key to one of them by its
 * position in options. fromJson keeps no record of which keys appeared and passes every property
 * explicitly, so an absent key and a JSON null both arrive as null. toJson writes the same forty
 * keys in the same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PollenForecastDailyInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PollenForecastDailyInstanceData>() {
  /**
   * selectName returns the index into this list, and the when branches in fromJson use the same
   * numbers. Indexes 0 to 2 are the time and day keys. Next come Min, Max and Mean triples for
   * count, risk and index: total uses 3 to 11, grass 12 to 20, tree 21 to 29 and weed 30 to 38.
   * pollenSpecies is 39. Adding or reordering a name means renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("validTimeUtc", "validTimeLocal",
      "dayOfWeek", "totalPollenCountMin", "totalPollenCountMax", "totalPollenCountMean",
      "totalPollenRiskMin", "totalPollenRiskMax", "totalPollenRiskMean", "totalPollenIndexMin",
      "totalPollenIndexMax", "totalPollenIndexMean", "grassPollenCountMin", "grassPollenCountMax",
      "grassPollenCountMean", "grassPollenRiskMin", "grassPollenRiskMax", "grassPollenRiskMean",
      "grassPollenIndexMin", "grassPollenIndexMax", "grassPollenIndexMean", "treePollenCountMin",
      "treePollenCountMax", "treePollenCountMean", "treePollenRiskMin", "treePollenRiskMax",
      "treePollenRiskMean", "treePollenIndexMin", "treePollenIndexMax", "treePollenIndexMean",
      "weedPollenCountMin", "weedPollenCountMax", "weedPollenCountMean", "weedPollenRiskMin",
      "weedPollenRiskMax", "weedPollenRiskMean", "weedPollenIndexMin", "weedPollenIndexMax",
      "weedPollenIndexMean", "pollenSpecies")

  /**
   * Long::class.javaObjectType gives java.lang.Long, so the list holds boxed values. Only
   * validTimeUtc uses this adapter.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
      "validTimeUtc")

  /**
   * Shared by validTimeLocal and dayOfWeek. It is requested with the same List<String> Type as
   * nullableListOfNullableStringAdapter, so the two differ only in their declared Kotlin element
   * nullability.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "validTimeLocal")

  /**
   * Integer::class.java is the same boxed class that Int::class.javaObjectType gives. This single
   * adapter handles all twenty-four count and index series: three counts and three indexes for
   * each of four pollen groups.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "totalPollenCountMin")

  /**
   * Serves the twelve risk series. Their elements are declared nullable here and are narrowed to
   * String only when the object is built.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "totalPollenRiskMin")

  /**
   * Each PollenSpeciesEntry is converted by the adapter Moshi supplies for that type, so nested
   * entries follow that adapter's rules.
   */
  private val nullableListOfPollenSpeciesEntryAdapter: JsonAdapter<List<PollenSpeciesEntry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PollenSpeciesEntry::class.java), emptySet(),
      "pollenSpecies")

  /**
   * The capacity is the label's exact length: a 21-character prefix, 31 for the type name and 1
   * for the parenthesis, making 53.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PollenForecastDailyInstanceData").append(')') }

  public override fun fromJson(reader: JsonReader): PollenForecastDailyInstanceData {
    // Each local starts as null and stays null if its key never appears. The built object
    // therefore cannot tell a missing key from one sent as JSON null.
    var validTimeUtc: List<Long>? = null
    var validTimeLocal: List<String>? = null
    var dayOfWeek: List<String>? = null
    var totalPollenCountMin: List<Int>? = null
    var totalPollenCountMax: List<Int>? = null
    var totalPollenCountMean: List<Int>? = null
    var totalPollenRiskMin: List<String?>? = null
    var totalPollenRiskMax: List<String?>? = null
    var totalPollenRiskMean: List<String?>? = null
    var totalPollenIndexMin: List<Int>? = null
    var totalPollenIndexMax: List<Int>? = null
    var totalPollenIndexMean: List<Int>? = null
    var grassPollenCountMin: List<Int>? = null
    var grassPollenCountMax: List<Int>? = null
    var grassPollenCountMean: List<Int>? = null
    var grassPollenRiskMin: List<String?>? = null
    var grassPollenRiskMax: List<String?>? = null
    var grassPollenRiskMean: List<String?>? = null
    var grassPollenIndexMin: List<Int>? = null
    var grassPollenIndexMax: List<Int>? = null
    var grassPollenIndexMean: List<Int>? = null
    var treePollenCountMin: List<Int>? = null
    var treePollenCountMax: List<Int>? = null
    var treePollenCountMean: List<Int>? = null
    var treePollenRiskMin: List<String?>? = null
    var treePollenRiskMax: List<String?>? = null
    var treePollenRiskMean: List<String?>? = null
    var treePollenIndexMin: List<Int>? = null
    var treePollenIndexMax: List<Int>? = null
    var treePollenIndexMean: List<Int>? = null
    var weedPollenCountMin: List<Int>? = null
    var weedPollenCountMax: List<Int>? = null
    var weedPollenCountMean: List<Int>? = null
    var weedPollenRiskMin: List<String?>? = null
    var weedPollenRiskMax: List<String?>? = null
    var weedPollenRiskMean: List<String?>? = null
    var weedPollenIndexMin: List<Int>? = null
    var weedPollenIndexMax: List<Int>? = null
    var weedPollenIndexMean: List<Int>? = null
    var pollenSpecies: List<PollenSpeciesEntry>? = null
    // beginObject requires the next token to open an object, and the loop runs until hasNext
    // reaches its closing brace.
    reader.beginObject()
    while (reader.hasNext()) {
      // Each matched key overwrites its local, so when a key is repeated the last value read wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are consumed along with their value, which may be a nested array
          // or object.
          reader.skipName()
          reader.skipValue()
        }
        // The time and day keys come first; validTimeLocal and dayOfWeek share one String list
        // adapter.
        0 -> validTimeUtc = nullableListOfLongAdapter.fromJson(reader)
        1 -> validTimeLocal = nullableListOfStringAdapter.fromJson(reader)
        2 -> dayOfWeek = nullableListOfStringAdapter.fromJson(reader)
        3 -> totalPollenCountMin = nullableListOfIntAdapter.fromJson(reader)
        4 -> totalPollenCountMax = nullableListOfIntAdapter.fromJson(reader)
        5 -> totalPollenCountMean = nullableListOfIntAdapter.fromJson(reader)
        // Risk keys use the adapter whose element type is String?, unlike the count and index keys
        // that sit between them in the numbering.
        6 -> totalPollenRiskMin = nullableListOfNullableStringAdapter.fromJson(reader)
        7 -> totalPollenRiskMax = nullableListOfNullableStringAdapter.fromJson(reader)
        8 -> totalPollenRiskMean = nullableListOfNullableStringAdapter.fromJson(reader)
        9 -> totalPollenIndexMin = nullableListOfIntAdapter.fromJson(reader)
        10 -> totalPollenIndexMax = nullableListOfIntAdapter.fromJson(reader)
        11 -> totalPollenIndexMean = nullableListOfIntAdapter.fromJson(reader)
        12 -> grassPollenCountMin = nullableListOfIntAdapter.fromJson(reader)
        13 -> grassPollenCountMax = nullableListOfIntAdapter.fromJson(reader)
        14 -> grassPollenCountMean = nullableListOfIntAdapter.fromJson(reader)
        15 -> grassPollenRiskMin = nullableListOfNullableStringAdapter.fromJson(reader)
        16 -> grassPollenRiskMax = nullableListOfNullableStringAdapter.fromJson(reader)
        17 -> grassPollenRiskMean = nullableListOfNullableStringAdapter.fromJson(reader)
        18 -> grassPollenIndexMin = nullableListOfIntAdapter.fromJson(reader)
        19 -> grassPollenIndexMax = nullableListOfIntAdapter.fromJson(reader)
        20 -> grassPollenIndexMean = nullableListOfIntAdapter.fromJson(reader)
        21 -> treePollenCountMin = nullableListOfIntAdapter.fromJson(reader)
        22 -> treePollenCountMax = nullableListOfIntAdapter.fromJson(reader)
        23 -> treePollenCountMean = nullableListOfIntAdapter.fromJson(reader)
        24 -> treePollenRiskMin = nullableListOfNullableStringAdapter.fromJson(reader)
        25 -> treePollenRiskMax = nullableListOfNullableStringAdapter.fromJson(reader)
        26 -> treePollenRiskMean = nullableListOfNullableStringAdapter.fromJson(reader)
        27 -> treePollenIndexMin = nullableListOfIntAdapter.fromJson(reader)
        28 -> treePollenIndexMax = nullableListOfIntAdapter.fromJson(reader)
        29 -> treePollenIndexMean = nullableListOfIntAdapter.fromJson(reader)
        30 -> weedPollenCountMin = nullableListOfIntAdapter.fromJson(reader)
        31 -> weedPollenCountMax = nullableListOfIntAdapter.fromJson(reader)
        32 -> weedPollenCountMean = nullableListOfIntAdapter.fromJson(reader)
        33 -> weedPollenRiskMin = nullableListOfNullableStringAdapter.fromJson(reader)
        34 -> weedPollenRiskMax = nullableListOfNullableStringAdapter.fromJson(reader)
        35 -> weedPollenRiskMean = nullableListOfNullableStringAdapter.fromJson(reader)
        36 -> weedPollenIndexMin = nullableListOfIntAdapter.fromJson(reader)
        37 -> weedPollenIndexMax = nullableListOfIntAdapter.fromJson(reader)
        38 -> weedPollenIndexMean = nullableListOfIntAdapter.fromJson(reader)
        // pollenSpecies is the only key whose elements are objects rather than scalars.
        39 -> pollenSpecies = nullableListOfPollenSpeciesEntryAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    // endObject consumes the closing brace, so an enclosing adapter continues right after this
    // object.
    reader.endObject()
    // All forty properties are passed by name, so any default declared for them is bypassed and an
    // absent key becomes null. A new constructor parameter that has a default and is not listed
    // here would keep that default.
    return PollenForecastDailyInstanceData(
        validTimeUtc = validTimeUtc,
        validTimeLocal = validTimeLocal,
        dayOfWeek = dayOfWeek,
        totalPollenCountMin = totalPollenCountMin,
        totalPollenCountMax = totalPollenCountMax,
        totalPollenCountMean = totalPollenCountMean,
        totalPollenRiskMin = (totalPollenRiskMin as List<String>?),
        totalPollenRiskMax = (totalPollenRiskMax as List<String>?),
        totalPollenRiskMean = (totalPollenRiskMean as List<String>?),
        totalPollenIndexMin = totalPollenIndexMin,
        totalPollenIndexMax = totalPollenIndexMax,
        totalPollenIndexMean = totalPollenIndexMean,
        grassPollenCountMin = grassPollenCountMin,
        grassPollenCountMax = grassPollenCountMax,
        grassPollenCountMean = grassPollenCountMean,
        grassPollenRiskMin = (grassPollenRiskMin as List<String>?),
        grassPollenRiskMax = (grassPollenRiskMax as List<String>?),
        grassPollenRiskMean = (grassPollenRiskMean as List<String>?),
        grassPollenIndexMin = grassPollenIndexMin,
        grassPollenIndexMax = grassPollenIndexMax,
        grassPollenIndexMean = grassPollenIndexMean,
        treePollenCountMin = treePollenCountMin,
        treePollenCountMax = treePollenCountMax,
        treePollenCountMean = treePollenCountMean,
        treePollenRiskMin = (treePollenRiskMin as List<String>?),
        treePollenRiskMax = (treePollenRiskMax as List<String>?),
        treePollenRiskMean = (treePollenRiskMean as List<String>?),
        treePollenIndexMin = treePollenIndexMin,
        treePollenIndexMax = treePollenIndexMax,
        treePollenIndexMean = treePollenIndexMean,
        weedPollenCountMin = weedPollenCountMin,
        weedPollenCountMax = weedPollenCountMax,
        weedPollenCountMean = weedPollenCountMean,
        weedPollenRiskMin = (weedPollenRiskMin as List<String>?),
        weedPollenRiskMax = (weedPollenRiskMax as List<String>?),
        weedPollenRiskMean = (weedPollenRiskMean as List<String>?),
        weedPollenIndexMin = weedPollenIndexMin,
        weedPollenIndexMax = weedPollenIndexMax,
        weedPollenIndexMean = weedPollenIndexMean,
        pollenSpecies = pollenSpecies
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PollenForecastDailyInstanceData?) {
    // Null is rejected rather than written as JSON null; wrap with nullSafe() wherever the value
    // may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All forty names are written in options order. Each value goes through the same adapter
    // fromJson uses for that key, so output read back by fromJson fills the same properties.
    writer.beginObject()
    writer.name("validTimeUtc")
    nullableListOfLongAdapter.toJson(writer, value_.validTimeUtc)
    writer.name("validTimeLocal")
    nullableListOfStringAdapter.toJson(writer, value_.validTimeLocal)
    writer.name("dayOfWeek")
    nullableListOfStringAdapter.toJson(writer, value_.dayOfWeek)
    // The total block writes count, risk and index, each as Min, Max and Mean, matching options
    // indexes 3 to 11.
    writer.name("totalPollenCountMin")
    nullableListOfIntAdapter.toJson(writer, value_.totalPollenCountMin)
    writer.name("totalPollenCountMax")
    nullableListOfIntAdapter.toJson(writer, value_.totalPollenCountMax)
    writer.name("totalPollenCountMean")
    nullableListOfIntAdapter.toJson(writer, value_.totalPollenCountMean)
    writer.name("totalPollenRiskMin")
    nullableListOfNullableStringAdapter.toJson(writer, value_.totalPollenRiskMin)
    writer.name("totalPollenRiskMax")
    nullableListOfNullableStringAdapter.toJson(writer, value_.totalPollenRiskMax)
    writer.name("totalPollenRiskMean")
    nullableListOfNullableStringAdapter.toJson(writer, value_.totalPollenRiskMean)
    writer.name("totalPollenIndexMin")
    nullableListOfIntAdapter.toJson(writer, value_.totalPollenIndexMin)
    writer.name("totalPollenIndexMax")
    nullableListOfIntAdapter.toJson(writer, value_.totalPollenIndexMax)
    writer.name("totalPollenIndexMean")
    nullableListOfIntAdapter.toJson(writer, value_.totalPollenIndexMean)
    // The grass block repeats the total pattern for indexes 12 to 20. Keeping each block in step
    // with options keeps key names and adapters paired.
    writer.name("grassPollenCountMin")
    nullableListOfIntAdapter.toJson(writer, value_.grassPollenCountMin)
    writer.name("grassPollenCountMax")
    nullableListOfIntAdapter.toJson(writer, value_.grassPollenCountMax)
    writer.name("grassPollenCountMean")
    nullableListOfIntAdapter.toJson(writer, value_.grassPollenCountMean)
    writer.name("grassPollenRiskMin")
    nullableListOfNullableStringAdapter.toJson(writer, value_.grassPollenRiskMin)
    writer.name("grassPollenRiskMax")
    nullableListOfNullableStringAdapter.toJson(writer, value_.grassPollenRiskMax)
    writer.name("grassPollenRiskMean")
    nullableListOfNullableStringAdapter.toJson(writer, value_.grassPollenRiskMean)
    writer.name("grassPollenIndexMin")
    nullableListOfIntAdapter.toJson(writer, value_.grassPollenIndexMin)
    writer.name("grassPollenIndexMax")
    nullableListOfIntAdapter.toJson(writer, value_.grassPollenIndexMax)
    writer.name("grassPollenIndexMean")
    nullableListOfIntAdapter.toJson(writer, value_.grassPollenIndexMean)
    // The tree block covers indexes 21 to 29 in the same nine-key pattern.
    writer.name("treePollenCountMin")
    nullableListOfIntAdapter.toJson(writer, value_.treePollenCountMin)
    writer.name("treePollenCountMax")
    nullableListOfIntAdapter.toJson(writer, value_.treePollenCountMax)
    writer.name("treePollenCountMean")
    nullableListOfIntAdapter.toJson(writer, value_.treePollenCountMean)
    writer.name("treePollenRiskMin")
    nullableListOfNullableStringAdapter.toJson(writer, value_.treePollenRiskMin)
    writer.name("treePollenRiskMax")
    nullableListOfNullableStringAdapter.toJson(writer, value_.treePollenRiskMax)
    writer.name("treePollenRiskMean")
    nullableListOfNullableStringAdapter.toJson(writer, value_.treePollenRiskMean)
    writer.name("treePollenIndexMin")
    nullableListOfIntAdapter.toJson(writer, value_.treePollenIndexMin)
    writer.name("treePollenIndexMax")
    nullableListOfIntAdapter.toJson(writer, value_.treePollenIndexMax)
    writer.name("treePollenIndexMean")
    nullableListOfIntAdapter.toJson(writer, value_.treePollenIndexMean)
    // The weed block covers indexes 30 to 38; its risk entries again use the nullable-element
    // String adapter.
    writer.name("weedPollenCountMin")
    nullableListOfIntAdapter.toJson(writer, value_.weedPollenCountMin)
    writer.name("weedPollenCountMax")
    nullableListOfIntAdapter.toJson(writer, value_.weedPollenCountMax)
    writer.name("weedPollenCountMean")
    nullableListOfIntAdapter.toJson(writer, value_.weedPollenCountMean)
    writer.name("weedPollenRiskMin")
    nullableListOfNullableStringAdapter.toJson(writer, value_.weedPollenRiskMin)
    writer.name("weedPollenRiskMax")
    nullableListOfNullableStringAdapter.toJson(writer, value_.weedPollenRiskMax)
    writer.name("weedPollenRiskMean")
    nullableListOfNullableStringAdapter.toJson(writer, value_.weedPollenRiskMean)
    writer.name("weedPollenIndexMin")
    nullableListOfIntAdapter.toJson(writer, value_.weedPollenIndexMin)
    writer.name("weedPollenIndexMax")
    nullableListOfIntAdapter.toJson(writer, value_.weedPollenIndexMax)
    writer.name("weedPollenIndexMean")
    nullableListOfIntAdapter.toJson(writer, value_.weedPollenIndexMean)
    // pollenSpecies is written last, entry by entry, by the PollenSpeciesEntry adapter obtained
    // from Moshi.
    writer.name("pollenSpecies")
    nullableListOfPollenSpeciesEntryAdapter.toJson(writer, value_.pollenSpecies)
    writer.endObject()
  }
}
