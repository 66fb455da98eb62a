/*
 * Defines the data shape of a daily weather summary nested in Timeline, which counts as
 * WeatherClientData. DailySummary holds nullable whole-day, day and night readings, many kept in
 * two units side by side. Its only behaviour is a field-by-field equals with a matching hashCode.
 * No code here fills the fields: each is a val set to null, so every non-null value must reach an
 * instance from outside this class. The equals chain names every property, so a new property
 * needs a new branch or equality will ignore it.
 */
package com.weather.weatherkit.data.client

/**
 * Timeline adds no members of its own here. It implements WeatherClientData and scopes
 * DailySummary, which is nested rather than inner, so a summary holds no reference to any
 * Timeline.
 */
class Timeline : WeatherClientData {

    /**
     * Has no constructor parameters, so DailySummary() yields an object whose every property is
     * null. Two such objects are equal under equals below, because each null pair matches.
     */
    class DailySummary {

        /**
         * Metric and imperial narrative texts are separate fields with no link in this code. Since
         * equals compares both, summaries that differ only in the metric text are unequal.
         */
        val dayNarrativeMetric: String? = null
        val dayIconCode: Int? = null
        /**
         * Each temperature is kept in both Fahrenheit and Celsius with no conversion here, so a
         * pair can disagree. For example, 50.0 F beside 10.0 C and 50.0 F beside 10.01 C make two
         * unequal summaries.
         */
        val calendarDayTemperatureMaxFahrenheit: Double? = null
        val calendarDayTemperatureMaxCelsius: Double? = null
        val calendarDayTemperatureMinFahrenheit: Double? = null
        val calendarDayTemperatureMinCelsius: Double? = null
        val dayNarrativeImperial: String? = null

