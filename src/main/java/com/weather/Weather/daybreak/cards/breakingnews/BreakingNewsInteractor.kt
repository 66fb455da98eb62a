/*
 * Merges breaking-news states from the repository with the ad config for the breaking spotlight
 * slot into one stream of pairs, beginning with a loading pair.
 */
package com.weather.Weather.daybreak.cards.breakingnews

import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.cards.breakingnews.model.BreakingNewsState
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

open class BreakingNewsInteractor @Inject constructor(
        private val breakingNewsRepository: BreakingNewsRepository,
        private val adconfigRepo: AdConfigRepo,
        private val schedulerProvider: SchedulerProvider
) {
    /**
     * Pairs Loading with ViewAdConfig.NULL so the view gets a full pair before any real data
     * arrives.
     */
    private fun loadingState() = Pair(BreakingNewsState.Loading, ViewAdConfig.NULL)

    open fun getAdConfig(): Observable<ViewAdConfig> =
            adconfigRepo.getAdForView("AdsConfiguration.weather.breaking.spotlight")

    /**
     * combineLatest waits until both sources have emitted, then emits on each new value from
     * either. For example, news A with ad C gives (A, C); news B then gives (B, C). The sources
     * are subscribed on io and results are delivered on main. startWith comes after observeOn, so
     * the loading pair is emitted first on the subscribing thread. An error from either source
     * ends the stream.
     */
    open fun getBreakingNewsData(): Observable<Pair<BreakingNewsState, ViewAdConfig>> =
            Observable.combineLatest(
                    breakingNewsRepository.provideBreakingNews(),
                    getAdConfig(),
                    BiFunction {
                        breakingNewsData: BreakingNewsState, adConfig: ViewAdConfig -> breakingNewsData to adConfig
                    })
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .startWith(loadingState())
}
