/*
 * Combines weather, the active location, an ad config and map product times into a stream of
 * WatsonData for the Watson moments card. Bus events push values into replaying subjects, and each
 * weather update also starts a fetch of map product times for the layer named by the string
 * provider. setup registers with the bus so those events arrive, and tearDown unregisters. getData
 * merges the latest value of all four sources, subscribing on the io scheduler and delivering on
 * main.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.map.dal.VectorMapsProductInfoFetcher
import com.weather.Weather.map.dal.VectorMapsProductTimes
import com.weather.dal2.TwcDataServer
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

open class WatsonInteractor @Inject constructor(
    private val bus: TwcBus,
    private val schedulerProvider: SchedulerProvider,
    private val adConfigRepo: AdConfigRepo,
    private val locationManager: LocationManager,
    private val stringProvider: WatsonStringProvider) {

    /**
     * BehaviorSubject replays its latest value, so a subscriber that arrives after the events
     * still gets them. toSerialized orders onNext calls coming from the bus and from fetch
     * callbacks on different threads.
     */
    private val weatherForLocationSubject: Subject<WeatherForLocation> = BehaviorSubject.create<WeatherForLocation>().toSerialized()
    private val currentLocationSubject: Subject<SavedLocation> = BehaviorSubject.create<SavedLocation>().toSerialized()
    private val mapProductAvailableTimesSubject: Subject<VectorMapsProductTimes> = BehaviorSubject.create<VectorMapsProductTimes>().toSerialized()

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
    }

    /**
     * Each weather update both publishes the weather and requests fresh map times, so the map
     * times stay tied to the latest weather.
     */
    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {

        LogUtil.d("WatsonInteractor", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "Got WeatherForLocation: $weather")
        weatherForLocationSubject.onNext(weather)

        fetchProductInfo(stringProvider.provideMapLayer())
    }

    @Subscribe
    fun onLocationChange(change: LocationChange) {
        val location = change.location
        // Changes without the ACTIVE flag, or without a location, are dropped and leave the last
        // location in place.
        if (change.flags.contains(LocationChange.Flags.ACTIVE) && location != null) {
            currentLocationSubject.onNext(location)
        }
    }

    fun getData(): Observable<WatsonData> {
        // Seeds the location subject so the combined stream need not wait for a LocationChange. If
        // there is no current location, it waits for one.
        locationManager.currentLocation?.let {
            currentLocationSubject.onNext(it)
        }

        // combineLatest emits nothing until every source has produced a value, then emits a new
        // WatsonData whenever any source emits. For example, no card data appears until a map
        // fetch has completed.
        return Observable.combineLatest(weatherForLocationSubject,
            currentLocationSubject,
            getAdConfig(),
            mapProductAvailableTimesSubject,
            Function4<WeatherForLocation, SavedLocation, ViewAdConfig, VectorMapsProductTimes, WatsonData> {
                    state: WeatherForLocation, savedLocation: SavedLocation, viewAdConfig: ViewAdConfig, timeSliceList: VectorMapsProductTimes ->
                handleData(state, savedLocation, viewAdConfig, timeSliceList)
            }
        ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    fun handleData(state: WeatherForLocation, savedLocation: SavedLocation, adConfig: ViewAdConfig, timeSliceList: VectorMapsProductTimes): WatsonData =
        WatsonData(state, savedLocation, adConfig, timeSliceList)

    open fun getAdConfig(): Observable<ViewAdConfig> = adConfigRepo.getAdForView("AdsConfiguration.weather.card.wm")

    private fun fetchProductInfo(layer: String) {
        // A new fetcher is built for every weather update, and each completed fetch replaces the
        // map times in the subject.
        VectorMapsProductInfoFetcher("https://api.weather.com/v2/vector-api/products", TwcDataServer.getV3ApiKey())
            .fetch(layer, object : VectorMapsProductInfoFetcher.VectorProductCallback {
                override fun onCompletion(productTimeSlices: VectorMapsProductTimes) {
                    mapProductAvailableTimesSubject.onNext(productTimeSlices)
                }

                override fun onError(throwable: Throwable, userData: Any) {
                    // errors are ignored; the map times stream simply keeps its last value
                }
            })
    }

    companion object
}