        // Double values are compared as boxed objects (equals), not with IEEE 754 semantics
        override fun equals(other: Any?): Boolean {
            // Returns false at the first differing property, so branch order affects only speed,
            // not the result. Reaching else means every property matched, null pairs included.
            return when {
                // The same reference short-circuits the whole chain.
                this === other -> true
                // Also catches a null other, since null is not a DailySummary. No subclass can
                // slip through, because the class is final by default.
                other !is DailySummary -> false
                // Private properties of other are readable here because Kotlin private is scoped
                // to the class, not the instance, so public and private fields alike take part.
                forecastValidTimeLocal != other.forecastValidTimeLocal -> false
                dayOfWeek != other.dayOfWeek -> false
                narrativeImperial != other.narrativeImperial -> false
                narrativeMetric != other.narrativeMetric -> false
                sunrise != other.sunrise -> false
                sunset != other.sunset -> false
                moonrise != other.moonrise -> false
                moonset != other.moonset -> false
                lunarPhase != other.lunarPhase -> false
                lunarPhaseCode != other.lunarPhaseCode -> false
                // From the next branch on, each Double branch casts its left side to Any? so
                // Kotlin calls Double.equals instead of comparing numerically. As a result, NaN
                // against NaN counts as equal, 0.0 against -0.0 counts as unequal, and null
                // against null is equal.
                lunarPhaseDay != other.lunarPhaseDay -> false
                (temperatureMaxFahrenheit as Any?) != other.temperatureMaxFahrenheit -> false
                (temperatureMaxCelsius as Any?) != other.temperatureMaxCelsius -> false
                (temperatureMinFahrenheit as Any?) != other.temperatureMinFahrenheit -> false
                (temperatureMinCelsius as Any?) != other.temperatureMinCelsius -> false
                (calendarDayTemperatureMaxFahrenheit as Any?) != other.calendarDayTemperatureMaxFahrenheit -> false
                (calendarDayTemperatureMaxCelsius as Any?) != other.calendarDayTemperatureMaxCelsius -> false
                (calendarDayTemperatureMinFahrenheit as Any?) != other.calendarDayTemperatureMinFahrenheit -> false
                (calendarDayTemperatureMinCelsius as Any?) != other.calendarDayTemperatureMinCelsius -> false
                (qpfInches as Any?) != other.qpfInches -> false
                (qpfMillimeters as Any?) != other.qpfMillimeters -> false
                (qpfSnowInches as Any?) != other.qpfSnowInches -> false
                (qpfSnowCentimeters as Any?) != other.qpfSnowCentimeters -> false
                // Int and String branches use plain !=, which for nullable values is null-safe:
                // null equals only null, so a missing icon code never matches 0.
                dayIconCode != other.dayIconCode -> false
                dayIconCodeExtend != other.dayIconCodeExtend -> false
                dayWxPhraseLong != other.dayWxPhraseLong -> false
                dayWxPhraseShort != other.dayWxPhraseShort -> false
                dayNarrativeImperial != other.dayNarrativeImperial -> false
                dayNarrativeMetric != other.dayNarrativeMetric -> false
                (dayTemperatureFahrenheit as Any?) != other.dayTemperatureFahrenheit -> false
                (dayTemperatureCelsius as Any?) != other.dayTemperatureCelsius -> false
                (dayTemperatureHeatIndexFahrenheit as Any?) != other.dayTemperatureHeatIndexFahrenheit -> false
                (dayTemperatureHeatIndexCelsius as Any?) != other.dayTemperatureHeatIndexCelsius -> false
                (dayTemperatureWindChillFahrenheit as Any?) != other.dayTemperatureWindChillFahrenheit -> false
                (dayTemperatureWindChillCelsius as Any?) != other.dayTemperatureWindChillCelsius -> false
                // Cloud cover, precip chance and humidity are Int? with no range check in this
                // class, so equals compares whatever values are present.
                dayCloudCover != other.dayCloudCover -> false
                dayPrecipChance != other.dayPrecipChance -> false
                dayPrecipType != other.dayPrecipType -> false
                (dayQpfInches as Any?) != other.dayQpfInches -> false
                (dayQpfMillimeters as Any?) != other.dayQpfMillimeters -> false
                (daySnowQpfInches as Any?) != other.daySnowQpfInches -> false
                (daySnowQpfCentimeters as Any?) != other.daySnowQpfCentimeters -> false
                dayRelativeHumidity != other.dayRelativeHumidity -> false
                dayUvIndex != other.dayUvIndex -> false
                dayUvDescription != other.dayUvDescription -> false
                dayThunderIndex != other.dayThunderIndex -> false
                dayThunderCategory != other.dayThunderCategory -> false
                dayWindDirection != other.dayWindDirection -> false
                dayWindDirectionCardinal != other.dayWindDirectionCardinal -> false
                dayWindPhrase != other.dayWindPhrase -> false
                (dayWindSpeedMilesPerHour as Any?) != other.dayWindSpeedMilesPerHour -> false
                (dayWindSpeedKilometersPerHour as Any?) != other.dayWindSpeedKilometersPerHour -> false
                dayQualifierPhrase != other.dayQualifierPhrase -> false
                daySnowRange != other.daySnowRange -> false
                // Night fields mirror the day fields one for one and are all compared. A summary
                // with identical day data but a different night icon code is unequal.
                nightIconCode != other.nightIconCode -> false
                nightIconCodeExtend != other.nightIconCodeExtend -> false
                nightWxPhraseLong != other.nightWxPhraseLong -> false
                nightWxPhraseShort != other.nightWxPhraseShort -> false
                nightNarrativeImperial != other.nightNarrativeImperial -> false
                nightNarrativeMetric != other.nightNarrativeMetric -> false
                (nightTemperatureFahrenheit as Any?) != other.nightTemperatureFahrenheit -> false
                (nightTemperatureCelsius as Any?) != other.nightTemperatureCelsius -> false
                (nightTemperatureHeatIndexFahrenheit as Any?) != other.nightTemperatureHeatIndexFahrenheit -> false
                (nightTemperatureHeatIndexCelsius as Any?) != other.nightTemperatureHeatIndexCelsius -> false
                (nightTemperatureWindChillFahrenheit as Any?) != other.nightTemperatureWindChillFahrenheit -> false
                (nightTemperatureWindChillCelsius as Any?) != other.nightTemperatureWindChillCelsius -> false
                nightCloudCover != other.nightCloudCover -> false
                nightPrecipChance != other.nightPrecipChance -> false
                nightPrecipType != other.nightPrecipType -> false
                (nightQpfInches as Any?) != other.nightQpfInches -> false
                (nightQpfMillimeters as Any?) != other.nightQpfMillimeters -> false
                (nightSnowQpfInches as Any?) != other.nightSnowQpfInches -> false
                (nightSnowQpfCentimeters as Any?) != other.nightSnowQpfCentimeters -> false
                nightRelativeHumidity != other.nightRelativeHumidity -> false
                nightUvIndex != other.nightUvIndex -> false
                nightUvDescription != other.nightUvDescription -> false
                nightThunderIndex != other.nightThunderIndex -> false
                nightThunderCategory != other.nightThunderCategory -> false
                nightWindDirection != other.nightWindDirection -> false
                nightWindDirectionCardinal != other.nightWindDirectionCardinal -> false
                nightWindPhrase != other.nightWindPhrase -> false
                (nightWindSpeedMilesPerHour as Any?) != other.nightWindSpeedMilesPerHour -> false
                (nightWindSpeedKilometersPerHour as Any?) != other.nightWindSpeedKilometersPerHour -> false
                nightQualifierPhrase != other.nightQualifierPhrase -> false
                // This is the last branch. A property added to the class must get its own branch
                // above else, or two summaries differing only in it will compare equal.
                nightSnowRange != other.nightSnowRange -> false
                else -> true
            }
        }

