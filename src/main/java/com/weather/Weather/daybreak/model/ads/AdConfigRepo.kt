package com.weather.Weather.daybreak.model.ads

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.ads2.config.AdSlot
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The ad slots of the daybreak cards, by their configuration name (e.g.
 * "AdsConfiguration.weather.card.daily"). Plain stand-in: this build holds no ad service
 * configuration, so no name has a slot and every card gets ViewAdConfig.NULL (no ad).
 */
@Singleton
open class AdConfigRepo @Inject constructor() {

    /** The slot configured under this name, or null when none is. */
    open fun getAdSlot(name: String): AdSlot? = null

    /** The ad config of this name (emitted once; no slot means ViewAdConfig.NULL). */
    open fun getViewAdConfigStream(name: String): Observable<ViewAdConfig> =
            Observable.just(getAdSlot(name)?.let { ViewAdConfig(true, it.slotName, null, it) } ?: ViewAdConfig.NULL)

    open fun getAdForView(name: String): Observable<ViewAdConfig> = getViewAdConfigStream(name)
}
