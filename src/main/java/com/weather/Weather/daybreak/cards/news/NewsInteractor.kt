package com.weather.Weather.daybreak.cards.news

import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import io.reactivex.Observable
import javax.inject.Inject

open class NewsInteractor @Inject constructor(
    private val newsRepository: NewsRepository,
    private val schedulerProvider: SchedulerProvider) {

    /** Indicates that work is in progress */
    private fun loadingState(): Observable<NewsState.Loading> = Observable.just(NewsState.Loading)

    /** Provide the observable stream that will be listened to for changes */
    open fun getNewsData(): Observable<NewsState> {
        // Loading comes first, on the subscribing thread, because startWith follows observeOn.
        // Repository items then arrive on the main scheduler.
        return newsRepository.provideNews()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .startWith(loadingState())
    }


}
