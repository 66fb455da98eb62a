/*
 * Holds one snapshot of weather data by keeping a separate result slot for each requested product,
 * so a single value can carry many independent outcomes at once. Every slot starts as
 * WeatherResult.NotRequested, and a caller supplies only the slots it filled, by named argument or
 * through the generated copy. Because this is a data class, equality, hashCode, copy and the
 * componentN functions all follow the constructor order below. The nullable metadata sits apart
 * from the per-product results.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.client.AirQualityHourlyForecast
import com.weather.weatherkit.data.client.AirportDelays
import com.weather.weatherkit.data.client.AlertDetail
import com.weather.weatherkit.data.client.AlertHeadlinesFull
import com.weather.weatherkit.data.client.Alerts
import com.weather.weatherkit.data.client.AlmanacDaily
import com.weather.weatherkit.data.client.Astronomy
import com.weather.weatherkit.data.client.BestTimes
import com.weather.weatherkit.data.client.BreathingIndex
import com.weather.weatherkit.data.client.CognitiveHealthForecast
import com.weather.weatherkit.data.client.CurrentConditions
import com.weather.weatherkit.data.client.CurrentObservations
import com.weather.weatherkit.data.client.DailyForecast
import com.weather.weatherkit.data.client.DateTime
import com.weather.weatherkit.data.client.DrySkinIndex
import com.weather.weatherkit.data.client.FifteenMinuteForecast
import com.weather.weatherkit.data.client.FiveDayPollenIndex
import com.weather.weatherkit.data.client.FluHistorical
import com.weather.weatherkit.data.client.GlobalAirQuality
import com.weather.weatherkit.data.client.GolfDaypartIndex
import com.weather.weatherkit.data.client.HistoricalDailySummary
import com.weather.weatherkit.data.client.HistoricalHourlyForecast
import com.weather.weatherkit.data.client.HistoricalPollenAverages
import com.weather.weatherkit.data.client.HourlyDrySkinIndex
import com.weather.weatherkit.data.client.HourlyForecast
import com.weather.weatherkit.data.client.HourlyUvIndex
import com.weather.weatherkit.data.client.Insights
import com.weather.weatherkit.data.client.IntradayForecast
import com.weather.weatherkit.data.client.PollenForecastDaily
import com.weather.weatherkit.data.client.PollenForecastHourly
import com.weather.weatherkit.data.client.PollenObservations
import com.weather.weatherkit.data.client.ProbabilisticSnowfallTimespan
import com.weather.weatherkit.data.client.RawSunBody
import com.weather.weatherkit.data.client.RoutinesSummary
import com.weather.weatherkit.data.client.StargazingHourlyForecast
import com.weather.weatherkit.data.client.TidesForecast
import com.weather.weatherkit.data.client.Timeline
import com.weather.weatherkit.data.client.UvIndex
import com.weather.weatherkit.data.client.WhenWillItRain

/**
 * Each slot is judged on its own. A product that was never asked for keeps the shared NotRequested
 * default, which the compiler accepts for every WeatherResult type here. That default is separate
 * from whatever outcome a requested product carries. Several slots share one payload type, so the
 * field name and not the type tells them apart. The breathing-index and cognitive-health pairs
 * share types, fifteenDayPollenIndex also holds a FiveDayPollenIndex, and the three Raw slots all
 * hold RawSunBody. Adding a parameter anywhere except the end shifts positional constructor calls
 * and componentN numbering, while named callers keep working because every parameter has a
 * default.
 */
