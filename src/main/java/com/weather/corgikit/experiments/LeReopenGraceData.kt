/*
 * Carries an optional grace period in seconds for an experiment; type defaults to TYPE, the label
 * registered for polymorphic decoding.
 */
package com.weather.corgikit.experiments

import com.squareup.moshi.JsonClass
import com.weather.experiments.ExperimentData

@JsonClass(generateAdapter = true)
public data class LeReopenGraceData(
    override val type: String = TYPE,
    public val gracePeriodSeconds: Int? = null
) : ExperimentData() {
    companion object {
        public const val TYPE: String = "LeReopenGraceData"
    }
}
