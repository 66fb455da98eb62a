/*
 * Supplies breaking-news state as an Observable, fetching at most once per success and caching the
 * result. The repository registers itself as the fetcher's Receiver. Completion stores the data
 * and pushes a Results state into a replaying subject, and errors push an Error state. After a
 * success, later calls skip the fetch and emit the cached data directly.
 */
package com.weather.Weather.daybreak.cards.breakingnews

import com.weather.Weather.daybreak.cards.breakingnews.model.BreakingNewsState
import com.weather.Weather.news.provider.BreakingNewsData
import com.weather.Weather.news.provider.CachingBreakingNewsDataFetcher
import com.weather.dal2.net.Receiver

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

class DefaultBreakingNewsRepository @Inject constructor(
    private val breakingNewsDataFetcher: CachingBreakingNewsDataFetcher
) : Receiver<BreakingNewsData, String>,
    BreakingNewsRepository {

    @Volatile
    private var cachedData: BreakingNewsData? = null

    /**
     * BehaviorSubject replays the latest state to late subscribers, and toSerialized makes onNext
     * calls from different threads arrive one at a time.
     */
    private val subject: Subject<BreakingNewsState> = BehaviorSubject.create<BreakingNewsState>().toSerialized()

    private fun modelToBreakingNewsState(data: BreakingNewsData): BreakingNewsState =
        BreakingNewsState.Results(data)

    override fun onCompletion(result: BreakingNewsData, userData: String?) {
        cachedData = result
        subject.onNext(modelToBreakingNewsState(result))
    }

    override fun onError(thrown: Throwable, userData: String?) {
        // Emitted with onNext, not onError, so the subject stays open and a later successful fetch
        // can still deliver Results.
        subject.onNext(BreakingNewsState.Error(thrown))
    }

    override fun provideBreakingNews(): Observable<BreakingNewsState> {
        if (cachedData != null) {
            return Observable.fromCallable { modelToBreakingNewsState(cachedData!!) }
        }

        breakingNewsDataFetcher.asyncFetch("breaking", true, this, "breaking")
        return subject
    }

}
