/*
 * Decides whether experiment bucketing may proceed by reading one diagnostics snapshot and calling
 * an injected install check, returning the first failed condition's constant or null.
 */
package com.weather.corgikit.diagnostics.usecases

import com.weather.corgikit.diagnostics.LokiDataRepository
import kotlinx.coroutines.flow.first

class ExperimentBucketingGate(
    private val lokiDataRepository: LokiDataRepository,
    private val isLokiInstalled: () -> Boolean,
) {

    /** Returns the reason bucketing is refused, or null when it is allowed. */
    suspend fun refusal(): String? {
        // Suspends until the flow emits, then uses only that one value.
        val loki = lokiDataRepository.data.first()
        // Diagnostics are checked first, so it returns DiagnosticsDisabled when both conditions
        // fail, and isLokiInstalled runs only when diagnostics are enabled.
        return when {
            !loki.isDiagnosticsEnabled -> DIAGNOSTICS_DISABLED
            !isLokiInstalled() -> LOKI_NOT_INSTALLED
            else -> null
        }
    }

    companion object {
        const val DIAGNOSTICS_DISABLED: String = "DiagnosticsDisabled"
        const val LOKI_NOT_INSTALLED: String = "LokiNotInstalled"
    }
}
