/*
 * Converts RoutineSummaryResponse to and from a JSON object with Moshi, handing each field to a
 * per-type adapter looked up once from the Moshi instance. fromJson matches each key to an index
 * in a fixed name table and stores the value in a local. It also clears one bit per defaulted
 * constructor parameter that it sees, and skips unmatched keys. If every defaulted parameter
 * appeared, it calls the constructor directly; otherwise it calls Kotlin's defaults constructor
 * through reflection, caching that Constructor in a field shared by all calls. toJson writes the
 * same keys back in table order.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi Generated JsonAdapter for RoutineSummaryResponse.
 */
class RoutineSummaryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutineSummaryResponse>() {
  /**
   * The order here is the contract with fromJson: selectName returns the position in this list, so
   * index 6 (relativeHumidityAvg) lands in humidityAvg. Several keys differ from the properties
   * they fill, e.g. temperatureFeelsLikeMax goes to feelsLikeHigh, temperatureDewPointAvg to
   * dewPoint and visibilityAvg to visibility. Inserting or reordering a key means renumbering
   * every when branch and every mask bit.
   */
  private val options = JsonReader.Options.of("temperatureAvg", "temperatureHigh", "temperatureLow",
      "iconCode", "precipChance", "precipType", "relativeHumidityAvg", "windSpeedMin",
      "windSpeedMax", "windSpeedAvg", "windDirectionCardinal", "wxPhraseLong", "activityIndex",
      "narrative", "temperatureFeelsLikeMax", "temperatureFeelsLikeMin", "temperatureFeelsLikeAvg",
      "temperatureDewPointAvg", "visibilityAvg", "pollenRiskLevel", "airQualityRiskLevel",
      "uvIndexRiskLevel", "uvIndexMax", "tips", "healthFactors", "pollenDataSource",
      "pollenFallbackTriggered")

