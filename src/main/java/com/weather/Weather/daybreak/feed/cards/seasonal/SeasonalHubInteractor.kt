/*
 * Turns each weather update into a ranked list of seasonal hub indices and pairs that list with an
 * ad configuration. Weather items are mapped on the computation scheduler. The mapping returns an
 * empty list when the metadata is not a success or any required section is missing. Otherwise it
 * builds five indices, choosing between paired alternatives by thresholds on dew point, feels-like
 * temperature and visibility. seasonalHubDataStream emits whenever either the indices or the ad
 * config changes.
 */
package com.weather.Weather.daybreak.feed.cards.seasonal

import com.weather.android.daybreak.model.SeasonalHubIndex
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.daybreak.seasonal.SeasonalHubIndexMapper
import com.weather.Weather.daybreak.seasonal.toCelsius
import com.weather.baselib.util.units.Temperature
import com.weather.baselib.util.units.UnitType
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationRepo
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.rx.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SeasonalHubInteractor @Inject constructor(private val adConfigRepo: AdConfigRepo,
                                                private val mapper: SeasonalHubIndexMapper,
                                                private val weatherForLocationRepo: WeatherForLocationRepo,
                                                schedulerProvider: SchedulerProvider) {

    /**
     * Defined once per instance. Because map follows observeOn, building the list runs on the
     * computation scheduler, not on the thread that emits weather.
     */
    private val seasonalHubIndexStream = weatherForLocationRepo.getWeatherStream()
            .observeOn(schedulerProvider.computation())
            .map { getSeasonalHubIndices(it) }

    fun getAdConfig(airlockFeature: String): Observable<ViewAdConfig> {
        return adConfigRepo.getViewAdConfigStream(airlockFeature)
    }

    /**
     * Nothing is emitted until both the index stream and the ad config stream have produced at
     * least one value.
     */
    fun seasonalHubDataStream(airlockFeature: String): Observable<Pair<List<SeasonalHubIndex>, ViewAdConfig>> = Observable.combineLatest(
            seasonalHubIndexStream,
            getAdConfig(airlockFeature),
            BiFunction { indices, viewAdConfig ->
                Pair(indices, viewAdConfig)
            }
    )

    private fun getSeasonalHubIndices(weather: WeatherForLocation): List<SeasonalHubIndex> {
        LogUtil.d(tag, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices")

        // Every early return hands back this empty list, so subscribers get an empty result rather
        // than an error.
        val seasonalHubIndices = mutableListOf<SeasonalHubIndex>()
        val metadata = weather.metadata

        // The smart cast to the success type is what makes metadata.unitType available below.
        if (metadata !is WeatherForLocationSuccessMetadata) {
            LogUtil.w(tag, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices: can't map. WFL metadata=%s", metadata)
            return seasonalHubIndices
        }

        val current = weather.currentConditions

        if (current == null) {
            LogUtil.w(tag, LoggingMetaTags.TWC_SEASONAL_HUB, "getSeasonalHubIndices: can't map. WFL metadata=%s, currentConditions is null", metadata)
            return seasonalHubIndices
        }

        val hours = weather.hourlyForecast

        if (hours == null) {
            LogUtil.w(tag, LoggingMetaTags.TWC_SEASONAL_HUB, "getSeasonalHubIndices: can't map. WFL metadata=%s, hourlyForecast is null", metadata)
            return seasonalHubIndices
        }

        val day = weather.dailyForecast

        if (day == null) {
            LogUtil.w(tag, LoggingMetaTags.TWC_SEASONAL_HUB, "getSeasonalHubIndices: can't map. WFL metadata=%s, dailyForecast is null", metadata)
            return seasonalHubIndices
        }

        val mosquitoIndex = weather.mosquitoIndex

        if (mosquitoIndex == null) {
            LogUtil.w(tag, LoggingMetaTags.TWC_SEASONAL_HUB, "getSeasonalHubIndices: can't map. WFL metadata=%s, mosquitoIndex is null", metadata)
            return seasonalHubIndices
        }

        val drySkinIndex = weather.drySkinIndex

        if (drySkinIndex == null) {
            LogUtil.w(tag, LoggingMetaTags.TWC_SEASONAL_HUB, "getSeasonalHubIndices: can't map. WFL metadata=%s, drySkinIndex is null", metadata)
            return seasonalHubIndices
        }

        // Past the null checks the list holds exactly five entries: mosquito, umbrella, sweat or
        // dry skin, heat or chill, and fog or UV.
        seasonalHubIndices.add(mapper.mapMosquito(mosquitoIndex))
        seasonalHubIndices.add(mapper.mapUmbrella(current, hours, day))
        if (mapSweatOrDrySkin(current, metadata.unitType)) {
            seasonalHubIndices.add(mapper.mapSweat(current, hours, day, metadata.unitType))
        } else {
            seasonalHubIndices.add(mapper.mapDrySkin(drySkinIndex, day, metadata.unitType))
        }
        if (mapHeatOrChill(current, metadata.unitType)) {
            seasonalHubIndices.add(mapper.mapHeat(current, hours, day, metadata.unitType))
        } else {
            seasonalHubIndices.add(mapper.mapChill(current, hours, day, metadata.unitType))
        }
        if (mapFogOrUv(current)) {
            seasonalHubIndices.add(mapper.mapFog(current, hours, metadata.unitType))
        } else {
            seasonalHubIndices.add(mapper.mapUv(current, hours, day))
        }
        // The list is sorted ascending by ratio, then by priority, and then reversed, so the
        // highest ratio comes first and ties go to the higher priority. For example, (0.8,1),
        // (0.5,1) and (0.5,2) come out as 0.8, then 0.5 with priority 2, then 0.5 with priority 1.
        return seasonalHubIndices.sortedWith(compareBy({ it.ratio }, { it.priority })).reversed()
    }

    private fun mapFogOrUv(current: CurrentConditions): Boolean {
        // True picks fog over UV. A visibility of 4.9 picks fog, while exactly 5 picks UV.
        return current.visibility < 5
    }

    private fun mapHeatOrChill(current: CurrentConditions, unitType: UnitType): Boolean {
        val temperature = Temperature(current.tempFeelsLike, unitType)
        // The feels-like temperature is compared in Celsius, so 60°F (about 15.6°C) picks heat. A
        // null converted value falls back to 0 and therefore picks chill.
        return (temperature.toCelsius().value ?: 0) > 15.5
    }

    private fun mapSweatOrDrySkin(current: CurrentConditions, unitType: UnitType): Boolean {
        val temperature = Temperature(current.temperatureDewPoint, unitType)
        // A dew point above 10°C picks sweat over dry skin. A value of exactly 50°F (10°C) or a
        // null value picks dry skin.
        return (temperature.toCelsius().value ?: 0) > 10
    }

    /**
     * The log tag used by every LogUtil call in this class.
     */
    private companion object {
        private const val tag = "SeasonalHubInteractor"
    }
}
