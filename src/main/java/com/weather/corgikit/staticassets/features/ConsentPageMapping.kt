/*
 * Holds one consent string paired with a page key, serializable through kotlinx.serialization.
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.Serializable

@Serializable
data class ConsentPageMapping(
    val consent: String,
    val pageKey: String
)
