package com.weather.dal2.weatherdata

/**
 * The weather data of one location, as posted on the bus after a fetch: what it is for
 * ([metadata]: the location, and the units or the failure) and each product, null when the fetch
 * did not bring it.
 */
data class WeatherForLocation(
    val metadata: WeatherForLocationMetadata,
    val currentConditions: CurrentConditions? = null,
    val hourlyForecast: HourlyForecast? = null,
    val dailyForecast: DailyForecast? = null,
    val nowCastForecast: NowCastForecast? = null,
    val alertHeadlines: AlertHeadlines? = null,
    val whenWillItRainForecast: WhenWillItRainForecast? = null,
    val cognitiveHealth: CognitiveHealth? = null,
    val historicalConditionsHourly: HistoricalConditionsHourly? = null,
    val historicalConditionsDaily: HistoricalConditionsDaily? = null,
    val intradayForecast: IntradayForecast? = null,
    val airQuality: AirQuality? = null,
    val weatherInsights: List<WeatherInsight>? = null,
)
