/*
 * Keeps the Amazon ad registration's external user ids in step with the EID sources. Each rebuild
 * maps the sources' current inputs to ids and sets them while holding a mutex. start launches one
 * immediate rebuild plus a collector that rebuilds once updates stop arriving for a second.
 * primeBeforePreload waits for the sources to be ready, then rebuilds directly.
 */
package com.weather.helios.ssps.amazon

import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Drives setExternalUserIds(...) on AmazonAdRegistration.
 *
 * Updates are debounced and each rebuild is serialized via a Mutex.
 */
class AmazonExternalUserIdCollector(
    private val sources: AmazonEidSources,
    private val adRegistration: AmazonAdRegistration,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
    private val scope: CoroutineScope,
) {
    private val setMutex = Mutex()
    private val started = AtomicBoolean(false)

    private suspend fun rebuildAndSet() {
        // Holding the lock keeps the initial, debounced and priming rebuilds from interleaving
        // their read and set.
        setMutex.withLock {
            val ids = AmazonExternalUserIdMapper.build(sources.currentInputs())
            logger.d(TAG, LoggingMetaTags.ads) {
                "Setting ${ids.size} Amazon external user ids: ${ids.map { it.source }}"
            }
            adRegistration.setExternalUserIds(ids)
        }
    }

    /**
     * Waits until the EID sources are ready, then pushes the external user ids
     * so that they are set before ads are preloaded.
     */
    suspend fun primeBeforePreload() {
        // Waiting first keeps the ids from being built out of sources that are not yet ready.
        sources.awaitReady()
        rebuildAndSet()
    }

    fun start() {
        // Only the first call launches coroutines; later calls return without adding a second
        // collector.
        if (!started.compareAndSet(false, true)) return

        // debounce emits nothing until an update arrives and then goes quiet, so the ids are set
        // once up front.
        scope.launch(dispatchers.default) { rebuildAndSet() }

        scope.launch(dispatchers.default) {
            // Updates at 0, 300 and 900 ms give a single rebuild at 1900 ms.
            sources.updates
                .debounce(DEBOUNCE_TIMEOUT_MS.milliseconds)
                .onEach { rebuildAndSet() }
                .collect()
        }
    }

    companion object {
        private const val TAG: String = "AmazonExternalUserIdCollector"
        const val DEBOUNCE_TIMEOUT_MS: Long = 1000L
    }
}
