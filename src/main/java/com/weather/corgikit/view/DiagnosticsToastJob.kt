package com.weather.corgikit.view

import android.content.Context

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository

/**
 * Collects the diagnostics flow, keeping only enabled-state emissions, and shows the
 * diagnostics toast for each of them.
 */
internal class DiagnosticsToastJob(
    private val diagnosticsRepository: DiagnosticsRepository,
    private val activity: CorgiActivity,
    private val context: Context,
) {
    /**
     * Suspends while the repository flow keeps emitting; cancel the calling coroutine to stop the
     * toasts.
     */
    suspend operator fun invoke() {
        EnabledDiagnosticsFlow(diagnosticsRepository.flow())
            .collect(DiagnosticsToastCollector(activity, context))
    }
}
