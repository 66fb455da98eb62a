/*
 * Builds the data stream for the health-and-activities card. It combines an ad config, an index
 * feature list and a cold & flu availability flag with two facades that arrive over the event bus.
 * Bus handlers push each facade, or an error when it is unavailable, into serialized behavior
 * subjects. getData then merges their latest values with the three request streams. setup must run
 * before facades can be received and tearDown stops delivery, but the subjects keep their last
 * value across both, so later getData subscribers still see it.
 */
package com.weather.Weather.daybreak.feed.cards.healthactivities

import com.ibm.airlock.common.data.Feature
import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.facade.FluFacade
import com.weather.Weather.facade.FluFacadeUnavailableEvent
import com.weather.Weather.facade.LifeStyleComboFacadeBundle
import com.weather.Weather.facade.LifeStyleComboUnavailableEvent
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.functions.Function5
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import kotlin.Pair

open class HealthActivitiesInteractor @Inject constructor(private val adConfigRepo: AdConfigRepo,
                                                          private val configHandler: HealthActivitiesConfigHandler,
                                                          private val requestHandler: ColdFluRequestHandler,
                                                          private val bus: TwcBus) {

    /**
     * Seeded with an error so combineLatest can emit before any lifestyle event arrives;
     * serialization keeps bus callbacks on different threads from calling onNext at overlapping
     * times.
     */
    private val lifeStyleFacadeSubject: Subject<WeatherData<LifeStyleComboFacadeBundle>> = BehaviorSubject.createDefault(WeatherData.Error("Default empty lifestyle")).toSerialized()
    private val coldFluFacadeSubject: Subject<WeatherData<FluFacade>> = BehaviorSubject.createDefault(WeatherData.Error("Default empty cold & flu")).toSerialized()

    fun getAdConfig(): Observable<ViewAdConfig> {
        return adConfigRepo.getViewAdConfigStream("MainScreen.Health and Activities")
    }

    open fun getData(): Observable<Pair<HealthActivitiesConfig, HealthActivitiesData>> {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "getData")
        val adConfig: Observable<ViewAdConfig> = getAdConfig()
        val indexConfiguration = configHandler.getIndexConfiguration()
        val coldFluData = requestHandler.requestColdFluData()

        // Emits nothing until every one of the five sources has emitted at least once, then emits
        // again whenever any of them changes.
        return Observable.combineLatest(adConfig, indexConfiguration, coldFluData, lifeStyleFacadeSubject, coldFluFacadeSubject,
                Function5<ViewAdConfig, List<Feature>, Boolean, WeatherData<LifeStyleComboFacadeBundle>, WeatherData<FluFacade>, Pair<HealthActivitiesConfig, HealthActivitiesData>>
                { adData, cardIndexListConfig, isColdFluAvailable, lifeStyleData, coldFluData -> handleData(adData, cardIndexListConfig, isColdFluAvailable, lifeStyleData, coldFluData) })
    }

    private fun handleData(adData: ViewAdConfig, cardIndexListConfig: List<Feature>, isColdFluAvailable: Boolean,
                           lifeStyleData: WeatherData<LifeStyleComboFacadeBundle>, coldFluData: WeatherData<FluFacade>): Pair<HealthActivitiesConfig, HealthActivitiesData> {
        val config = HealthActivitiesConfig(adData, cardIndexListConfig, isColdFluAvailable)
        // Only the payloads are passed on; the messages given to WeatherData.Error by the bus
        // handlers are not used here.
        val data = HealthActivitiesData(lifeStyleData.data, coldFluData.data)
        return config to data
    }

    /**
     * Otto dispatches by the posted event's type, so a FluFacade lands here while a
     * FluFacadeUnavailableEvent goes to the overload below.
     */
    @Subscribe
    fun onReceiveColdFluData(fluFacade: FluFacade) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Received Cold & Flu facade from the bus")
        coldFluFacadeSubject.onNext(WeatherData.Success(fluFacade))
    }

    @Subscribe
    fun onReceiveColdFluData(noDataState: FluFacadeUnavailableEvent) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Received FluFacadeUnavailableEvent from the bus")
        coldFluFacadeSubject.onNext(WeatherData.Error("Cold & Flu data unavailable"))
    }

    @Subscribe
    fun onReceiveLifeStyleData(lifeStyleComboFacadeBundle: LifeStyleComboFacadeBundle) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Received LifeStyle facade from the bus")
        lifeStyleFacadeSubject.onNext(WeatherData.Success(lifeStyleComboFacadeBundle))
    }

    @Subscribe
    fun onReceiveLifeStyleData(noDataState: LifeStyleComboUnavailableEvent) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Received LifeStyleComboUnavailableEvent from the bus")
        lifeStyleFacadeSubject.onNext(WeatherData.Error("LifeStyle data unavailable"))
    }

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)

    }

    companion object {
        private const val TAG = "HealthActivitiesInteractor"
    }

}
