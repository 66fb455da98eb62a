/*
 * The three states the details view renders: loading, a list of seasonal indices, or an error
 * carrying its cause.
 */
package com.weather.Weather.daybreak.cards.seasonal.details

import com.weather.android.daybreak.model.SeasonalHubIndex

sealed class SeasonalHubDetailsViewState {
    object Loading : SeasonalHubDetailsViewState()
    data class Results(val indexList: List<SeasonalHubIndex>) : SeasonalHubDetailsViewState()
    data class Error(val error: Throwable) : SeasonalHubDetailsViewState()
}
