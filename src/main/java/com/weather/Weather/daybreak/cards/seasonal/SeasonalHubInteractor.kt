/*
 * Turns weather updates posted on the bus into a ranked list of seasonal hub indices and pairs it
 * with the card's ad configuration. Once setup registers the interactor, each update goes from
 * onWeatherDataUpdate into a serialized BehaviorSubject, which is mapped through
 * mapSeasonalHubIndices. seasonalHubDataStream combines that list with the ad stream, so it emits
 * only after both have emitted, and again whenever either changes. The subject replays the latest
 * weather to new subscribers. tearDown unregisters from the bus.
 */
package com.weather.Weather.daybreak.cards.seasonal

import com.squareup.otto.Subscribe
import com.weather.android.daybreak.model.SeasonalHubIndex
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.daybreak.seasonal.SeasonalHubIndexMapper
import com.weather.Weather.daybreak.seasonal.toCelsius
import com.weather.baselib.util.units.Temperature
import com.weather.baselib.util.units.UnitType
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.DrySkinIndex
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.MosquitoIndex
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationMetadata
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class SeasonalHubInteractor @Inject constructor(bus: TwcBus, private val adConfigRepo: AdConfigRepo, private val mapper: SeasonalHubIndexMapper) {
    private val bus: TwcBus = bus
    /**
     * Serializing lets onNext be called from more than one thread without interleaved emissions.
     * This field must be declared before indexListStream and seasonalHubDataStream, because
     * property initializers run top to bottom.
     */
    private val weatherBehaviorSubject: Subject<WeatherForLocation> = BehaviorSubject.create<WeatherForLocation>().toSerialized()

    private val indexListStream: Observable<List<SeasonalHubIndex>> = weatherBehaviorSubject.map { weatherForLocation: WeatherForLocation -> mapSeasonalHubIndices(weatherForLocation) }

    /**
     * getAd() is called once here, during construction, so the card uses a single ad stream for
     * the interactor's lifetime.
     */
    val seasonalHubDataStream: Observable<Pair<List<SeasonalHubIndex>, ViewAdConfig>> = Observable.combineLatest(indexListStream, getAd(), BiFunction { list: List<SeasonalHubIndex>, viewAdConfig: ViewAdConfig ->
        return@BiFunction Pair(list, viewAdConfig)
    })

    /**
     * True selects the fog index and false selects the UV index; the threshold is compared in
     * whatever unit visibility already uses.
     */
    private fun mapFogOrUv(current: CurrentConditions): Boolean {
        return current.visibility < 5
    }

    /**
     * Compares the feels-like temperature in Celsius against 15.5, so 16 °C picks heat and 15.5 °C
     * exactly picks chill. A null converted value counts as 0, which picks chill.
     */
    private fun mapHeatOrChill(current: CurrentConditions, unitType: UnitType): Boolean {
        val celsiusFeel: Temperature = Temperature(current.tempFeelsLike, unitType).toCelsius()
        return (celsiusFeel.value ?: 0) > 15.5
    }

    /**
     * Returns an empty list unless the metadata is the success type and all five weather parts are
     * present. Otherwise it always returns exactly five indices: mosquito, umbrella, and one index
     * from each of the sweat/dry-skin, heat/chill and fog/UV pairs.
     */
    private fun mapSeasonalHubIndices(weather: WeatherForLocation): List<SeasonalHubIndex> {
        LogUtil.d(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices")
        val result: MutableList<SeasonalHubIndex> = ArrayList()
        val metadata: WeatherForLocationMetadata = weather.metadata
        // The smart cast to WeatherForLocationSuccessMetadata is what makes metadata.unitType
        // available below.
        if ((metadata is WeatherForLocationSuccessMetadata)) {
            val current: CurrentConditions? = weather.currentConditions
            if (current == null) {
                LogUtil.w(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices: can't map. WFL metadata=%s, currentConditions is null", metadata)
                return emptyList()
            }
            val hourlies: HourlyForecast? = weather.hourlyForecast
            if (hourlies == null) {
                LogUtil.w(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices: can't map. WFL metadata=%s, hourlyForecast is null", metadata)
                return emptyList()
            }
            val dailies: DailyForecast? = weather.dailyForecast
            if (dailies == null) {
                LogUtil.w(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices: can't map. WFL metadata=%s, dailyForecast is null", metadata)
                return emptyList()
            }
            val mosquitoIndexes: MosquitoIndex? = weather.mosquitoIndex
            if (mosquitoIndexes == null) {
                LogUtil.w(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices: can't map. WFL metadata=%s, mosquitoIndex is null", metadata)
                return emptyList()
            }
            val dryInfo: DrySkinIndex? = weather.drySkinIndex
            if (dryInfo == null) {
                LogUtil.w(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices: can't map. WFL metadata=%s, drySkinIndex is null", metadata)
                return emptyList()
            }
            result.add(mapper.mapMosquito(mosquitoIndexes))
            result.add(mapper.mapUmbrella(current, hourlies, dailies))
            if (mapSweatOrDrySkin(current, metadata.unitType)) {
                result.add(mapper.mapSweat(current, hourlies, dailies, metadata.unitType))
            } else {
                result.add(mapper.mapDrySkin(dryInfo, dailies, metadata.unitType))
            }
            if (mapHeatOrChill(current, metadata.unitType)) {
                result.add(mapper.mapHeat(current, hourlies, dailies, metadata.unitType))
            } else {
                result.add(mapper.mapChill(current, hourlies, dailies, metadata.unitType))
            }
            if (mapFogOrUv(current)) {
                result.add(mapper.mapFog(current, hourlies, metadata.unitType))
            } else {
                result.add(mapper.mapUv(current, hourlies, dailies))
            }
            // Sorts ascending by ratio and then priority, then reverses, giving highest ratio
            // first with ties broken by higher priority. For example, ratios 0.8/p1, 0.3/p5 and
            // 0.8/p2 come out as 0.8/p2, 0.8/p1, 0.3/p5.
            return result.sortedWith(compareBy({ it.ratio }, { it.priority })).reversed()
        } else {
            LogUtil.w(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "mapSeasonalHubIndices: can't map. WFL metadata=%s", metadata)
            return emptyList()
        }
    }

    /**
     * A dew point above 10 °C selects sweat, otherwise dry skin. A null converted value counts as
     * 0, so it falls to dry skin.
     */
    private fun mapSweatOrDrySkin(current: CurrentConditions, unitType: UnitType): Boolean {
        val celsiusDew: Temperature = Temperature(current.temperatureDewPoint, unitType).toCelsius()
        return (celsiusDew.value ?: 0) > 10
    }

    fun getAd(): Observable<ViewAdConfig> = adConfigRepo.getAdForView("AdsConfiguration.weather.card.seasonalhub")

    /**
     * Otto calls this for each posted WeatherForLocation only while the instance is registered
     * through setup.
     */
    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "Got WeatherForLocation: %s", weather)
        weatherBehaviorSubject.onNext(weather)
    }

    /**
     * Must be called before any weather reaches the stream, and balanced by tearDown so the bus
     * stops calling this instance.
     */
    fun setup() {
        bus.register(this)
    }

    fun tearDown() {
        bus.unregister(this)
    }

    companion object {
        private val TAG: String = "SeasonalHubInteractor"
    }
}