data class WeatherData(
    val currentConditions: WeatherResult<CurrentConditions> = WeatherResult.NotRequested,
    val currentObservations: WeatherResult<CurrentObservations> = WeatherResult.NotRequested,
    val dailyForecast: WeatherResult<DailyForecast> = WeatherResult.NotRequested,
    val hourlyForecast: WeatherResult<HourlyForecast> = WeatherResult.NotRequested,
    val alerts: WeatherResult<Alerts> = WeatherResult.NotRequested,
    val astronomy: WeatherResult<Astronomy> = WeatherResult.NotRequested,
    val historicalDailySummary: WeatherResult<HistoricalDailySummary> = WeatherResult.NotRequested,
    val historicalHourlyForecast: WeatherResult<HistoricalHourlyForecast> = WeatherResult.NotRequested,
    val airQualityHourlyForecast: WeatherResult<AirQualityHourlyForecast> = WeatherResult.NotRequested,
    val globalAirQuality: WeatherResult<GlobalAirQuality> = WeatherResult.NotRequested,
    val fifteenMinuteForecast: WeatherResult<FifteenMinuteForecast> = WeatherResult.NotRequested,
    val insights: WeatherResult<Insights> = WeatherResult.NotRequested,
    val dateTime: WeatherResult<DateTime> = WeatherResult.NotRequested,
    val whenWillItRain: WeatherResult<WhenWillItRain> = WeatherResult.NotRequested,
    val pollenForecastDaily: WeatherResult<PollenForecastDaily> = WeatherResult.NotRequested,
    val pollenForecastHourly: WeatherResult<PollenForecastHourly> = WeatherResult.NotRequested,
    val routinesSummary: WeatherResult<RoutinesSummary> = WeatherResult.NotRequested,
    val bestTimes: WeatherResult<BestTimes> = WeatherResult.NotRequested,
    val fiveDayPollenIndex: WeatherResult<FiveDayPollenIndex> = WeatherResult.NotRequested,
    val golfDaypartIndex: WeatherResult<GolfDaypartIndex> = WeatherResult.NotRequested,
    val stargazingHourlyForecast: WeatherResult<StargazingHourlyForecast> = WeatherResult.NotRequested,
    val historicalPollenAverages: WeatherResult<HistoricalPollenAverages> = WeatherResult.NotRequested,
    val fiveDayBreathingIndex: WeatherResult<BreathingIndex> = WeatherResult.NotRequested,
    val fifteenDayBreathingIndex: WeatherResult<BreathingIndex> = WeatherResult.NotRequested,
    val fiveDayCognitiveHealthForecast: WeatherResult<CognitiveHealthForecast> = WeatherResult.NotRequested,
    val almanacDaily: WeatherResult<AlmanacDaily> = WeatherResult.NotRequested,
    val fifteenDayDrySkin: WeatherResult<DrySkinIndex> = WeatherResult.NotRequested,
    val fifteenDayIntradayForecast: WeatherResult<IntradayForecast> = WeatherResult.NotRequested,
    val airportDelays: WeatherResult<AirportDelays> = WeatherResult.NotRequested,
    val pollenObservations: WeatherResult<PollenObservations> = WeatherResult.NotRequested,
    val fifteenDayCognitiveHealthForecast: WeatherResult<CognitiveHealthForecast> = WeatherResult.NotRequested,
    val fifteenDayPollenIndex: WeatherResult<FiveDayPollenIndex> = WeatherResult.NotRequested,
    val tidesForecast3Day: WeatherResult<TidesForecast> = WeatherResult.NotRequested,
    val alertHeadlinesFull: WeatherResult<AlertHeadlinesFull> = WeatherResult.NotRequested,
    val alertDetail: WeatherResult<AlertDetail> = WeatherResult.NotRequested,
    val currentObservationsRaw: WeatherResult<RawSunBody> = WeatherResult.NotRequested,
    val hourlyForecastRaw: WeatherResult<RawSunBody> = WeatherResult.NotRequested,
    val dailyForecastRaw: WeatherResult<RawSunBody> = WeatherResult.NotRequested,
    val uvDaypartIndex: WeatherResult<UvIndex> = WeatherResult.NotRequested,
    val hourlyDrySkin: WeatherResult<HourlyDrySkinIndex> = WeatherResult.NotRequested,
    val hourlyUvIndex: WeatherResult<HourlyUvIndex> = WeatherResult.NotRequested,
    val fluHistoricalYear: WeatherResult<FluHistorical> = WeatherResult.NotRequested,
    val probabilisticSnowfallTimespan3Day: WeatherResult<ProbabilisticSnowfallTimespan> = WeatherResult.NotRequested,
    val timeline: WeatherResult<Timeline> = WeatherResult.NotRequested,
    val metadata: ResponseMetadata? = null,
)
