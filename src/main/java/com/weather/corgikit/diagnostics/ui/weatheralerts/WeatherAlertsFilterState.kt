/*
 * Holds the chosen values for seven alert filter categories, each empty by default; the count and
 * emptiness flag are recomputed from the sets on every read.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

data class WeatherAlertsFilterState(
    val selectedSeverities: Set<String> = emptySet(),
    val selectedEventTypes: Set<String> = emptySet(),
    val selectedStates: Set<String> = emptySet(),
    val selectedUrgencies: Set<String> = emptySet(),
    val selectedCertainties: Set<String> = emptySet(),
    val selectedSignificances: Set<String> = emptySet(),
    val selectedResponseTypes: Set<String> = emptySet(),
) {
    /**
     * Counts selected values, not categories: two severities plus one state gives 3.
     */
    val activeFilterCount: Int
        get() = selectedSeverities.size +
            selectedEventTypes.size +
            selectedStates.size +
            selectedUrgencies.size +
            selectedCertainties.size +
            selectedSignificances.size +
            selectedResponseTypes.size

    val isEmpty: Boolean
        get() = activeFilterCount == 0
}
