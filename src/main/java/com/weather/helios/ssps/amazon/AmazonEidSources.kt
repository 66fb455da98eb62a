package com.weather.helios.ssps.amazon

import kotlinx.coroutines.flow.SharedFlow

/**
 * Provides the current Amazon EID inputs and signals when they change.
 */
interface AmazonEidSources {
    fun currentInputs(): AmazonEidInputs
    /**
     * Emits Unit only as a change signal; reread currentInputs() afterwards.
     */
    val updates: SharedFlow<Unit>
    suspend fun awaitReady()
}
