/*
 * Builds a WeatherData in which every requested product's field holds one shared state: either an
 * Error carrying the given WeatherError, or Loading. Both builders start from a default
 * WeatherData and fold the product set into it through data class copies, one field per product
 * type. Fields for products not in the set, and product types that no branch matches, keep
 * whatever default WeatherData() gives them.
 */
package com.weather.weatherkit.internal

import com.weather.weatherkit.Product
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.WeatherResult

/**
 * Marks each requested product as failed with the same error instance. For example, {Alerts,
 * Astronomy} yields alerts and astronomy both holding WeatherResult.Error(error), while all other
 * fields stay at their defaults.
 */
internal fun errorWeatherResultFor(
    products: Set<Product>,
    error: WeatherError,
): WeatherData {
    // Reassigned on each match because copy returns a new instance rather than changing this one.
    var data = WeatherData()
    // Iteration order does not affect the result, since each product type writes its own distinct
    // field and a Set holds no duplicates.
    for (product in products) {
        // A product subtype without a branch here falls to else and is left unset, so a new
        // Product type needs a branch in both builders.
        when (product) {
            is Product.CurrentConditions -> data = data.copy(currentConditions = WeatherResult.Error(error))
            is Product.CurrentObservations -> data = data.copy(currentObservations = WeatherResult.Error(error))
            is Product.DailyForecast -> data = data.copy(dailyForecast = WeatherResult.Error(error))
            is Product.HourlyForecast -> data = data.copy(hourlyForecast = WeatherResult.Error(error))
            is Product.Alerts -> data = data.copy(alerts = WeatherResult.Error(error))
            is Product.Astronomy -> data = data.copy(astronomy = WeatherResult.Error(error))
            is Product.HistoricalDailySummary -> data = data.copy(historicalDailySummary = WeatherResult.Error(error))
            is Product.HistoricalHourlyForecast -> data = data.copy(historicalHourlyForecast = WeatherResult.Error(error))
            is Product.AirQualityHourlyForecast -> data = data.copy(airQualityHourlyForecast = WeatherResult.Error(error))
            is Product.GlobalAirQuality -> data = data.copy(globalAirQuality = WeatherResult.Error(error))
            is Product.FifteenMinuteForecast -> data = data.copy(fifteenMinuteForecast = WeatherResult.Error(error))
            is Product.Insights -> data = data.copy(insights = WeatherResult.Error(error))
            is Product.DateTime -> data = data.copy(dateTime = WeatherResult.Error(error))
            is Product.WhenWillItRain -> data = data.copy(whenWillItRain = WeatherResult.Error(error))
            is Product.BestTimes -> data = data.copy(bestTimes = WeatherResult.Error(error))
            is Product.RoutinesSummary -> data = data.copy(routinesSummary = WeatherResult.Error(error))
            is Product.PollenForecastDaily -> data = data.copy(pollenForecastDaily = WeatherResult.Error(error))
            is Product.PollenForecastHourly -> data = data.copy(pollenForecastHourly = WeatherResult.Error(error))
            else -> Unit
        }
    }
    // An empty product set returns the untouched default WeatherData.
    return data
}

/**
 * Mirrors errorWeatherResultFor but writes WeatherResult.Loading in place of an error, so the two
 * branch lists must stay in step.
 */
internal fun loadingWeatherResultFor(products: Set<Product>): WeatherData {
    var data = WeatherData()
    for (product in products) {
        // Uses the same product-to-field mapping as the error builder; unmatched types hit else
        // and stay at their default.
        when (product) {
            is Product.CurrentConditions -> data = data.copy(currentConditions = WeatherResult.Loading)
            is Product.CurrentObservations -> data = data.copy(currentObservations = WeatherResult.Loading)
            is Product.DailyForecast -> data = data.copy(dailyForecast = WeatherResult.Loading)
            is Product.HourlyForecast -> data = data.copy(hourlyForecast = WeatherResult.Loading)
            is Product.Alerts -> data = data.copy(alerts = WeatherResult.Loading)
            is Product.Astronomy -> data = data.copy(astronomy = WeatherResult.Loading)
            is Product.HistoricalDailySummary -> data = data.copy(historicalDailySummary = WeatherResult.Loading)
            is Product.HistoricalHourlyForecast -> data = data.copy(historicalHourlyForecast = WeatherResult.Loading)
            is Product.AirQualityHourlyForecast -> data = data.copy(airQualityHourlyForecast = WeatherResult.Loading)
            is Product.GlobalAirQuality -> data = data.copy(globalAirQuality = WeatherResult.Loading)
            is Product.FifteenMinuteForecast -> data = data.copy(fifteenMinuteForecast = WeatherResult.Loading)
            is Product.Insights -> data = data.copy(insights = WeatherResult.Loading)
            is Product.DateTime -> data = data.copy(dateTime = WeatherResult.Loading)
            is Product.WhenWillItRain -> data = data.copy(whenWillItRain = WeatherResult.Loading)
            is Product.BestTimes -> data = data.copy(bestTimes = WeatherResult.Loading)
            is Product.RoutinesSummary -> data = data.copy(routinesSummary = WeatherResult.Loading)
            is Product.PollenForecastDaily -> data = data.copy(pollenForecastDaily = WeatherResult.Loading)
            is Product.PollenForecastHourly -> data = data.copy(pollenForecastHourly = WeatherResult.Loading)
            else -> Unit
        }
    }
    return data
}
