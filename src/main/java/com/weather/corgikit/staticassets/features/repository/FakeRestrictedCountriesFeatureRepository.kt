/*
 * Implementation of RestrictedCountriesFeatureRepository that exposes the StateFlow passed to its
 * constructor, unchanged.
 */
package com.weather.corgikit.staticassets.features.repository

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.StateFlow

class FakeRestrictedCountriesFeatureRepository(
    override val restrictedCountries: StateFlow<ImmutableMap<String, List<String>>>,
) : RestrictedCountriesFeatureRepository
