package com.weather.Weather.watsonmoments.cdcgraph

import com.weather.Weather.flu.ColdFluHistoryModule

/**
 * View states for the cold and flu graph card on the Watson Details page
 */

sealed class WatsonDetailsCDCGraphViewState {
    /**
     * Data is loading.
     */
    object Loading : WatsonDetailsCDCGraphViewState() {}

    /**
     * There was a problem when attempting to load data
     */
    data class Error(val empty: ColdFluHistoryModule?) : WatsonDetailsCDCGraphViewState()

    /**
     * All results are available
     */
    data class Results(val coldFluHistoryModule: ColdFluHistoryModule?) : WatsonDetailsCDCGraphViewState()
}
