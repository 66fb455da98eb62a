/*
 * Holds one daily weather summary as a flat set of nullable read-only fields: whole-day values
 * first, then day and night halves that mirror each other. Timeline is a WeatherClientData with no
 * members of its own beyond the nested DailySummary. Every field is private and has no accessor,
 * so the hand-written toString is the only member that exposes the values. No method computes,
 * converts or checks anything, and there is no required call order.
 */
package com.weather.weatherkit.data.client

/**
 * Timeline declares no state of its own. DailySummary is nested rather than inner, so a summary
 * holds no reference to a Timeline instance.
 */
class Timeline : WeatherClientData {

    /**
     * Every field is a private val initialised to null, and nothing in the class assigns one. An
     * instance made with the no-argument constructor therefore reports null for all of them, and
     * other Kotlin code cannot set them through normal property access.
     */
    class DailySummary {
        /**
         * Builds the text with string templates in declaration order, so a null field prints as
         * the word null instead of being left out. This is not a data class, so nothing generates
         * this string; adding or renaming a field means editing it by hand.
         */
        override fun toString(): String {
            return "DailySummary(forecastValidTimeLocal=$forecastValidTimeLocal, dayOfWeek=$dayOfWeek, narrativeImperial=$narrativeImperial, narrativeMetric=$narrativeMetric, sunrise=$sunrise, sunset=$sunset, moonrise=$moonrise, moonset=$moonset, lunarPhase=$lunarPhase, lunarPhaseCode=$lunarPhaseCode, lunarPhaseDay=$lunarPhaseDay, temperatureMaxFahrenheit=$temperatureMaxFahrenheit, temperatureMaxCelsius=$temperatureMaxCelsius, temperatureMinFahrenheit=$temperatureMinFahrenheit, temperatureMinCelsius=$temperatureMinCelsius, calendarDayTemperatureMaxFahrenheit=$calendarDayTemperatureMaxFahrenheit, calendarDayTemperatureMaxCelsius=$calendarDayTemperatureMaxCelsius, calendarDayTemperatureMinFahrenheit=$calendarDayTemperatureMinFahrenheit, calendarDayTemperatureMinCelsius=$calendarDayTemperatureMinCelsius, qpfInches=$qpfInches, qpfMillimeters=$qpfMillimeters, qpfSnowInches=$qpfSnowInches, qpfSnowCentimeters=$qpfSnowCentimeters, dayIconCode=$dayIconCode, dayIconCodeExtend=$dayIconCodeExtend, dayWxPhraseLong=$dayWxPhraseLong, dayWxPhraseShort=$dayWxPhraseShort, dayNarrativeImperial=$dayNarrativeImperial, dayNarrativeMetric=$dayNarrativeMetric, dayTemperatureFahrenheit=$dayTemperatureFahrenheit, dayTemperatureCelsius=$dayTemperatureCelsius, dayTemperatureHeatIndexFahrenheit=$dayTemperatureHeatIndexFahrenheit, dayTemperatureHeatIndexCelsius=$dayTemperatureHeatIndexCelsius, dayTemperatureWindChillFahrenheit=$dayTemperatureWindChillFahrenheit, dayTemperatureWindChillCelsius=$dayTemperatureWindChillCelsius, dayCloudCover=$dayCloudCover, dayPrecipChance=$dayPrecipChance, dayPrecipType=$dayPrecipType, dayQpfInches=$dayQpfInches, dayQpfMillimeters=$dayQpfMillimeters, daySnowQpfInches=$daySnowQpfInches, daySnowQpfCentimeters=$daySnowQpfCentimeters, dayRelativeHumidity=$dayRelativeHumidity, dayUvIndex=$dayUvIndex, dayUvDescription=$dayUvDescription, dayThunderIndex=$dayThunderIndex, dayThunderCategory=$dayThunderCategory, dayWindDirection=$dayWindDirection, dayWindDirectionCardinal=$dayWindDirectionCardinal, dayWindPhrase=$dayWindPhrase, dayWindSpeedMilesPerHour=$dayWindSpeedMilesPerHour, dayWindSpeedKilometersPerHour=$dayWindSpeedKilometersPerHour, dayQualifierPhrase=$dayQualifierPhrase, daySnowRange=$daySnowRange, nightIconCode=$nightIconCode, nightIconCodeExtend=$nightIconCodeExtend, nightWxPhraseLong=$nightWxPhraseLong, nightWxPhraseShort=$nightWxPhraseShort, nightNarrativeImperial=$nightNarrativeImperial, nightNarrativeMetric=$nightNarrativeMetric, nightTemperatureFahrenheit=$nightTemperatureFahrenheit, nightTemperatureCelsius=$nightTemperatureCelsius, nightTemperatureHeatIndexFahrenheit=$nightTemperatureHeatIndexFahrenheit, nightTemperatureHeatIndexCelsius=$nightTemperatureHeatIndexCelsius, nightTemperatureWindChillFahrenheit=$nightTemperatureWindChillFahrenheit, nightTemperatureWindChillCelsius=$nightTemperatureWindChillCelsius, nightCloudCover=$nightCloudCover, nightPrecipChance=$nightPrecipChance, nightPrecipType=$nightPrecipType, nightQpfInches=$nightQpfInches, nightQpfMillimeters=$nightQpfMillimeters, nightSnowQpfInches=$nightSnowQpfInches, nightSnowQpfCentimeters=$nightSnowQpfCentimeters, nightRelativeHumidity=$nightRelativeHumidity, nightUvIndex=$nightUvIndex, nightUvDescription=$nightUvDescription, nightThunderIndex=$nightThunderIndex, nightThunderCategory=$nightThunderCategory, nightWindDirection=$nightWindDirection, nightWindDirectionCardinal=$nightWindDirectionCardinal, nightWindPhrase=$nightWindPhrase, nightWindSpeedMilesPerHour=$nightWindSpeedMilesPerHour, nightWindSpeedKilometersPerHour=$nightWindSpeedKilometersPerHour, nightQualifierPhrase=$nightQualifierPhrase, nightSnowRange=$nightSnowRange)"
        }

