/*
 * Lists two recommended-list states: one for popular airports, and one for past trips shown with
 * airports.
 */
package com.weather.corgikit.sdui.rendernodes.recommended

enum class RecommendedUiState {
    POPULAR_AIRPORTS,
    PAST_TRIPS_AND_AIRPORTS
}