  /**
   * Boxed Integer type, so a JSON null decodes to null instead of failing; this one adapter serves
   * every Int? field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "temperatureAvg")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "precipType")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "visibility")

  /**
   * Parameterized List<RoutineTip> type so that each element is read and written by RoutineTip's
   * own adapter.
   */
  private val nullableListOfRoutineTipAdapter: JsonAdapter<List<RoutineTip>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoutineTip::class.java), emptySet(),
      "tips")

  private val nullableRoutineHealthFactorsAdapter: JsonAdapter<RoutineHealthFactors?> =
      moshi.adapter(RoutineHealthFactors::class.java, emptySet(), "healthFactors")

  /**
   * Non-null Boolean adapter, used only for pollenFallbackTriggered.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "pollenFallbackTriggered")

  /**
   * Filled on the first decode that misses a defaulted key and reused afterwards; two threads may
   * both look it up, and whichever assignment lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<RoutineSummaryResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RoutineSummaryResponse)"

  /**
   * Expects the reader to be positioned at a JSON object; any other token makes beginObject throw.
   */
  override fun fromJson(reader: JsonReader): RoutineSummaryResponse {
    var temperatureAvg: Int? = null
    var temperatureHigh: Int? = null
    var temperatureLow: Int? = null
    var iconCode: Int? = null
    var precipChance: Int? = null
    var precipType: String? = null
    var humidityAvg: Int? = null
    var windSpeedMin: Int? = null
    var windSpeedMax: Int? = null
    var windSpeedAvg: Int? = null
    var windDirectionCardinal: String? = null
    var wxPhraseLong: String? = null
    var activityIndex: Int? = null
    var narrative: String? = null
    var feelsLikeHigh: Int? = null
    var feelsLikeLow: Int? = null
    var feelsLikeAvg: Int? = null
    var dewPoint: Int? = null
    var visibility: Double? = null
    var pollenRiskLevel: String? = null
    var airQualityRiskLevel: String? = null
    var uvIndexRiskLevel: String? = null
    var uvIndexMax: Int? = null
    var tips: List<RoutineTip>? = null
    var healthFactors: RoutineHealthFactors? = null
    var pollenDataSource: String? = null
    // Starts at false so both construction paths get a concrete value; when the key is absent, bit
    // 26 stays set and the class's own default replaces this false.
    var pollenFallbackTriggered: Boolean? = false
    // Bit i is cleared once the parameter i (which has a default value) is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No mask bit for this field: whether the key is absent or holds JSON null, the result is
        // null.
        0 -> temperatureAvg = nullableIntAdapter.fromJson(reader)
        1 -> {
          // Reading the key clears the bit even when the value is JSON null, so an explicit null
          // overrides the class default rather than falling back to it.
          temperatureHigh = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          temperatureLow = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> iconCode = nullableIntAdapter.fromJson(reader)
        4 -> precipChance = nullableIntAdapter.fromJson(reader)
        5 -> {
          precipType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> humidityAvg = nullableIntAdapter.fromJson(reader)
        7 -> {
          windSpeedMin = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> windSpeedMax = nullableIntAdapter.fromJson(reader)
        9 -> {
          windSpeedAvg = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          windDirectionCardinal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          wxPhraseLong = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> activityIndex = nullableIntAdapter.fromJson(reader)
        13 -> narrative = nullableStringAdapter.fromJson(reader)
        14 -> feelsLikeHigh = nullableIntAdapter.fromJson(reader)
        15 -> feelsLikeLow = nullableIntAdapter.fromJson(reader)
        16 -> {
          feelsLikeAvg = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> dewPoint = nullableIntAdapter.fromJson(reader)
        18 -> visibility = nullableDoubleAdapter.fromJson(reader)
        19 -> pollenRiskLevel = nullableStringAdapter.fromJson(reader)
        20 -> airQualityRiskLevel = nullableStringAdapter.fromJson(reader)
        21 -> uvIndexRiskLevel = nullableStringAdapter.fromJson(reader)
        22 -> {
          uvIndexMax = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          tips = nullableListOfRoutineTipAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          healthFactors = nullableRoutineHealthFactorsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          pollenDataSource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          // This is the only non-nullable field. An explicit JSON null is rejected with a
          // JsonDataException that names the field and the reader path, instead of being stored.
          pollenFallbackTriggered = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pollenFallbackTriggered", "pollenFallbackTriggered", reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed; otherwise the next selectName would read
          // the leftover value as a key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object for the caller, for
    // example when this response is nested in a larger document.
    reader.endObject()
    // -130092711 is -1 with bits 1, 2, 5, 7, 9, 10, 11, 16 and 22 to 26 cleared:
    // 2+4+32+128+512+1024+2048+65536+4194304+8388608+16777216+33554432+67108864 = 130092710, and
    // -1 - 130092710 = -130092711. If even one defaulted key is absent, say windSpeedMin, bit 7
    // stays set, the comparison fails and the reflective path runs.
    if (mask0 == -130092711) {
      // Every parameter with a default value was read, call the constructor directly.
      return RoutineSummaryResponse(
          temperatureAvg = temperatureAvg,
          temperatureHigh = temperatureHigh,
          temperatureLow = temperatureLow,
          iconCode = iconCode,
          precipChance = precipChance,
          precipType = precipType,
          humidityAvg = humidityAvg,
          windSpeedMin = windSpeedMin,
          windSpeedMax = windSpeedMax,
          windSpeedAvg = windSpeedAvg,
          windDirectionCardinal = windDirectionCardinal,
          wxPhraseLong = wxPhraseLong,
          activityIndex = activityIndex,
          narrative = narrative,
          feelsLikeHigh = feelsLikeHigh,
          feelsLikeLow = feelsLikeLow,
          feelsLikeAvg = feelsLikeAvg,
          dewPoint = dewPoint,
          visibility = visibility,
          pollenRiskLevel = pollenRiskLevel,
          airQualityRiskLevel = airQualityRiskLevel,
          uvIndexRiskLevel = uvIndexRiskLevel,
          uvIndexMax = uvIndexMax,
          tips = tips,
          healthFactors = healthFactors,
          pollenDataSource = pollenDataSource,
          pollenFallbackTriggered = pollenFallbackTriggered ?: false
      )
    }
    // Otherwise use the synthetic defaults constructor so missing values get their defaults.
    val localConstructor: Constructor<RoutineSummaryResponse> = this.constructorRef
        ?: RoutineSummaryResponse::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            List::class.java,
            RoutineHealthFactors::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The lookup above lists the 27 property types in order, then the int mask and the marker; a
    // change to the class's constructor must be mirrored there and here. For each bit set in
    // mask0, the defaults constructor ignores the passed argument and uses the declared default,
    // and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        temperatureAvg,
        temperatureHigh,
        temperatureLow,
        iconCode,
        precipChance,
        precipType,
        humidityAvg,
        windSpeedMin,
        windSpeedMax,
        windSpeedAvg,
        windDirectionCardinal,
        wxPhraseLong,
        activityIndex,
        narrative,
        feelsLikeHigh,
        feelsLikeLow,
        feelsLikeAvg,
        dewPoint,
        visibility,
        pollenRiskLevel,
        airQualityRiskLevel,
        uvIndexRiskLevel,
        uvIndexMax,
        tips,
        healthFactors,
        pollenDataSource,
        pollenFallbackTriggered,
        mask0,
        null
    )
  }

  /**
   * Writes all 27 keys every time, under the same names fromJson reads, so a round trip keeps the
   * renamed keys. Whether null values appear in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: RoutineSummaryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("temperatureAvg")
    nullableIntAdapter.toJson(writer, value_.temperatureAvg)
    writer.name("temperatureHigh")
    nullableIntAdapter.toJson(writer, value_.temperatureHigh)
    writer.name("temperatureLow")
    nullableIntAdapter.toJson(writer, value_.temperatureLow)
    writer.name("iconCode")
    nullableIntAdapter.toJson(writer, value_.iconCode)
    writer.name("precipChance")
    nullableIntAdapter.toJson(writer, value_.precipChance)
    writer.name("precipType")
    nullableStringAdapter.toJson(writer, value_.precipType)
    writer.name("relativeHumidityAvg")
    // Written under relativeHumidityAvg, matching index 6 of the options table, not the property
    // name.
    nullableIntAdapter.toJson(writer, value_.humidityAvg)
    writer.name("windSpeedMin")
    nullableIntAdapter.toJson(writer, value_.windSpeedMin)
    writer.name("windSpeedMax")
    nullableIntAdapter.toJson(writer, value_.windSpeedMax)
    writer.name("windSpeedAvg")
    nullableIntAdapter.toJson(writer, value_.windSpeedAvg)
    writer.name("windDirectionCardinal")
    nullableStringAdapter.toJson(writer, value_.windDirectionCardinal)
    writer.name("wxPhraseLong")
    nullableStringAdapter.toJson(writer, value_.wxPhraseLong)
    writer.name("activityIndex")
    nullableIntAdapter.toJson(writer, value_.activityIndex)
    writer.name("narrative")
    nullableStringAdapter.toJson(writer, value_.narrative)
    writer.name("temperatureFeelsLikeMax")
    // The feels-like high and low go out under the Max/Min key names, and the dew point and
    // visibility go out under their Avg key names.
    nullableIntAdapter.toJson(writer, value_.feelsLikeHigh)
    writer.name("temperatureFeelsLikeMin")
    nullableIntAdapter.toJson(writer, value_.feelsLikeLow)
    writer.name("temperatureFeelsLikeAvg")
    nullableIntAdapter.toJson(writer, value_.feelsLikeAvg)
    writer.name("temperatureDewPointAvg")
    nullableIntAdapter.toJson(writer, value_.dewPoint)
    writer.name("visibilityAvg")
    nullableDoubleAdapter.toJson(writer, value_.visibility)
    writer.name("pollenRiskLevel")
    nullableStringAdapter.toJson(writer, value_.pollenRiskLevel)
    writer.name("airQualityRiskLevel")
    nullableStringAdapter.toJson(writer, value_.airQualityRiskLevel)
    writer.name("uvIndexRiskLevel")
    nullableStringAdapter.toJson(writer, value_.uvIndexRiskLevel)
    writer.name("uvIndexMax")
    nullableIntAdapter.toJson(writer, value_.uvIndexMax)
    writer.name("tips")
    nullableListOfRoutineTipAdapter.toJson(writer, value_.tips)
    writer.name("healthFactors")
    nullableRoutineHealthFactorsAdapter.toJson(writer, value_.healthFactors)
    writer.name("pollenDataSource")
    nullableStringAdapter.toJson(writer, value_.pollenDataSource)
    writer.name("pollenFallbackTriggered")
    // The property is non-null, so this always writes true or false.
    booleanAdapter.toJson(writer, value_.pollenFallbackTriggered)
    writer.endObject()
  }
}
