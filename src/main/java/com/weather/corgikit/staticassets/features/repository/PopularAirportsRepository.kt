/*
 * Exposes the popular-airports list from the Airports feature config as a StateFlow. Each config
 * emission is mapped to its airports list.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.Airports
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.PopularAirports
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PopularAirportsRepository(
    featuresRepository: FeaturesRepository,
    scope: CoroutineScope,
) {

    /**
     * Holds an empty list until the first emission. The lambda builds a default Airports.Config()
     * for getConfigOrDefault. The upstream is collected in scope only while there are subscribers.
     */
    val airports: StateFlow<List<PopularAirports>> = featuresRepository.featureFlow<Airports, Airports.Config>()
        .map { it.getConfigOrDefault { Airports.Config() }.airports }
        .stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())
}
