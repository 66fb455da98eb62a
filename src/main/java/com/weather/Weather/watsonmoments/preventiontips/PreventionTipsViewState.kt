package com.weather.Weather.watsonmoments.preventiontips

/**
 * Flu Prevention Tips view state.
 */
sealed class PreventionTipsViewState {
    /**
     * Data is being loaded.
     */
    object Loading : PreventionTipsViewState()

    /**
     * Data could not be loaded.
     */
    data class Error(private val emptyData: WatsonPreventionData) : PreventionTipsViewState()

    /**
     * All the views are updated. Views can be made visible.
     * @param data flu prevention visual data
     */
    data class Results(val data: WatsonPreventionData) : PreventionTipsViewState()

}
