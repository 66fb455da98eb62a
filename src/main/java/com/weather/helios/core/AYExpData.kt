/*
 * Experiment data holding an optional Prebid feature, with a Moshi adapter generated for JSON
 * conversion.
 */
package com.weather.helios.core

import com.squareup.moshi.JsonClass
import com.weather.experiments.ExperimentData
import com.weather.helios.ssps.prebid.PrebidFeature

@JsonClass(generateAdapter = true)
data class AYExpData(
    override val type: String = TYPE,
    val prebidFeature: PrebidFeature? = null,
) : ExperimentData() {
    companion object {
        /**
         * Default for type when an instance is built without one.
         */
        const val TYPE = "AYExpData"
    }
}