        /**
         * This time value and sunrise, sunset, moonrise and moonset are kept as raw strings. The
         * class parses no date or time, so whatever format they hold appears unchanged in
         * toString.
         */
        private val forecastValidTimeLocal: String? = null

        private val dayOfWeek: String? = null

        private val narrativeImperial: String? = null

        private val narrativeMetric: String? = null

        private val sunrise: String? = null

        private val sunset: String? = null

        private val moonrise: String? = null

        private val moonset: String? = null

        private val lunarPhase: String? = null

        private val lunarPhaseCode: String? = null

        /**
         * The lunar phase day is the only numeric lunar value. The phase name and phase code stay
         * strings, with no check that the three agree.
         */
        private val lunarPhaseDay: Int? = null

        /**
         * Each measurement is stored once per unit system in independent fields, and nothing
         * converts one into the other. A Fahrenheit value of 68.0 does not make the Celsius field
         * 20.0, so a pair can disagree or be half null.
         */
        private val temperatureMaxFahrenheit: Double? = null

        private val temperatureMaxCelsius: Double? = null

        private val temperatureMinFahrenheit: Double? = null

        private val temperatureMinCelsius: Double? = null

        /**
         * The calendarDay temperatures are separate from temperatureMax and temperatureMin. The
         * class neither compares the two sets nor derives one from the other.
         */
        private val calendarDayTemperatureMaxFahrenheit: Double? = null

        private val calendarDayTemperatureMaxCelsius: Double? = null

        private val calendarDayTemperatureMinFahrenheit: Double? = null

        private val calendarDayTemperatureMinCelsius: Double? = null

        /**
         * Precipitation amounts follow the same pairing, but the units differ. Rain is held in
         * inches and millimeters, while snow is held in inches and centimeters.
         */
        private val qpfInches: Double? = null

        private val qpfMillimeters: Double? = null

        private val qpfSnowInches: Double? = null

