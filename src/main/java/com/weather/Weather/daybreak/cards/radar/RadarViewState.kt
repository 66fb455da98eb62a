/*
 * Models the radar card's three display states: Loading, Results with ad config and map path, and
 * Error.
 */
package com.weather.Weather.daybreak.cards.radar

import com.weather.Weather.daybreak.model.ViewAdConfig

sealed class RadarViewState {

    object Loading : RadarViewState()

    data class Results(
        val adConfig: ViewAdConfig,
        val mapPath: String
    ) : RadarViewState()

    data class Error(val error: Throwable) : RadarViewState()
}
