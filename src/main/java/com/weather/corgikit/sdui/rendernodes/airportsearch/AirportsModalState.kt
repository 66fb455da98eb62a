/*
 * Immutable snapshot of the airport search modal: the search text, four result lists, loading and
 * location flags, and the current ModalState.
 */
package com.weather.corgikit.sdui.rendernodes.airportsearch

/**
 * The defaults describe an empty, idle search.
 */
data class AirportsModalState(
    val hasLocationAccess: Boolean = true,
    val isLoading: Boolean = false,
    val geoIPCountry: String? = null,
    val deviceCountryCode: String? = null,
    val searchText: String = "",
    val searchResults: List<AirportUItem> = emptyList(),
    val recentResults: List<AirportUItem> = emptyList(),
    val nearbyResults: List<AirportUItem> = emptyList(),
    val popularResults: List<AirportUItem> = emptyList(),
    val modalState: ModalState = ModalState.NO_SEARCH
)
