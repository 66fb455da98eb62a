/*
 * Fetches the cultural-moments ad configuration and pairs it with the Airlock manager stream for
 * the planning-moments card; both methods are open so they can be overridden.
 */
package com.weather.Weather.daybreak.cards.planningmoments

import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.airlock.sdk.AirlockManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

open class PlanningMomentsInteractor @Inject constructor(private val adConfigRepo: AdConfigRepo,
                                                    private val configurationStreamProvider: AirlockManagerInteractor) {

    open fun getAd() : Observable<ViewAdConfig> {
        return adConfigRepo.getAdForView(InsightType.CULTURAL_MOMENTS.adFeatureName)
    }

    open fun getData() : Observable<Pair<ViewAdConfig, AirlockManager>> {
        // combineLatest emits nothing until both sources have emitted once, then emits a fresh
        // pair whenever either one emits again.
        return Observable.combineLatest(getAd(), configurationStreamProvider.getAirlockData(),
                BiFunction { adConfig: ViewAdConfig, airlockManager: AirlockManager -> Pair(adConfig, airlockManager) })
    }
}
