/*
 * Contract for a source that streams BreakingNewsState values (loading, error or results) as an
 * Observable.
 */
package com.weather.Weather.daybreak.cards.breakingnews

import com.weather.Weather.daybreak.cards.breakingnews.model.BreakingNewsState

import io.reactivex.Observable

interface BreakingNewsRepository {
    fun provideBreakingNews(): Observable<BreakingNewsState>
}
