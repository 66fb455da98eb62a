/*
 * Moshi-serializable experiment data whose type "no-data" marks an absent payload.
 */
package com.weather.experiments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoExperimentData(override val type: String = "no-data") : ExperimentData()
