package com.weather.corgikit.diagnostics.ui.experiments

import com.weather.corgikit.diagnostics.api.BucketingVariant
import com.weather.experiments.ServedVariant

/**
 * One experiment as the panel will show it, with how this device lands in it.
 */
internal data class ExperimentRow(
    val key: String,
    val name: String,
    val summary: String,
    val url: String,
    val isEnabled: Boolean,
    val isReadByThisBuild: Boolean,
    val served: ServedVariant?,
    val includedIn: String?,
    val variants: List<BucketingVariant>,
)
