/*
 * Declares a read-only StateFlow of an immutable map from string keys to string lists.
 */
package com.weather.corgikit.staticassets.features.repository

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.StateFlow

interface RestrictedCountriesFeatureRepository {

    val restrictedCountries: StateFlow<ImmutableMap<String, List<String>>>
}
