/*
 * Implements DiagnosticsRepository with fixed data. Initialization, writes and the kill-switch
 * reconcile do nothing, while both reads return a new Diagnostics(true).
 */
package com.weather.corgikit.di

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object PreviewDiagnosticsRepository : DiagnosticsRepository {
    override suspend fun initialize() {
    }

    override suspend fun write(updater: (Diagnostics) -> Diagnostics) {
    }

    override suspend fun reconcileAdsTestModeWithKillSwitch(isAdsTestModeInProdEnabled: Boolean) {
    }

    override fun flow(): Flow<Diagnostics> {
        // This is a cold flow, so each collector gets exactly one Diagnostics(true) and then the
        // flow completes. Because write is empty, the value never changes.
        return flow {
            emit(Diagnostics(true))
        }
    }

    override fun snapshot(): Diagnostics {
        return Diagnostics(true)
    }
}
