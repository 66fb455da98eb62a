/*
 * Contract for Diagnostics state: observe it as a Flow, read a snapshot, or apply a suspending
 * write that maps the current value to a new one.
 */
package com.weather.corgikit.diagnostics.repository

import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.flow.Flow

interface DiagnosticsRepository {

    fun flow(): Flow<Diagnostics>

    fun snapshot(): Diagnostics

    suspend fun initialize()

    suspend fun write(updater: (Diagnostics) -> Diagnostics)

    suspend fun reconcileAdsTestModeWithKillSwitch(isAdsTestModeInProdEnabled: Boolean)
}
