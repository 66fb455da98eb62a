/*
 * Experiment payload, read through a Moshi-generated adapter, that carries per-slot web ad
 * overrides, an optional preload order and an optional timeout; every field has a default, so a
 * partial payload still parses.
 */
package com.weather.helios.web

import com.squareup.moshi.JsonClass
import com.weather.experiments.ExperimentData

/** Experiment data overriding web ad slots. */
@JsonClass(generateAdapter = true)
data class WebAdOverrideData(
    override val type: String = TYPE,
    val slots: List<WebAdSlotOverride> = emptyList(),
    val preloadOrder: List<String>? = null,
    /** Web ad timeout in milliseconds; null when not overridden. */
    val webAdTimeoutMs: Int? = null,
) : ExperimentData() {
    companion object {
        const val TYPE = "WebAdOverrideData"
    }
}
