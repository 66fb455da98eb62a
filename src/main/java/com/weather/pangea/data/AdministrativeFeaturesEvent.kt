/*
 * Pairs a list of features with their administrative level.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public data class AdministrativeFeaturesEvent(val features: List<Feature>, val level: AdministrativeLevel)
