package com.weather.corgikit.diagnostics.ui.weatheralerts

/**
 * Available values of each weather alert facet (severity, event type, state, urgency, certainty,
 * significance and response type), with the number of alerts for each value.
 */
data class WeatherAlertsFacets(
    val availableSeverities: List<String> = emptyList(),
    val availableEventTypes: List<String> = emptyList(),
    val availableStates: List<String> = emptyList(),
    val availableUrgencies: List<String> = emptyList(),
    val availableCertainties: List<String> = emptyList(),
    val availableSignificances: List<String> = emptyList(),
    val availableResponseTypes: List<String> = emptyList(),
    val countsBySeverity: Map<String, Int> = emptyMap(),
    val countsByEventType: Map<String, Int> = emptyMap(),
    val countsByState: Map<String, Int> = emptyMap(),
    val countsByUrgency: Map<String, Int> = emptyMap(),
    val countsByCertainty: Map<String, Int> = emptyMap(),
    val countsBySignificance: Map<String, Int> = emptyMap(),
    val countsByResponseType: Map<String, Int> = emptyMap(),
)
