/*
 * Card states the view renders: loading, populated results, or an error that holds its Throwable.
 */
package com.weather.Weather.watsonmoments.strain

sealed class StrainViewState {
    object Loading : StrainViewState()
    data class Results(
        val title: String,
        val subHeader: String,
        val dialData: List<DialData>,
        val narrativeData: NarrativeData
    ) : StrainViewState()
    data class Error(val error: Throwable) : StrainViewState()
}
