/*
 * Serializable rollout state for one entry, defaulting to -1, off, and no calculated value.
 */
package com.weather.corgikit.staticassets.features.rollout

import kotlinx.serialization.Serializable

@Serializable
data class RolloutModel(
    val previousRollout: Int = -1,
    val on: Boolean = false,
    val calculated: Int? = null
)
