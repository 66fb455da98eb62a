package com.weather.Weather.watsonmoments.allergy.forecast

/**
 * The view states for allergy forecast.
 */
sealed class ForecastViewState {
    object Loading: ForecastViewState()
    object Error: ForecastViewState()
    /**
     * Only Results carries data; Loading and Error are stateless singletons.
     */
    data class Results(val title: String, val subTitle: String): ForecastViewState()
}
