/*
 * Three states the card renders in turn: Loading, then an Error or Results.
 */
package com.weather.Weather.watsonmoments.map

sealed class WatsonRadarViewState {
    object Loading : WatsonRadarViewState()

    data class Error(val error: Throwable) : WatsonRadarViewState()

    data class Results(val data: WatsonRadarData) : WatsonRadarViewState()
}
