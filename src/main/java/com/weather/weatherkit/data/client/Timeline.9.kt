/*
 * Models forecast timeline data for the client layer. An outer class with no state of its own
 * satisfies WeatherClientData, and a nested type holds one day's read-only, nullable values. Each
 * day record splits into whole-day fields, a day segment and a night segment. Most measurements
 * are stored twice, once per unit system, and nothing here converts between them. The only
 * behaviour is a hash that folds every property in declaration order.
 */
package com.weather.weatherkit.data.client

/**
 * Timeline has an empty primary constructor and no members besides the nested type, so it holds no
 * state; its role comes only from being a WeatherClientData.
 */
class Timeline(
) : WeatherClientData {


    /**
     * Every property is nullable, so a summary can be built with any subset of values missing.
     * None of the parameters has a default, so every argument must be supplied, by position or by
     * name. A null property is folded into hashCode like any other value instead of causing a
     * failure.
     */
    class DailySummary(
        val forecastValidTimeLocal: String?,
        val dayOfWeek: String?,
        val narrativeImperial: String?,
        val narrativeMetric: String?,
        val sunrise: String?,
        val sunset: String?,
        val moonrise: String?,
        val moonset: String?,
        val lunarPhase: String?,
        val lunarPhaseCode: String?,
        val lunarPhaseDay: Int?,
        val temperatureMaxFahrenheit: Double?,
        val temperatureMaxCelsius: Double?,
        val temperatureMinFahrenheit: Double?,
        val temperatureMinCelsius: Double?,
        val calendarDayTemperatureMaxFahrenheit: Double?,
        val calendarDayTemperatureMaxCelsius: Double?,
        val calendarDayTemperatureMinFahrenheit: Double?,
        val calendarDayTemperatureMinCelsius: Double?,
        val qpfInches: Double?,
        val qpfMillimeters: Double?,
        val qpfSnowInches: Double?,
        val qpfSnowCentimeters: Double?,
        val dayIconCode: Int?,
        val dayIconCodeExtend: Int?,
        val dayWxPhraseLong: String?,
        val dayWxPhraseShort: String?,
        val dayNarrativeImperial: String?,
        val dayNarrativeMetric: String?,
        val dayTemperatureFahrenheit: Double?,
        val dayTemperatureCelsius: Double?,
        val dayTemperatureHeatIndexFahrenheit: Double?,
        val dayTemperatureHeatIndexCelsius: Double?,
        val dayTemperatureWindChillFahrenheit: Double?,
        val dayTemperatureWindChillCelsius: Double?,
        val dayCloudCover: Int?,
        val dayPrecipChance: Int?,
        val dayPrecipType: String?,
        val dayQpfInches: Double?,
        val dayQpfMillimeters: Double?,
        val daySnowQpfInches: Double?,
        val daySnowQpfCentimeters: Double?,
        val dayRelativeHumidity: Int?,
        val dayUvIndex: Int?,
        val dayUvDescription: String?,
        val dayThunderIndex: Int?,
        val dayThunderCategory: String?,
        val dayWindDirection: Int?,
        val dayWindDirectionCardinal: String?,
        val dayWindPhrase: String?,
        val dayWindSpeedMilesPerHour: Double?,
        val dayWindSpeedKilometersPerHour: Double?,
        val dayQualifierPhrase: String?,
        val daySnowRange: String?,
        val nightIconCode: Int?,
        val nightIconCodeExtend: Int?,
        val nightWxPhraseLong: String?,
        val nightWxPhraseShort: String?,
        val nightNarrativeImperial: String?,
        val nightNarrativeMetric: String?,
        val nightTemperatureFahrenheit: Double?,
        val nightTemperatureCelsius: Double?,
        val nightTemperatureHeatIndexFahrenheit: Double?,
        val nightTemperatureHeatIndexCelsius: Double?,
        val nightTemperatureWindChillFahrenheit: Double?,
        val nightTemperatureWindChillCelsius: Double?,
        val nightCloudCover: Int?,
        val nightPrecipChance: Int?,
        val nightPrecipType: String?,
        val nightQpfInches: Double?,
        val nightQpfMillimeters: Double?,
        val nightSnowQpfInches: Double?,
        val nightSnowQpfCentimeters: Double?,
        val nightRelativeHumidity: Int?,
        val nightUvIndex: Int?,
        val nightUvDescription: String?,
        val nightThunderIndex: Int?,
        val nightThunderCategory: String?,
        val nightWindDirection: Int?,
        val nightWindDirectionCardinal: String?,
        val nightWindPhrase: String?,
        val nightWindSpeedMilesPerHour: Double?,
        val nightWindSpeedKilometersPerHour: Double?,
        val nightQualifierPhrase: String?,
        val nightSnowRange: String?
    ) {

        // Folds all properties with the usual multiply-by-31 scheme in declaration order, so the
        // order matters: swapping two fields that hold different values usually changes the hash.
        // The arithmetic is plain Int and wraps on overflow without error.
        override fun hashCode(): Int {
            // Kotlin's Any?.hashCode returns 0 for null, so a missing first field seeds result
            // with 0 instead of throwing.
            var result = forecastValidTimeLocal.hashCode()
            // Worked example: with forecastValidTimeLocal null and dayOfWeek "A", result becomes
            // 31 * 0 + 65 = 65, because a one-character string hashes to its char code.
            result = 31 * result + dayOfWeek.hashCode()
            result = 31 * result + narrativeImperial.hashCode()
            result = 31 * result + narrativeMetric.hashCode()
            result = 31 * result + sunrise.hashCode()
            result = 31 * result + sunset.hashCode()
            result = 31 * result + moonrise.hashCode()
            result = 31 * result + moonset.hashCode()
            result = 31 * result + lunarPhase.hashCode()
            result = 31 * result + lunarPhaseCode.hashCode()
            // An Int? that is present hashes to the int value itself, so lunarPhaseDay 15 adds
            // exactly 15 after the multiply.
            result = 31 * result + lunarPhaseDay.hashCode()
            // A Double hashes from its raw IEEE bits as (bits xor (bits ushr 32)).toInt(). For 1.0
            // that gives 1072693248. For 0.0 it gives 0, but -0.0 has a different bit pattern, so
            // the two zeros hash differently.
            result = 31 * result + temperatureMaxFahrenheit.hashCode()
            result = 31 * result + temperatureMaxCelsius.hashCode()
            result = 31 * result + temperatureMinFahrenheit.hashCode()
            result = 31 * result + temperatureMinCelsius.hashCode()
            result = 31 * result + calendarDayTemperatureMaxFahrenheit.hashCode()
            result = 31 * result + calendarDayTemperatureMaxCelsius.hashCode()
            result = 31 * result + calendarDayTemperatureMinFahrenheit.hashCode()
            result = 31 * result + calendarDayTemperatureMinCelsius.hashCode()
            // The precipitation amounts in both units are hashed separately, so two summaries that
            // agree in inches but differ in millimetres still generally hash differently.
            result = 31 * result + qpfInches.hashCode()
            result = 31 * result + qpfMillimeters.hashCode()
            result = 31 * result + qpfSnowInches.hashCode()
            result = 31 * result + qpfSnowCentimeters.hashCode()
            // Icon codes join the fold as plain ints. A missing code and a code of 0 both
            // contribute 0, so the hash cannot tell them apart.
            result = 31 * result + dayIconCode.hashCode()
            result = 31 * result + dayIconCodeExtend.hashCode()
            result = 31 * result + dayWxPhraseLong.hashCode()
            result = 31 * result + dayWxPhraseShort.hashCode()
            result = 31 * result + dayNarrativeImperial.hashCode()
            result = 31 * result + dayNarrativeMetric.hashCode()
            result = 31 * result + dayTemperatureFahrenheit.hashCode()
            result = 31 * result + dayTemperatureCelsius.hashCode()
            result = 31 * result + dayTemperatureHeatIndexFahrenheit.hashCode()
            result = 31 * result + dayTemperatureHeatIndexCelsius.hashCode()
            result = 31 * result + dayTemperatureWindChillFahrenheit.hashCode()
            result = 31 * result + dayTemperatureWindChillCelsius.hashCode()
            result = 31 * result + dayCloudCover.hashCode()
            result = 31 * result + dayPrecipChance.hashCode()
            result = 31 * result + dayPrecipType.hashCode()
            result = 31 * result + dayQpfInches.hashCode()
            result = 31 * result + dayQpfMillimeters.hashCode()
            result = 31 * result + daySnowQpfInches.hashCode()
            result = 31 * result + daySnowQpfCentimeters.hashCode()
            result = 31 * result + dayRelativeHumidity.hashCode()
            result = 31 * result + dayUvIndex.hashCode()
            result = 31 * result + dayUvDescription.hashCode()
            result = 31 * result + dayThunderIndex.hashCode()
            result = 31 * result + dayThunderCategory.hashCode()
            result = 31 * result + dayWindDirection.hashCode()
            result = 31 * result + dayWindDirectionCardinal.hashCode()
            result = 31 * result + dayWindPhrase.hashCode()
            result = 31 * result + dayWindSpeedMilesPerHour.hashCode()
            result = 31 * result + dayWindSpeedKilometersPerHour.hashCode()
            result = 31 * result + dayQualifierPhrase.hashCode()
            // This is the last day-segment field. The night fields that follow mirror the day
            // fields in the same order, so a summary whose day and night values are swapped
            // generally hashes differently.
            result = 31 * result + daySnowRange.hashCode()
            // Night fields hash the same way as their day counterparts: null gives 0, an Int gives
            // its own value, and a Double gives its folded bits.
            result = 31 * result + nightIconCode.hashCode()
            result = 31 * result + nightIconCodeExtend.hashCode()
            result = 31 * result + nightWxPhraseLong.hashCode()
            result = 31 * result + nightWxPhraseShort.hashCode()
            result = 31 * result + nightNarrativeImperial.hashCode()
            result = 31 * result + nightNarrativeMetric.hashCode()
            result = 31 * result + nightTemperatureFahrenheit.hashCode()
            result = 31 * result + nightTemperatureCelsius.hashCode()
            result = 31 * result + nightTemperatureHeatIndexFahrenheit.hashCode()
            result = 31 * result + nightTemperatureHeatIndexCelsius.hashCode()
            result = 31 * result + nightTemperatureWindChillFahrenheit.hashCode()
            result = 31 * result + nightTemperatureWindChillCelsius.hashCode()
            // Cloud cover and precipitation chance are Int?, so a night with 0 percent and a night
            // with no value contribute the same term here.
            result = 31 * result + nightCloudCover.hashCode()
            result = 31 * result + nightPrecipChance.hashCode()
            result = 31 * result + nightPrecipType.hashCode()
            result = 31 * result + nightQpfInches.hashCode()
            result = 31 * result + nightQpfMillimeters.hashCode()
            result = 31 * result + nightSnowQpfInches.hashCode()
            result = 31 * result + nightSnowQpfCentimeters.hashCode()
            result = 31 * result + nightRelativeHumidity.hashCode()
            result = 31 * result + nightUvIndex.hashCode()
            result = 31 * result + nightUvDescription.hashCode()
            result = 31 * result + nightThunderIndex.hashCode()
            result = 31 * result + nightThunderCategory.hashCode()
            result = 31 * result + nightWindDirection.hashCode()
            result = 31 * result + nightWindDirectionCardinal.hashCode()
            result = 31 * result + nightWindPhrase.hashCode()
            result = 31 * result + nightWindSpeedMilesPerHour.hashCode()
            result = 31 * result + nightWindSpeedKilometersPerHour.hashCode()
            result = 31 * result + nightQualifierPhrase.hashCode()
            // Any new constructor property needs a matching line before this return; otherwise it
            // never affects the hash.
            result = 31 * result + nightSnowRange.hashCode()
            // The result can be any Int, including a negative one, because the wrapping
            // multiplications can set the sign bit.
            return result
        }
    }
}
