/*
 * Gathers the inputs of the flu card, namely weather updates and active-location changes from the
 * event bus, the card's ad configuration and map product times, and merges their latest values
 * into WatsonData. Bus handlers and the map fetch callback push into three BehaviorSubjects, and
 * getData combines them with the ad config stream. setup must run before events can arrive, and
 * tearDown stops them. Each weather update also starts a fetch of map product times for the
 * configured layer, and a successful fetch feeds the fourth input.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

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

/**
 * Watson Moment Interactor for the flu card
 */
open class FluInteractor @Inject internal constructor(private val bus: TwcBus,
                                                      private val schedulerProvider: SchedulerProvider,
                                                      private val adConfigRepo: AdConfigRepo,
                                                      private val locationManager: LocationManager,
                                                      private val stringProvider: FluStringProvider) {

    /**
     * BehaviorSubjects replay their latest value to each new subscriber, so a getData call made
     * after events arrived still sees them; toSerialized serializes onNext calls coming from bus
     * handlers and fetch callbacks.
     */
    private val weatherForLocationSubject: Subject<WeatherForLocation> = BehaviorSubject.create<WeatherForLocation>().toSerialized()
    private val currentLocationSubject: Subject<SavedLocation> = BehaviorSubject.create<SavedLocation>().toSerialized()
    private val mapProductAvailableTimesSubject: Subject<VectorMapsProductTimes> = BehaviorSubject.create<VectorMapsProductTimes>().toSerialized()

    open fun getAdConfig(): Observable<ViewAdConfig> = adConfigRepo.getAdForView("AdsConfiguration.weather.card.wm")

    fun getData(): Observable<WatsonData?> {

        // Push the current location, if any, into the data flow
        locationManager.currentLocation?.let { currentLocationSubject.onNext(it) }

        // combineLatest emits nothing until all four sources have produced a value. After that it
        // emits a new WatsonData whenever any source emits. For example, a second weather update
        // re-emits with the same location, ad config and map times.
        return Observable.combineLatest(
                weatherForLocationSubject,
                currentLocationSubject,
                getAdConfig(),
                mapProductAvailableTimesSubject,
                Function4 { state: WeatherForLocation, savedLocation: SavedLocation, adConfig: ViewAdConfig, timeSliceList: VectorMapsProductTimes ->
                    handleData(state, savedLocation, adConfig, timeSliceList)
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
    }

    fun handleData(state: WeatherForLocation,
                   savedLocation: SavedLocation,
                   adConfig: ViewAdConfig,
                   timeSliceList: VectorMapsProductTimes): WatsonData {
        val watsonData = WatsonData(state, savedLocation, adConfig, timeSliceList)

        return watsonData
    }

    @Subscribe
    fun onLocationChange(change: LocationChange) {
        // Only changes flagged ACTIVE move the card's location, and a change carrying a null
        // location is ignored.
        if (change.flags.contains(LocationChange.Flags.ACTIVE)) {
            change.location?.let {
                currentLocationSubject.onNext(it)
            }
        }
    }

    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "Got WeatherForLocation: $weather")
        weatherForLocationSubject.onNext(weather)

        fetchProductInfo(stringProvider.provideMapLayer())    // Pre load map product info for each new weather update
    }

    /**
     * Without this registration the weather subject never receives a value, so the combined stream
     * from getData never emits.
     */
    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
    }

    /**
     * A new fetcher is built on every weather update. If the first fetch fails, the map-times
     * subject stays empty and getData emits nothing until a later fetch succeeds.
     */
    private fun fetchProductInfo(layer: String) {
        val v3ApiKey: String = TwcDataServer.getV3ApiKey()

        VectorMapsProductInfoFetcher(
                "https://api.vendor.example/v2/vector-api/products",
                v3ApiKey)
            .fetch(layer, object : VectorMapsProductInfoFetcher.VectorProductCallback {
                override fun onError(throwable: Throwable, userData: Any) {
                    // errors are logged and the previous times are kept
                    LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "Map product info fetch failed: $throwable")
                }

                override fun onCompletion(productTimeSlices: VectorMapsProductTimes) {
                    mapProductAvailableTimesSubject.onNext(productTimeSlices)
                }
            })
    }

    companion object {
        private const val LOG_TAG = "WatsonInteractor"
    }
}
