/*
 * Holds an optional experiment name and variant, both defaulting to null.
 */
package com.weather.corgikit.growthbook

data class Experiment(
    val name: String? = null,
    val variant: String? = null,
)
