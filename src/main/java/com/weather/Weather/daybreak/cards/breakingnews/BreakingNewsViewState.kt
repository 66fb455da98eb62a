/*
 * Defines the breaking-news card's view states: loading, a failure carrying its Throwable, or
 * loaded data paired with its ad configuration.
 */
package com.weather.Weather.daybreak.cards.breakingnews

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.news.provider.BreakingNewsData

sealed class BreakingNewsViewState {
    object Loading : BreakingNewsViewState()
    data class Error(val error: Throwable) : BreakingNewsViewState()
    data class Results(val data: BreakingNewsData, val adConfig: ViewAdConfig) : BreakingNewsViewState()
}
