/*
 * Carries an experiment's type tag, a header-bidding flag and a bandwidth threshold, each
 * defaulted so JSON may omit it.
 */
package com.weather.helios.core

import com.squareup.moshi.JsonClass
import com.weather.experiments.ExperimentData

@JsonClass(generateAdapter = true)
data class LowBandwidthHeaderBiddingExpData(

    override val type: String = TYPE,
    val headerBidding: Boolean = true,
    val bandwidthThreshold: Double = 100.0
) : ExperimentData() {
    companion object {
        const val TYPE = "LowBandwidthHeaderBiddingExpData"
    }
}
