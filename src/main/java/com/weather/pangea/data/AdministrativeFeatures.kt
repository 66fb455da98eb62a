/*
 * Holds features grouped by administrative levels zero through four. Each list is empty unless a
 * value is given.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public data class AdministrativeFeatures(
    val level0: List<Feature> = listOf(),
    val level1: List<Feature> = listOf(),
    val level2: List<Feature> = listOf(),
    val level3: List<Feature> = listOf(),
    val level4: List<Feature> = listOf(),
)
