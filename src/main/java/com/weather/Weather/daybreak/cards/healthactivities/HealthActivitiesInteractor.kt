/*
 * Builds the health activities card's stream of config and data pairs by combining an ad config,
 * the card index configuration, a cold & flu availability flag and the latest lifestyle and cold &
 * flu facades. The facades reach the class through event bus handlers, which push either Success
 * or Error into two BehaviorSubjects. setup must run before bus events can reach those subjects,
 * and tearDown stops them. handleData turns any Error into a null field, so consumers only see a
 * facade or its absence.
 */
package com.weather.Weather.daybreak.cards.healthactivities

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

open class HealthActivitiesInteractor @Inject constructor(private val adConfigRepo: AdConfigRepo,
                                                          private val configHandler: HealthActivitiesConfigHandler,
                                                          private val requestHandler: ColdFluRequestHandler,
                                                          private val bus: TwcBus) {

    /**
     * Starts with an Error so that combineLatest in getData has a value from this source before
     * any lifestyle event arrives. toSerialized makes onNext calls from bus handlers on different
     * threads safe to interleave.
     */
    private val lifeStyleFacadeSubject: Subject<WeatherData<LifeStyleComboFacadeBundle>>
            = BehaviorSubject
            .createDefault<WeatherData<LifeStyleComboFacadeBundle>>(WeatherData.Error("Default empty lifestyle"))
            .toSerialized()

    /**
     * Has the same Error default and serialization as the lifestyle subject, for the same reasons.
     */
    private val coldFluFacadeSubject: Subject<WeatherData<FluFacade>> =
            BehaviorSubject
                    .createDefault<WeatherData<FluFacade>>(WeatherData.Error("Default empty cold & flu"))
                    .toSerialized()

    fun getAd(): Observable<ViewAdConfig> {
        return adConfigRepo.getAdForView(AD_HEALTH_ACTIVITIES)
    }

    open fun getData(): Observable<Pair<HealthActivitiesConfig, HealthActivitiesData>> {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "getData")

        // Emits only after all five sources have emitted once, then again whenever any one emits.
        // For example, a new FluFacade from the bus re-emits with the last ad, configuration,
        // availability flag and lifestyle value.
        return Observable.combineLatest(
                getAd(),
                configHandler.getIndexConfiguration(),
                requestHandler.requestColdFluData(),
                lifeStyleFacadeSubject,
                coldFluFacadeSubject,
                Function5(::handleData))
    }

    @Subscribe fun onReceiveColdFluData(fluFacade: FluFacade) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Received Cold & Flu facade from the bus")
        coldFluFacadeSubject.onNext(WeatherData.Success(fluFacade))
    }

    /**
     * Replaces any earlier facade, so a later unavailable event clears cold & flu data that was
     * already shown.
     */
    @Subscribe fun onReceiveColdFluData(noDataState: FluFacadeUnavailableEvent) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Received FluFacadeUnavailableEvent from the bus")
        coldFluFacadeSubject.onNext(WeatherData.Error("Cold & Flu data unavailable"))
    }

    @Subscribe fun onReceiveLifeStyleData(lifeStyleComboFacadeBundle: LifeStyleComboFacadeBundle) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Received LifeStyle facade from the bus")
        lifeStyleFacadeSubject.onNext(WeatherData.Success(lifeStyleComboFacadeBundle))
    }

    /**
     * Replaces any earlier lifestyle bundle with an Error, which handleData then reports as null.
     */
    @Subscribe fun onReceiveLifeStyleData(noDataState: LifeStyleComboUnavailableEvent) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Received LifeStyleComboUnavailableEvent from the bus")
        lifeStyleFacadeSubject.onNext(WeatherData.Error("LifeStyle data unavailable"))
    }

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
    }

    /**
     * A Success is unwrapped to its data, and any other WeatherData becomes null. An Error
     * therefore looks the same as the initial default.
     */
    private fun handleData(adData: ViewAdConfig,
                           cardIndexListConfig: List<Feature>,
                           isColdFluAvailable: Boolean,
                           lifeStyleData: WeatherData<LifeStyleComboFacadeBundle>,
                           coldFluData: WeatherData<FluFacade>)
            : Pair<HealthActivitiesConfig, HealthActivitiesData> =
            HealthActivitiesConfig(adData, cardIndexListConfig, isColdFluAvailable) to
                    HealthActivitiesData(lifeStyleFacade = (lifeStyleData as? WeatherData.Success)?.data, coldFluFacade = (coldFluData as? WeatherData.Success)?.data)

    companion object {
        private const val LOG_TAG = "HealthActivitiesInteractor"
        private const val AD_HEALTH_ACTIVITIES = "AdsConfiguration.weather.card.lifestyle"
    }
}
