package com.weather.Weather.daybreak.cards.news

import io.reactivex.Observable

/**
 * Source of news as a stream of loading, error and result states.
 */
interface NewsRepository {
    fun provideNews() : Observable<NewsState>
}
