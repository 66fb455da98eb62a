/*
 * Turns forecast payloads into the client-facing Timeline and IndexMetadata models by copying each
 * field by name, with no unit conversion, defaulting or validation along the way. The three
 * timeline mappers and the metadata mapper are private member extensions. They can only be called
 * from code inside SunDataMapper with an instance in scope, and they share no state, so the order
 * of calls does not matter. The nested holder classes carry no logic and only group values.
 * Because they are nested rather than inner, they can be built as SunDataMapper.HourRequiredFields
 * and so on without any SunDataMapper instance.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.IndexMetadataDto
import com.weather.weatherkit.data.PollenForecastDailyDto
import com.weather.weatherkit.data.TimelineCurrentDto
import com.weather.weatherkit.data.TimelineDailySummaryDto
import com.weather.weatherkit.data.TimelineHourDto
import com.weather.weatherkit.data.client.IndexMetadata
import com.weather.weatherkit.data.client.Timeline

// Private conversions from timeline and index DTOs to client models,
// plus small holder classes for required fields.
class SunDataMapper {

    /**
     * Builds a Timeline.Current by passing every DTO property to the matching named parameter.
     * Imperial and metric readings arrive as separate DTO fields and are copied side by side, so
     * this mapper never converts units. For example, temperatureFahrenheit and temperatureCelsius
     * are each taken straight from the DTO, even if they disagree. Named arguments make the order
     * of lines irrelevant. Any new Timeline.Current parameter without a default must be added here
     * or the call stops compiling, and a property whose type differs between the DTO and the model
     * fails the same way.
     */
    private fun TimelineCurrentDto.toClient(): Timeline.Current = Timeline.Current(
        validTimeLocal = validTimeLocal,
        dayOfWeek = dayOfWeek,
        dayOrNight = dayOrNight,
        iconCode = iconCode,
        iconCodeExtend = iconCodeExtend,
        wxPhraseLong = wxPhraseLong,
        wxPhraseShort = wxPhraseShort,
        cloudCover = cloudCover,
        cloudCoverPhrase = cloudCoverPhrase,
        temperatureFahrenheit = temperatureFahrenheit,
        temperatureCelsius = temperatureCelsius,
        temperatureFeelsLikeFahrenheit = temperatureFeelsLikeFahrenheit,
        temperatureFeelsLikeCelsius = temperatureFeelsLikeCelsius,
        temperatureDewPointFahrenheit = temperatureDewPointFahrenheit,
        temperatureDewPointCelsius = temperatureDewPointCelsius,
        temperatureHeatIndexFahrenheit = temperatureHeatIndexFahrenheit,
        temperatureHeatIndexCelsius = temperatureHeatIndexCelsius,
        temperatureWindChillFahrenheit = temperatureWindChillFahrenheit,
        temperatureWindChillCelsius = temperatureWindChillCelsius,
        temperatureWetBulbGlobeFahrenheit = temperatureWetBulbGlobeFahrenheit,
        temperatureWetBulbGlobeCelsius = temperatureWetBulbGlobeCelsius,
        temperatureMax24HourFahrenheit = temperatureMax24HourFahrenheit,
        temperatureMax24HourCelsius = temperatureMax24HourCelsius,
        temperatureMin24HourFahrenheit = temperatureMin24HourFahrenheit,
        temperatureMin24HourCelsius = temperatureMin24HourCelsius,
        temperatureMaxSince7AmFahrenheit = temperatureMaxSince7AmFahrenheit,
        temperatureMaxSince7AmCelsius = temperatureMaxSince7AmCelsius,
        temperatureChange24HourFahrenheit = temperatureChange24HourFahrenheit,
        temperatureChange24HourCelsius = temperatureChange24HourCelsius,
        relativeHumidity = relativeHumidity,
        uvIndex = uvIndex,
        uvDescription = uvDescription,
        visibilityMiles = visibilityMiles,
        visibilityKilometers = visibilityKilometers,
        pressureAltimeterInchesMercury = pressureAltimeterInchesMercury,
        pressureAltimeterMillibars = pressureAltimeterMillibars,
        pressureMeanSeaLevelMillibars = pressureMeanSeaLevelMillibars,
        pressureChangeInchesMercury = pressureChangeInchesMercury,
        pressureChangeMillibars = pressureChangeMillibars,
        pressureTendencyCode = pressureTendencyCode,
        pressureTendencyTrend = pressureTendencyTrend,
        precip1HourInches = precip1HourInches,
        precip1HourMillimeters = precip1HourMillimeters,
        precip6HourInches = precip6HourInches,
        precip6HourMillimeters = precip6HourMillimeters,
        precip24HourInches = precip24HourInches,
        precip24HourMillimeters = precip24HourMillimeters,
        snow1HourInches = snow1HourInches,
        snow1HourCentimeters = snow1HourCentimeters,
        snow6HourInches = snow6HourInches,
        snow6HourCentimeters = snow6HourCentimeters,
        snow24HourInches = snow24HourInches,
        snow24HourCentimeters = snow24HourCentimeters,
        windDirection = windDirection,
        windDirectionCardinal = windDirectionCardinal,
        windSpeedMilesPerHour = windSpeedMilesPerHour,
        windSpeedKilometersPerHour = windSpeedKilometersPerHour,
        windGustMilesPerHour = windGustMilesPerHour,
        windGustKilometersPerHour = windGustKilometersPerHour,
    )

    /**
     * Maps one daily summary and keeps the DTO's split into whole-day values, values prefixed day
     * and values prefixed night. The day and night blocks list their fields in the same order, so
     * a field added to one half needs its twin added to the other half here and in both types.
     * Sunrise, sunset, moonrise and moonset pass through in whatever form the DTO holds them.
     * Nothing here parses them or shifts time zones.
     */
    private fun TimelineDailySummaryDto.toClient(): Timeline.DailySummary = Timeline.DailySummary(
        forecastValidTimeLocal = forecastValidTimeLocal,
        dayOfWeek = dayOfWeek,
        narrativeImperial = narrativeImperial,
        narrativeMetric = narrativeMetric,
        sunrise = sunrise,
        sunset = sunset,
        moonrise = moonrise,
        moonset = moonset,
        lunarPhase = lunarPhase,
        lunarPhaseCode = lunarPhaseCode,
        lunarPhaseDay = lunarPhaseDay,
        temperatureMaxFahrenheit = temperatureMaxFahrenheit,
        temperatureMaxCelsius = temperatureMaxCelsius,
        temperatureMinFahrenheit = temperatureMinFahrenheit,
        temperatureMinCelsius = temperatureMinCelsius,
        calendarDayTemperatureMaxFahrenheit = calendarDayTemperatureMaxFahrenheit,
        calendarDayTemperatureMaxCelsius = calendarDayTemperatureMaxCelsius,
        calendarDayTemperatureMinFahrenheit = calendarDayTemperatureMinFahrenheit,
        calendarDayTemperatureMinCelsius = calendarDayTemperatureMinCelsius,
        qpfInches = qpfInches,
        qpfMillimeters = qpfMillimeters,
        qpfSnowInches = qpfSnowInches,
        qpfSnowCentimeters = qpfSnowCentimeters,
        dayIconCode = dayIconCode,
        dayIconCodeExtend = dayIconCodeExtend,
        dayWxPhraseLong = dayWxPhraseLong,
        dayWxPhraseShort = dayWxPhraseShort,
        dayNarrativeImperial = dayNarrativeImperial,
        dayNarrativeMetric = dayNarrativeMetric,
        dayTemperatureFahrenheit = dayTemperatureFahrenheit,
        dayTemperatureCelsius = dayTemperatureCelsius,
        dayTemperatureHeatIndexFahrenheit = dayTemperatureHeatIndexFahrenheit,
        dayTemperatureHeatIndexCelsius = dayTemperatureHeatIndexCelsius,
        dayTemperatureWindChillFahrenheit = dayTemperatureWindChillFahrenheit,
        dayTemperatureWindChillCelsius = dayTemperatureWindChillCelsius,
        dayCloudCover = dayCloudCover,
        dayPrecipChance = dayPrecipChance,
        dayPrecipType = dayPrecipType,
        dayQpfInches = dayQpfInches,
        dayQpfMillimeters = dayQpfMillimeters,
        daySnowQpfInches = daySnowQpfInches,
        daySnowQpfCentimeters = daySnowQpfCentimeters,
        dayRelativeHumidity = dayRelativeHumidity,
        dayUvIndex = dayUvIndex,
        dayUvDescription = dayUvDescription,
        dayThunderIndex = dayThunderIndex,
        dayThunderCategory = dayThunderCategory,
        dayWindDirection = dayWindDirection,
        dayWindDirectionCardinal = dayWindDirectionCardinal,
        dayWindPhrase = dayWindPhrase,
        dayWindSpeedMilesPerHour = dayWindSpeedMilesPerHour,
        dayWindSpeedKilometersPerHour = dayWindSpeedKilometersPerHour,
        dayQualifierPhrase = dayQualifierPhrase,
        daySnowRange = daySnowRange,
        nightIconCode = nightIconCode,
        nightIconCodeExtend = nightIconCodeExtend,
        nightWxPhraseLong = nightWxPhraseLong,
        nightWxPhraseShort = nightWxPhraseShort,
        nightNarrativeImperial = nightNarrativeImperial,
        nightNarrativeMetric = nightNarrativeMetric,
        nightTemperatureFahrenheit = nightTemperatureFahrenheit,
        nightTemperatureCelsius = nightTemperatureCelsius,
        nightTemperatureHeatIndexFahrenheit = nightTemperatureHeatIndexFahrenheit,
        nightTemperatureHeatIndexCelsius = nightTemperatureHeatIndexCelsius,
        nightTemperatureWindChillFahrenheit = nightTemperatureWindChillFahrenheit,
        nightTemperatureWindChillCelsius = nightTemperatureWindChillCelsius,
        nightCloudCover = nightCloudCover,
        nightPrecipChance = nightPrecipChance,
        nightPrecipType = nightPrecipType,
        nightQpfInches = nightQpfInches,
        nightQpfMillimeters = nightQpfMillimeters,
        nightSnowQpfInches = nightSnowQpfInches,
        nightSnowQpfCentimeters = nightSnowQpfCentimeters,
        nightRelativeHumidity = nightRelativeHumidity,
        nightUvIndex = nightUvIndex,
        nightUvDescription = nightUvDescription,
        nightThunderIndex = nightThunderIndex,
        nightThunderCategory = nightThunderCategory,
        nightWindDirection = nightWindDirection,
        nightWindDirectionCardinal = nightWindDirectionCardinal,
        nightWindPhrase = nightWindPhrase,
        nightWindSpeedMilesPerHour = nightWindSpeedMilesPerHour,
        nightWindSpeedKilometersPerHour = nightWindSpeedKilometersPerHour,
        nightQualifierPhrase = nightQualifierPhrase,
        nightSnowRange = nightSnowRange,
    )

    /**
     * Maps one hourly entry with the same field-for-field copying. Unlike Current, an hour carries
     * wxSeverity, precipChance, precipType and qpf totals. It has no cloudCoverPhrase, no 24-hour
     * extremes and no pressure tendency. Lines cannot be moved between this mapper and the Current
     * mapper without checking that the target type has each parameter.
     */
    private fun TimelineHourDto.toClient(): Timeline.Hour = Timeline.Hour(
        forecastValidTimeLocal = forecastValidTimeLocal,
        dayOfWeek = dayOfWeek,
        dayOrNight = dayOrNight,
        iconCode = iconCode,
        iconCodeExtend = iconCodeExtend,
        wxPhraseLong = wxPhraseLong,
        wxPhraseShort = wxPhraseShort,
        wxSeverity = wxSeverity,
        cloudCover = cloudCover,
        temperatureFahrenheit = temperatureFahrenheit,
        temperatureCelsius = temperatureCelsius,
        temperatureFeelsLikeFahrenheit = temperatureFeelsLikeFahrenheit,
        temperatureFeelsLikeCelsius = temperatureFeelsLikeCelsius,
        temperatureDewPointFahrenheit = temperatureDewPointFahrenheit,
        temperatureDewPointCelsius = temperatureDewPointCelsius,
        temperatureHeatIndexFahrenheit = temperatureHeatIndexFahrenheit,
        temperatureHeatIndexCelsius = temperatureHeatIndexCelsius,
        temperatureWindChillFahrenheit = temperatureWindChillFahrenheit,
        temperatureWindChillCelsius = temperatureWindChillCelsius,
        relativeHumidity = relativeHumidity,
        uvIndex = uvIndex,
        uvDescription = uvDescription,
        precipChance = precipChance,
        precipType = precipType,
        qpfInches = qpfInches,
        qpfMillimeters = qpfMillimeters,
        qpfSnowInches = qpfSnowInches,
        qpfSnowCentimeters = qpfSnowCentimeters,
        pressureMeanSeaLevelMillibars = pressureMeanSeaLevelMillibars,
        visibilityMiles = visibilityMiles,
        visibilityKilometers = visibilityKilometers,
        windDirection = windDirection,
        windDirectionCardinal = windDirectionCardinal,
        windSpeedMilesPerHour = windSpeedMilesPerHour,
        windSpeedKilometersPerHour = windSpeedKilometersPerHour,
        windGustMilesPerHour = windGustMilesPerHour,
        windGustKilometersPerHour = windGustKilometersPerHour,
    )

    /**
     * Groups the hourly values that must be present, each held as one non-null value with no unit
     * suffix, unlike the paired Fahrenheit and Celsius fields of Timeline.Hour. It is a plain
     * class rather than a data class, so it has no generated equals, hashCode, copy or toString.
     * Two instances holding equal values therefore compare unequal. It also carries qpfRain
     * alongside qpf and qpfSnow, a split that Timeline.Hour does not have.
     */
    class HourRequiredFields(
        val dayOfWeek: String,
        val dayOrNight: String,
        val temperature: Int,
        val temperatureDewPoint: Int,
        val temperatureHeatIndex: Int,
        val temperatureWindChill: Int,
        val relativeHumidity: Int,
        val pressureMeanSeaLevel: Double,
        val cloudCover: Int,
        val visibility: Double,
        val iconCode: Int,
        val iconCodeExtend: Int,
        val precipChancePercent: Int,
        val precipType: String,
        val qpf: Double,
        val qpfRain: Double,
        val qpfSnow: Double,
        val uvIndex: Int,
        val uvDescription: String,
        val windSpeed: Int,
        val windDirection: Int,
        val windDirectionCardinal: String,
        val wxPhraseLong: String,
        val wxSeverity: Int,
    )

    /**
     * Holds the non-null values for a fifteen-minute step. It has precipRate and snowRate where
     * the hourly holder has qpf totals. It has temperatureFeelsLike but no dew point, heat index
     * or wind chill. Like the other holders, every property is a read-only val fixed at
     * construction, so a changed value means building a new instance.
     */
    class FifteenMinuteForecastRequiredFields(
        val dayOfWeek: String,
        val iconCode: Int,
        val iconCodeExtend: Int,
        val precipChancePercent: Int,
        val precipRate: Double,
        val precipType: String,
        val relativeHumidity: Int,
        val snowRate: Double,
        val temperature: Int,
        val temperatureFeelsLike: Int,
        val windDirection: Int,
        val windDirectionCardinal: String,
        val windSpeed: Int,
        val wxPhraseLong: String,
        val wxPhraseShort: String,
        val wxSeverity: Int,
    )

    /**
     * Holds the five non-null air quality values for one hour. The index color is kept as a String
     * and is not parsed or checked here, and the category text and its numeric index are stored
     * independently, with nothing tying one to the other.
     */
    class AirQualityHourRequiredFields(
        val airQualityIndex: Int,
        val airQualityCategory: String,
        val airQualityCategoryIndex: Int,
        val airQualityCategoryIndexColor: String,
        val primaryPollutant: String,
    )

    /**
     * Copies the seven metadata fields unchanged. expireTimeGmt is not compared against the clock
     * and statusCode is not checked for success, so any staleness or status handling happens on
     * the returned model, not in this mapper.
     */
    private fun IndexMetadataDto.toClient(): IndexMetadata = IndexMetadata(
        language = language,
        transactionId = transactionId,
        version = version,
        latitude = latitude,
        longitude = longitude,
        expireTimeGmt = expireTimeGmt,
        statusCode = statusCode,
    )

    /**
     * Pairs a pollen sub-species DTO with the category and key it belongs under. The constructor
     * stores the same dto object it is given, not a copy. categoryName is the only nullable
     * property, so readers must handle a missing name, while category and key always hold a
     * String.
     */
    class PollenSpeciesRef(
        val category: String,
        val categoryName: String?,
        val key: String,
        val dto: PollenForecastDailyDto.SubSpeciesDto,
    )
}
