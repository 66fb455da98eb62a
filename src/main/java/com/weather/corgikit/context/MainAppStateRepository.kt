package com.weather.corgikit.context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class MainAppStateRepository {

    // Once activated, combines the app state with the diagnostics overrides, validates it and maps it.
    fun <T> flow(mapper: AppState.() -> T): Flow<T> {
        // Each new true restarts the combination; false is filtered out, so it never stops an
        // active one.
        return upstream.filter { it }.flatMapLatest {
            combine(appState, diagnosticRepo.flow()) { base, diagnostics ->
                val stateWithDiagnostics = overrideWithDiagnostics(base, diagnostics)
                applicationValidator.validate(stateWithDiagnostics)
                stateWithDiagnostics.mapper()
            }
        }
    }

    suspend fun awaitActivation(): AppState {
        // Suspends until upstream first emits true, then returns the first validated state with
        // diagnostics overrides applied.
        return upstream.filter { it }.map { flow { this }.first() }.first()
    }
}
