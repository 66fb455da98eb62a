/*
 * Experiment payload carrying an optional ad refresh interval in seconds. Both fields have
 * defaults, so JSON may omit either.
 */
package com.weather.helios.adserver.banner.refresh

import com.squareup.moshi.JsonClass
import com.weather.experiments.ExperimentData

@JsonClass(generateAdapter = true)
data class AdRefreshIntervalData(
    override val type: String = TYPE,
    val refreshSeconds: Long? = null,
) : ExperimentData() {
    companion object {
        const val TYPE = "AdRefreshIntervalData"
    }
}
