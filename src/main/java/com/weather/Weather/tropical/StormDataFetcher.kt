/*
 * Streams the list of active storms: for each current-position response it fetches the projected
 * path of every storm that is not final and gathers the results into one Storms value.
 */
package com.weather.Weather.tropical

import com.weather.baselib.util.parsing.Validation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import javax.inject.Inject

class StormDataFetcher @Inject constructor(private val tropicalRepository: TropicalRepository) {

    /**
     * Responses without advisoryinfo or metadata are dropped here, so the validateNotNull calls
     * below never see null.
     */
    fun stream(): Observable<Storms> = tropicalRepository.stormsCurrentPosition
            .filter { it.advisoryinfo != null && it.metadata != null }
            .flatMap { tropicalObs ->
                val allAdvisoryInfo = Validation.validateNotNull("advisoryinfo", tropicalObs.advisoryinfo)
                val data = Validation.validateNotNull("metadata", tropicalObs.metadata)
                // Removing entries with a null storm_id lets the later storm_id!! go ahead without
                // throwing.
                val currentAdvisoryInfo = allAdvisoryInfo.filter { it?.storm_id != null }

                // Only advisories whose final_advisory is explicitly false pass, so a null flag
                // counts as final. A failed path fetch is logged and turned into an empty stream,
                // which leaves that storm out instead of failing the whole emission. collectInto
                // emits only after every path request completes, in completion order, and no
                // active storms yields Storms with an empty list.
                Observable.fromIterable(currentAdvisoryInfo)
                        .filter { it.final_advisory != null && !it.final_advisory!! }
                        .flatMap { advisoryInfo ->
                            tropicalRepository
                                    .getProjectedPath(advisoryInfo.storm_id!!)
                                    .map { projectedPath ->
                                        val stormData = StormData.fromModel(data, advisoryInfo, projectedPath)
                                        LogUtil.d("NewStormDataFetcher", LoggingMetaTags.TWC_WEATHER_DATA, "Storm data=%s", stormData)
                                        stormData
                                    }
                                    .doOnError { LogUtil.d("NewStormDataFetcher", LoggingMetaTags.TWC_WEATHER_DATA, "Error while parsing storm data, error=%s", it) }
                                    .onErrorResumeNext(Observable.empty())
                        }
                        .collectInto(ArrayList()) { list, stormData -> list.add(stormData) }
                        .flatMapObservable { Observable.just(Storms(it)) }
            }
}