        // Hashes a subset of the fields compared in equals, so equal summaries always hash alike.
        override fun hashCode(): Int = listOf(
            forecastValidTimeLocal, dayOfWeek, narrativeImperial, temperatureMaxFahrenheit,
            temperatureMinFahrenheit, dayIconCode, nightIconCode
        ).hashCode()

        /**
         * Many properties are private and have no accessor, so within this class they serve only
         * equals and hashCode.
         */
        private val forecastValidTimeLocal: String? = null
        /**
         * Public vals are read-only to callers. Since each starts at null, readers must handle
         * null for every one.
         */
        val dayOfWeek: String? = null
        private val narrativeImperial: String? = null
        private val narrativeMetric: String? = null
        private val sunrise: String? = null
        private val sunset: String? = null
        private val moonrise: String? = null
        private val moonset: String? = null
        private val lunarPhase: String? = null
        private val lunarPhaseCode: String? = null
        /**
         * Lunar phase day is the only Int among the lunar fields; the others are text.
         */
        private val lunarPhaseDay: Int? = null
        private val temperatureMaxFahrenheit: Double? = null
        private val temperatureMaxCelsius: Double? = null
        private val temperatureMinFahrenheit: Double? = null
        private val temperatureMinCelsius: Double? = null
        private val qpfInches: Double? = null
        private val qpfMillimeters: Double? = null
        private val qpfSnowInches: Double? = null
        private val qpfSnowCentimeters: Double? = null
        val dayIconCodeExtend: Int? = null

        private val dayWxPhraseLong: String? = null
        private val dayWxPhraseShort: String? = null

        /**
         * Day readings carry temperature, heat index and wind chill, each in two units. As with
         * the calendar pairs, no code keeps the two units consistent.
         */
        val dayTemperatureFahrenheit: Double? = null
        val dayTemperatureCelsius: Double? = null
        val dayTemperatureHeatIndexFahrenheit: Double? = null
        val dayTemperatureHeatIndexCelsius: Double? = null
        val dayTemperatureWindChillFahrenheit: Double? = null
        val dayTemperatureWindChillCelsius: Double? = null
        val dayCloudCover: Int? = null
        val dayPrecipChance: Int? = null
        val dayPrecipType: String? = null
        val dayQpfInches: Double? = null
        val dayQpfMillimeters: Double? = null
        val daySnowQpfInches: Double? = null
        val daySnowQpfCentimeters: Double? = null
        val dayRelativeHumidity: Int? = null
        val dayUvIndex: Int? = null
        val dayUvDescription: String? = null
        val dayThunderIndex: Int? = null
        val dayThunderCategory: String? = null
        val dayWindDirection: Int? = null
        val dayWindDirectionCardinal: String? = null
        /**
         * The day wind phrase and speeds are private while the direction fields above are public.
         * Callers can therefore read where the wind comes from, but not its speed, from a
         * DailySummary.
         */
        private val dayWindPhrase: String? = null
        private val dayWindSpeedMilesPerHour: Double? = null
        private val dayWindSpeedKilometersPerHour: Double? = null
        val dayQualifierPhrase: String? = null
        val daySnowRange: String? = null

        /**
         * Every night property is private. Outside this class, night data affects only equality
         * and cannot be read back through DailySummary.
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
        private val nightWindSpeedMilesPerHour: Double? = null
        private val nightWindSpeedKilometersPerHour: Double? = null
        private val nightQualifierPhrase: String? = null
        private val nightSnowRange: String? = null

    }
}