        private val qpfSnowCentimeters: Double? = null

        /**
         * From here the day fields and the night fields that start at nightIconCode match name for
         * name apart from the prefix. A change to one half normally needs the matching change in
         * the other half and in toString.
         */
        private val dayIconCode: Int? = null

        private val dayIconCodeExtend: Int? = null

        private val dayWxPhraseLong: String? = null

        private val dayWxPhraseShort: String? = null

        private val dayNarrativeImperial: String? = null

        private val dayNarrativeMetric: String? = null

        private val dayTemperatureFahrenheit: Double? = null

        private val dayTemperatureCelsius: Double? = null

        private val dayTemperatureHeatIndexFahrenheit: Double? = null

        private val dayTemperatureHeatIndexCelsius: Double? = null

        private val dayTemperatureWindChillFahrenheit: Double? = null

        private val dayTemperatureWindChillCelsius: Double? = null

        /**
         * Cloud cover, precipitation chance, humidity, UV index and thunder index are Int values
         * with no range check. Negative or out-of-range numbers are stored and printed as given.
         */
        private val dayCloudCover: Int? = null

        private val dayPrecipChance: Int? = null

        private val dayPrecipType: String? = null

        private val dayQpfInches: Double? = null

        private val dayQpfMillimeters: Double? = null

        private val daySnowQpfInches: Double? = null

        private val daySnowQpfCentimeters: Double? = null

        private val dayRelativeHumidity: Int? = null

        private val dayUvIndex: Int? = null

        private val dayUvDescription: String? = null

        private val dayThunderIndex: Int? = null

        private val dayThunderCategory: String? = null

        /**
         * Wind direction is kept both as an Int and as a cardinal string, and the class derives
         * neither from the other.
         */
        private val dayWindDirection: Int? = null

        private val dayWindDirectionCardinal: String? = null

        private val dayWindPhrase: String? = null

        private val dayWindSpeedMilesPerHour: Double? = null

        private val dayWindSpeedKilometersPerHour: Double? = null

        private val dayQualifierPhrase: String? = null

        /**
         * The snow range is a free-form String rather than a pair of numbers, so any bounds it
         * contains are never parsed.
         */
        private val daySnowRange: String? = null

        /**
         * The night half starts here with its icon codes. It uses the same types as the day half.
         */
        private val nightIconCode: Int? = null

        private val nightIconCodeExtend: Int? = null

        private val nightWxPhraseLong: String? = null

        private val nightWxPhraseShort: String? = null

        private val nightNarrativeImperial: String? = null

        private val nightNarrativeMetric: String? = null

        private val nightTemperatureFahrenheit: Double? = null

        private val nightTemperatureCelsius: Double? = null

        private val nightTemperatureHeatIndexFahrenheit: Double? = null

        private val nightTemperatureHeatIndexCelsius: Double? = null

        private val nightTemperatureWindChillFahrenheit: Double? = null

        private val nightTemperatureWindChillCelsius: Double? = null

        private val nightCloudCover: Int? = null

        private val nightPrecipChance: Int? = null

        private val nightPrecipType: String? = null

        private val nightQpfInches: Double? = null

        private val nightQpfMillimeters: Double? = null

        private val nightSnowQpfInches: Double? = null

        private val nightSnowQpfCentimeters: Double? = null

        private val nightRelativeHumidity: Int? = null

        private val nightUvIndex: Int? = null

        private val nightUvDescription: String? = null

        private val nightThunderIndex: Int? = null

        private val nightThunderCategory: String? = null

        private val nightWindDirection: Int? = null

        private val nightWindDirectionCardinal: String? = null

        private val nightWindPhrase: String? = null

        /**
         * Like every other field, the night values default to null. A summary that holds only day
         * data prints null throughout the night part of toString.
         */
        private val nightWindSpeedMilesPerHour: Double? = null

        private val nightWindSpeedKilometersPerHour: Double? = null

        private val nightQualifierPhrase: String? = null

        private val nightSnowRange: String? = null
    }

}
