/*
 * Maps CurrentObservationsInstanceData to and from a flat JSON object of 46 observation keys, each
 * read and written under the property's own name. The constructor looks up one nullable adapter
 * per value type (Int, String, Long, Double, DateISO8601) from the supplied Moshi, and every
 * property of that type shares it. fromJson fills one local variable per key and builds the object
 * only after the whole JSON object has been consumed, so a missing key yields null. toJson writes
 * all 46 keys in the same fixed order as the options table.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weather.util.datetime.DateISO8601

public class CurrentObservationsInstanceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentObservationsInstanceData>() {
  /**
   * Order matters here: selectName returns the position of the matched name in this table, and the
   * when branches in fromJson are keyed by those positions. Adding, removing or reordering a name
   * therefore means renumbering those branches to match. For example, "temperature" sits at
   * position 25, which routes its value into the temperature variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cloudCeiling", "cloudCoverPhrase",
      "dayOfWeek", "dayOrNight", "expirationTimeUtc", "iconCode", "iconCodeExtend", "obsQualifierCode",
      "obsQualifierSeverity", "precip1Hour", "precip6Hour", "precip24Hour", "pressureAltimeter",
      "pressureChange", "pressureMeanSeaLevel", "pressureTendencyCode", "pressureTendencyTrend",
      "relativeHumidity", "snow1Hour", "snow6Hour", "snow24Hour", "sunriseTimeLocal", "sunriseTimeUtc",
      "sunsetTimeLocal", "sunsetTimeUtc", "temperature", "temperatureChange24Hour",
      "temperatureDewPoint", "temperatureFeelsLike", "temperatureHeatIndex",
      "temperatureMax24Hour", "temperatureMaxSince7Am", "temperatureMin24Hour",
      "temperatureWindChill", "uvDescription", "uvIndex", "validTimeLocal", "validTimeUtc",
      "visibility", "windDirection", "windDirectionCardinal", "windGust", "windSpeed", "wxPhraseLong",
      "wxPhraseMedium", "wxPhraseShort")

  /**
   * The third argument names only cloudCeiling, yet this one adapter serves every Int? property,
   * such as iconCode, temperature and windSpeed.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "cloudCeiling")

  /**
   * Shared by every String? property, from cloudCoverPhrase through the three wxPhrase fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cloudCoverPhrase")

  /**
   * Used for expirationTimeUtc and the sunrise, sunset and valid-time Utc fields, all read as Long
   * values rather than through the date adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "expirationTimeUtc")

  /**
   * Serves the ten fractional measurements: the three precip totals, the three snow totals, the
   * three pressure readings and visibility.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "precip1Hour")

  /**
   * Looked up from the Moshi instance, so how the three Local time fields are parsed and written
   * depends on whatever adapter that instance supplies for DateISO8601.
   */
  private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
      moshi.adapter(DateISO8601::class.java, emptySet(), "sunriseTimeLocal")

  /**
   * The capacity 53 matches the label exactly: 21 characters for "GeneratedJsonAdapter(", 31 for
   * "CurrentObservationsInstanceData" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CurrentObservationsInstanceData").append(')') }

  /**
   * Every field starts at null, so keys absent from the input stay null in the result. No field is
   * required, so an empty object {} yields an instance with all 46 properties null.
   */
  public override fun fromJson(reader: JsonReader): CurrentObservationsInstanceData {
    var cloudCeiling: Int? = null
    var cloudCoverPhrase: String? = null
    var dayOfWeek: String? = null
    var dayOrNight: String? = null
    var expirationTimeUtc: Long? = null
    var iconCode: Int? = null
    var iconCodeExtend: Int? = null
    var obsQualifierCode: String? = null
    var obsQualifierSeverity: Int? = null
    var precip1Hour: Double? = null
    var precip6Hour: Double? = null
    var precip24Hour: Double? = null
    var pressureAltimeter: Double? = null
    var pressureChange: Double? = null
    var pressureMeanSeaLevel: Double? = null
    var pressureTendencyCode: Int? = null
    var pressureTendencyTrend: String? = null
    var relativeHumidity: Int? = null
    var snow1Hour: Double? = null
    var snow6Hour: Double? = null
    var snow24Hour: Double? = null
    var sunriseTimeLocal: DateISO8601? = null
    var sunriseTimeUtc: Long? = null
    var sunsetTimeLocal: DateISO8601? = null
    var sunsetTimeUtc: Long? = null
    var temperature: Int? = null
    var temperatureChange24Hour: Int? = null
    var temperatureDewPoint: Int? = null
    var temperatureFeelsLike: Int? = null
    var temperatureHeatIndex: Int? = null
    var temperatureMax24Hour: Int? = null
    var temperatureMaxSince7Am: Int? = null
    var temperatureMin24Hour: Int? = null
    var temperatureWindChill: Int? = null
    var uvDescription: String? = null
    var uvIndex: Int? = null
    var validTimeLocal: DateISO8601? = null
    var validTimeUtc: Long? = null
    var visibility: Double? = null
    var windDirection: Int? = null
    var windDirectionCardinal: String? = null
    var windGust: Int? = null
    var windSpeed: Int? = null
    var wxPhraseLong: String? = null
    var wxPhraseMedium: String? = null
    var wxPhraseShort: String? = null
    // beginObject fails if the next token is not an object, so a JSON array or primitive at this
    // position is rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, because each branch
      // simply reassigns its variable.
      when (reader.selectName(options)) {
        0 -> cloudCeiling = nullableIntAdapter.fromJson(reader)
        1 -> cloudCoverPhrase = nullableStringAdapter.fromJson(reader)
        2 -> dayOfWeek = nullableStringAdapter.fromJson(reader)
        3 -> dayOrNight = nullableStringAdapter.fromJson(reader)
        4 -> expirationTimeUtc = nullableLongAdapter.fromJson(reader)
        5 -> iconCode = nullableIntAdapter.fromJson(reader)
        6 -> iconCodeExtend = nullableIntAdapter.fromJson(reader)
        7 -> obsQualifierCode = nullableStringAdapter.fromJson(reader)
        8 -> obsQualifierSeverity = nullableIntAdapter.fromJson(reader)
        9 -> precip1Hour = nullableDoubleAdapter.fromJson(reader)
        10 -> precip6Hour = nullableDoubleAdapter.fromJson(reader)
        11 -> precip24Hour = nullableDoubleAdapter.fromJson(reader)
        12 -> pressureAltimeter = nullableDoubleAdapter.fromJson(reader)
        13 -> pressureChange = nullableDoubleAdapter.fromJson(reader)
        14 -> pressureMeanSeaLevel = nullableDoubleAdapter.fromJson(reader)
        15 -> pressureTendencyCode = nullableIntAdapter.fromJson(reader)
        16 -> pressureTendencyTrend = nullableStringAdapter.fromJson(reader)
        17 -> relativeHumidity = nullableIntAdapter.fromJson(reader)
        18 -> snow1Hour = nullableDoubleAdapter.fromJson(reader)
        19 -> snow6Hour = nullableDoubleAdapter.fromJson(reader)
        20 -> snow24Hour = nullableDoubleAdapter.fromJson(reader)
        // The Local times go through the DateISO8601 adapter, while the matching Utc keys on the
        // next lines use the Long adapter. Sunrise and sunset therefore each carry two
        // independently parsed values, which are never checked against each other.
        21 -> sunriseTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
        22 -> sunriseTimeUtc = nullableLongAdapter.fromJson(reader)
        23 -> sunsetTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
        24 -> sunsetTimeUtc = nullableLongAdapter.fromJson(reader)
        // Every temperature key (indices 25 to 33) decodes through the Int adapter. A fractional
        // input such as 21.5 makes fromJson fail with an exception instead of being stored.
        25 -> temperature = nullableIntAdapter.fromJson(reader)
        26 -> temperatureChange24Hour = nullableIntAdapter.fromJson(reader)
        27 -> temperatureDewPoint = nullableIntAdapter.fromJson(reader)
        28 -> temperatureFeelsLike = nullableIntAdapter.fromJson(reader)
        29 -> temperatureHeatIndex = nullableIntAdapter.fromJson(reader)
        30 -> temperatureMax24Hour = nullableIntAdapter.fromJson(reader)
        31 -> temperatureMaxSince7Am = nullableIntAdapter.fromJson(reader)
        32 -> temperatureMin24Hour = nullableIntAdapter.fromJson(reader)
        33 -> temperatureWindChill = nullableIntAdapter.fromJson(reader)
        34 -> uvDescription = nullableStringAdapter.fromJson(reader)
        35 -> uvIndex = nullableIntAdapter.fromJson(reader)
        36 -> validTimeLocal = nullableDateISO8601Adapter.fromJson(reader)
        37 -> validTimeUtc = nullableLongAdapter.fromJson(reader)
        38 -> visibility = nullableDoubleAdapter.fromJson(reader)
        39 -> windDirection = nullableIntAdapter.fromJson(reader)
        40 -> windDirectionCardinal = nullableStringAdapter.fromJson(reader)
        41 -> windGust = nullableIntAdapter.fromJson(reader)
        42 -> windSpeed = nullableIntAdapter.fromJson(reader)
        43 -> wxPhraseLong = nullableStringAdapter.fromJson(reader)
        44 -> wxPhraseMedium = nullableStringAdapter.fromJson(reader)
        45 -> wxPhraseShort = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so skipName must come first. skipValue
          // then discards the whole value, including any nested object or array, which leaves the
          // reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace after the loop has read every member, so an enclosing
    // adapter can continue reading from the right place.
    reader.endObject()
    // Construction happens only after the closing brace is read. If any field adapter fails
    // earlier in the loop, the exception propagates and no partial instance is returned.
    return CurrentObservationsInstanceData(
      cloudCeiling = cloudCeiling,
      cloudCoverPhrase = cloudCoverPhrase,
      dayOfWeek = dayOfWeek,
      dayOrNight = dayOrNight,
      expirationTimeUtc = expirationTimeUtc,
      iconCode = iconCode,
      iconCodeExtend = iconCodeExtend,
      obsQualifierCode = obsQualifierCode,
      obsQualifierSeverity = obsQualifierSeverity,
      precip1Hour = precip1Hour,
      precip6Hour = precip6Hour,
      precip24Hour = precip24Hour,
      pressureAltimeter = pressureAltimeter,
      pressureChange = pressureChange,
      pressureMeanSeaLevel = pressureMeanSeaLevel,
      pressureTendencyCode = pressureTendencyCode,
      pressureTendencyTrend = pressureTendencyTrend,
      relativeHumidity = relativeHumidity,
      snow1Hour = snow1Hour,
      snow6Hour = snow6Hour,
      snow24Hour = snow24Hour,
      sunriseTimeLocal = sunriseTimeLocal,
      sunriseTimeUtc = sunriseTimeUtc,
      sunsetTimeLocal = sunsetTimeLocal,
      sunsetTimeUtc = sunsetTimeUtc,
      temperature = temperature,
      temperatureChange24Hour = temperatureChange24Hour,
      temperatureDewPoint = temperatureDewPoint,
      temperatureFeelsLike = temperatureFeelsLike,
      temperatureHeatIndex = temperatureHeatIndex,
      temperatureMax24Hour = temperatureMax24Hour,
      temperatureMaxSince7Am = temperatureMaxSince7Am,
      temperatureMin24Hour = temperatureMin24Hour,
      temperatureWindChill = temperatureWindChill,
      uvDescription = uvDescription,
      uvIndex = uvIndex,
      validTimeLocal = validTimeLocal,
      validTimeUtc = validTimeUtc,
      visibility = visibility,
      windDirection = windDirection,
      windDirectionCardinal = windDirectionCardinal,
      windGust = windGust,
      windSpeed = windSpeed,
      wxPhraseLong = wxPhraseLong,
      wxPhraseMedium = wxPhraseMedium,
      wxPhraseShort = wxPhraseShort
    )
  }

  /**
   * Keys are written in the order of the options table, not the order they had when read. A round
   * trip can therefore reorder keys, and it drops any unknown keys that fromJson skipped.
   */
  public override fun toJson(writer: JsonWriter, value: CurrentObservationsInstanceData?) {
    // A null root is rejected rather than written as JSON null; a caller that wants JSON null must
    // wrap this adapter with nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is named even when its value is null. Whether such keys actually appear in the
    // output depends on the field adapter and on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("cloudCeiling")
    nullableIntAdapter.toJson(writer, value.cloudCeiling)
    writer.name("cloudCoverPhrase")
    nullableStringAdapter.toJson(writer, value.cloudCoverPhrase)
    writer.name("dayOfWeek")
    nullableStringAdapter.toJson(writer, value.dayOfWeek)
    writer.name("dayOrNight")
    nullableStringAdapter.toJson(writer, value.dayOrNight)
    writer.name("expirationTimeUtc")
    nullableLongAdapter.toJson(writer, value.expirationTimeUtc)
    writer.name("iconCode")
    nullableIntAdapter.toJson(writer, value.iconCode)
    writer.name("iconCodeExtend")
    nullableIntAdapter.toJson(writer, value.iconCodeExtend)
    writer.name("obsQualifierCode")
    nullableStringAdapter.toJson(writer, value.obsQualifierCode)
    writer.name("obsQualifierSeverity")
    nullableIntAdapter.toJson(writer, value.obsQualifierSeverity)
    writer.name("precip1Hour")
    nullableDoubleAdapter.toJson(writer, value.precip1Hour)
    writer.name("precip6Hour")
    nullableDoubleAdapter.toJson(writer, value.precip6Hour)
    writer.name("precip24Hour")
    nullableDoubleAdapter.toJson(writer, value.precip24Hour)
    writer.name("pressureAltimeter")
    nullableDoubleAdapter.toJson(writer, value.pressureAltimeter)
    writer.name("pressureChange")
    nullableDoubleAdapter.toJson(writer, value.pressureChange)
    writer.name("pressureMeanSeaLevel")
    nullableDoubleAdapter.toJson(writer, value.pressureMeanSeaLevel)
    writer.name("pressureTendencyCode")
    nullableIntAdapter.toJson(writer, value.pressureTendencyCode)
    writer.name("pressureTendencyTrend")
    nullableStringAdapter.toJson(writer, value.pressureTendencyTrend)
    writer.name("relativeHumidity")
    nullableIntAdapter.toJson(writer, value.relativeHumidity)
    writer.name("snow1Hour")
    nullableDoubleAdapter.toJson(writer, value.snow1Hour)
    writer.name("snow6Hour")
    nullableDoubleAdapter.toJson(writer, value.snow6Hour)
    writer.name("snow24Hour")
    nullableDoubleAdapter.toJson(writer, value.snow24Hour)
    writer.name("sunriseTimeLocal")
    // DateISO8601 values are written by the same injected adapter that fromJson uses, so Local
    // times round-trip only as faithfully as that adapter does.
    nullableDateISO8601Adapter.toJson(writer, value.sunriseTimeLocal)
    writer.name("sunriseTimeUtc")
    nullableLongAdapter.toJson(writer, value.sunriseTimeUtc)
    writer.name("sunsetTimeLocal")
    nullableDateISO8601Adapter.toJson(writer, value.sunsetTimeLocal)
    writer.name("sunsetTimeUtc")
    nullableLongAdapter.toJson(writer, value.sunsetTimeUtc)
    writer.name("temperature")
    nullableIntAdapter.toJson(writer, value.temperature)
    writer.name("temperatureChange24Hour")
    nullableIntAdapter.toJson(writer, value.temperatureChange24Hour)
    writer.name("temperatureDewPoint")
    nullableIntAdapter.toJson(writer, value.temperatureDewPoint)
    writer.name("temperatureFeelsLike")
    nullableIntAdapter.toJson(writer, value.temperatureFeelsLike)
    writer.name("temperatureHeatIndex")
    nullableIntAdapter.toJson(writer, value.temperatureHeatIndex)
    writer.name("temperatureMax24Hour")
    nullableIntAdapter.toJson(writer, value.temperatureMax24Hour)
    writer.name("temperatureMaxSince7Am")
    nullableIntAdapter.toJson(writer, value.temperatureMaxSince7Am)
    writer.name("temperatureMin24Hour")
    nullableIntAdapter.toJson(writer, value.temperatureMin24Hour)
    writer.name("temperatureWindChill")
    nullableIntAdapter.toJson(writer, value.temperatureWindChill)
    writer.name("uvDescription")
    nullableStringAdapter.toJson(writer, value.uvDescription)
    writer.name("uvIndex")
    nullableIntAdapter.toJson(writer, value.uvIndex)
    writer.name("validTimeLocal")
    nullableDateISO8601Adapter.toJson(writer, value.validTimeLocal)
    writer.name("validTimeUtc")
    nullableLongAdapter.toJson(writer, value.validTimeUtc)
    writer.name("visibility")
    nullableDoubleAdapter.toJson(writer, value.visibility)
    writer.name("windDirection")
    nullableIntAdapter.toJson(writer, value.windDirection)
    writer.name("windDirectionCardinal")
    nullableStringAdapter.toJson(writer, value.windDirectionCardinal)
    writer.name("windGust")
    nullableIntAdapter.toJson(writer, value.windGust)
    writer.name("windSpeed")
    nullableIntAdapter.toJson(writer, value.windSpeed)
    writer.name("wxPhraseLong")
    nullableStringAdapter.toJson(writer, value.wxPhraseLong)
    writer.name("wxPhraseMedium")
    nullableStringAdapter.toJson(writer, value.wxPhraseMedium)
    writer.name("wxPhraseShort")
    nullableStringAdapter.toJson(writer, value.wxPhraseShort)
    // This closes the object opened at the top. Each name call above is followed by exactly one
    // value write, which JsonWriter needs before endObject.
    writer.endObject()
  }
}
