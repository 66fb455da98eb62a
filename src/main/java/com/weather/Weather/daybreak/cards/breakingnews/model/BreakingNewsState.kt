/*
 * Repository-level breaking-news states: loading, a failure with its Throwable, or fetched data
 * without ad configuration.
 */
package com.weather.Weather.daybreak.cards.breakingnews.model

import com.weather.Weather.news.provider.BreakingNewsData

sealed class BreakingNewsState {
    object Loading : BreakingNewsState()
    data class Error(val error: Throwable) : BreakingNewsState()
    data class Results(val data: BreakingNewsData) : BreakingNewsState()
}
