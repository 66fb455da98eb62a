/*
 * Builds one WeatherData from an already parsed JSON root by running a separate mapping routine
 * for each product the caller asked for. The single entry point, map, starts from an empty
 * WeatherData and folds every requested product into it with copy. Each step therefore yields a
 * new immutable value rather than changing shared state. Each product fills exactly one field.
 * Several day-range variants share one routine and are told apart only by a string key naming
 * their section of the response.
 */
package com.weather.weatherkit

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Stateless mapper: raw JSON root + requested products → [WeatherData].
 */
class SunDataMapper {
    /**
     * Takes the Json configuration, the root object and the set of products to extract; the same
     * Json instance is handed to every routine, so they all decode with identical settings. Being
     * internal, it is reachable only from inside this module. No exception is caught here, so a
     * failure in any routine aborts the whole call and no partially filled result is returned.
     */
    internal fun map(json: Json, root: JsonObject, requested: Set<Product>): WeatherData {
        // Starts from the default WeatherData, so any field whose product was not requested keeps
        // its default value; with an empty set the loop never runs and this default instance is
        // returned as is.
        var data = WeatherData()
        // Each branch writes a different field, so the iteration order of the set does not change
        // the result. Should the set hold two instances of the same product subtype, both are
        // mapped and the one iterated last overwrites the earlier field.
        for (product in requested) {
            // The when is used as an expression with no else branch, so it must cover every
            // Product subtype, and adding a subtype without a branch here stops compilation.
            // Branches that pass the product let its own settings steer the mapping, while the
            // extra string argument selects the response section. For example,
            // FifteenDayPollenIndex reuses mapFiveDayPollenIndex with the key
            // fifteenDayPollenIndex, and the three Raw products share mapRawBody.
            data = when (product) {
                is Product.CurrentConditions                 -> data.copy(currentConditions = mapCurrentConditions(json, root))
                is Product.CurrentObservations               -> data.copy(currentObservations = mapCurrentObservations(json, root))
                is Product.DailyForecast                     -> data.copy(dailyForecast = mapDailyForecast(json, root, product))
                is Product.HourlyForecast                    -> data.copy(hourlyForecast = mapHourlyForecast(json, root, product))
                is Product.Alerts                            -> data.copy(alerts = mapAlerts(json, root, product))
                is Product.Astronomy                         -> data.copy(astronomy = mapAstronomy(json, root, product))
                is Product.HistoricalDailySummary            -> data.copy(historicalDailySummary = mapHistoricalDailySummary(json, root))
                is Product.Timeline                          -> data.copy(timeline = mapTimeline(json, root))
                is Product.HistoricalHourlyForecast          -> data.copy(historicalHourlyForecast = mapHistoricalHourlyForecast(json, root))
                is Product.AirQualityHourlyForecast          -> data.copy(airQualityHourlyForecast = mapAirQualityHourlyForecast(json, root, product))
                is Product.GlobalAirQuality                  -> data.copy(globalAirQuality = mapGlobalAirQuality(json, root, product))
                is Product.FifteenMinuteForecast             -> data.copy(fifteenMinuteForecast = mapFifteenMinuteForecast(json, root))
                is Product.Insights                          -> data.copy(insights = mapInsights(json, root, product))
                is Product.DateTime                          -> data.copy(dateTime = mapDateTime(json, root))
                is Product.WhenWillItRain                    -> data.copy(whenWillItRain = mapWhenWillItRain(json, root))
                is Product.BestTimes                         -> data.copy(bestTimes = mapBestTimes(json, root, product))
                is Product.RoutinesSummary                   -> data.copy(routinesSummary = mapRoutinesSummary(json, root, product))
                is Product.PollenForecastDaily               -> data.copy(pollenForecastDaily = mapPollenForecastDaily(json, root))
                is Product.PollenForecastHourly              -> data.copy(pollenForecastHourly = mapPollenForecastHourly(json, root))
                is Product.FiveDayPollenIndex                -> data.copy(fiveDayPollenIndex = mapFiveDayPollenIndex(json, root, product, "fiveDayPollenIndex"))
                is Product.GolfDaypartIndex                  -> data.copy(golfDaypartIndex = mapGolfDaypartIndex(json, root, product))
                is Product.StargazingHourlyForecast          -> data.copy(stargazingHourlyForecast = mapStargazingHourlyForecast(json, root))
                is Product.HistoricalPollenAverages          -> data.copy(historicalPollenAverages = mapHistoricalPollenAverages(json, root))
                is Product.FiveDayBreathingIndex             -> data.copy(fiveDayBreathingIndex = mapBreathingIndex(json, root, product, "fiveDayBreathingIndex"))
                is Product.FifteenDayBreathingIndex          -> data.copy(fifteenDayBreathingIndex = mapBreathingIndex(json, root, product, "fifteenDayBreathingIndex"))
                is Product.FiveDayCognitiveHealthForecast    -> data.copy(fiveDayCognitiveHealthForecast = mapCognitiveHealth(json, root, product, "fiveDayCognitiveHealthForecast"))
                is Product.FifteenDayCognitiveHealthForecast -> data.copy(fifteenDayCognitiveHealthForecast = mapCognitiveHealth(json, root, product, "fifteenDayCognitiveHealthForecast"))
                is Product.FifteenDayPollenIndex             -> data.copy(fifteenDayPollenIndex = mapFiveDayPollenIndex(json, root, product, "fifteenDayPollenIndex"))
                is Product.AlmanacDaily                      -> data.copy(almanacDaily = mapAlmanacDaily(json, root, product))
                is Product.FifteenDayDrySkin                 -> data.copy(fifteenDayDrySkin = mapDrySkinIndex(json, root))
                is Product.FifteenDayIntradayForecast        -> data.copy(fifteenDayIntradayForecast = mapIntradayForecast(json, root))
                is Product.AirportDelays                     -> data.copy(airportDelays = mapAirportDelays(json, root, product))
                is Product.PollenObservations               -> data.copy(pollenObservations = mapPollenObservations(json, root, product))
                is Product.FluHistoricalYear                -> data.copy(fluHistoricalYear = mapFluHistorical(json, root, product))
                is Product.ProbabilisticSnowfallTimespan3Day -> data.copy(probabilisticSnowfallTimespan3Day = mapProbabilisticSnowfall(json, root))
                is Product.UvDaypartIndex                   -> data.copy(uvDaypartIndex = mapUvDaypartIndex(json, root, product))
                is Product.HourlyDrySkin                    -> data.copy(hourlyDrySkin = mapHourlyDrySkin(json, root))
                is Product.HourlyUvIndex                    -> data.copy(hourlyUvIndex = mapHourlyUvIndex(json, root))
                is Product.CurrentObservationsRaw          -> data.copy(currentObservationsRaw = mapRawBody(json, root, product, "currentObservationsRaw"))
                is Product.HourlyForecastRaw               -> data.copy(hourlyForecastRaw = mapRawBody(json, root, product, "hourlyForecastRaw"))
                is Product.DailyForecastRaw                -> data.copy(dailyForecastRaw = mapRawBody(json, root, product, "dailyForecastRaw"))
                is Product.AlertHeadlinesFull              -> data.copy(alertHeadlinesFull = mapAlertHeadlinesFull(json, root))
                is Product.AlertDetail                     -> data.copy(alertDetail = mapAlertDetail(json, root, product))
                is Product.TidesForecast3Day                -> data.copy(tidesForecast3Day = mapTidesForecast(json, root, product))
            }
        }
        // Holds one mapped field per requested product, built up through the successive copies
        // above.
        return data
    }

}
