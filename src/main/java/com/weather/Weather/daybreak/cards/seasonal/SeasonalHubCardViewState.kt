/*
 * Models the three states the presenter renders: loading, results with index list and ad config,
 * or an error carrying its cause.
 */
package com.weather.Weather.daybreak.cards.seasonal

import com.weather.android.daybreak.model.SeasonalHubIndex
import com.weather.Weather.daybreak.model.ViewAdConfig

sealed class SeasonalHubCardViewState {
    object Loading : SeasonalHubCardViewState()

    data class Results(val indexList: List<SeasonalHubIndex>,
                       val adConfig: ViewAdConfig) : SeasonalHubCardViewState()

    data class Error(val error: Throwable) : SeasonalHubCardViewState()
}
