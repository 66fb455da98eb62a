/*
 * Exposes a hot StateFlow mapping country keys to code lists, derived from the features
 * repository's flow for RestrictedCountriesFeature. Emissions that are not fetched from remote are
 * dropped. Accepted emissions map to their config, or a default config, with null entries
 * stripped. The initial value is the default config's map, so readers see defaults until a remote
 * config arrives.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RestrictedCountriesFeature
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Building an instance starts eager collection in the given scope, which runs until that scope is
 * cancelled; data-class equality compares only the repository and the scope.
 */
public data class MainRestrictedCountriesFeatureRepository internal constructor(
    private val featuresRepository: FeaturesRepository,
    private val scope: CoroutineScope,
) : RestrictedCountriesFeatureRepository {

    // Only configs fetched from remote replace the default restricted countries.
    override val restrictedCountries: StateFlow<ImmutableMap<String, List<String>>> = featuresRepository
        .featureFlow<RestrictedCountriesFeature, RestrictedCountriesFeature.Config>()
        .filter { it.feature?.fetchedFromRemote == true }
        .map { it.getConfigOrDefault { RestrictedCountriesFeature.Config() }.restrictedCountries.withoutNulls() }
        .stateIn(scope = scope, SharingStarted.Eagerly, RestrictedCountriesFeature.Config().restrictedCountries.withoutNulls())
}

// The config's JSON map allows null keys and values; a country or list that is null restricts nothing.
private fun ImmutableMap<String?, List<String>?>?.withoutNulls(): ImmutableMap<String, List<String>> =
    orEmpty().entries.mapNotNull { (country, codes) -> if (country != null && codes != null) country to codes else null }
        .toMap().toImmutableMap()
