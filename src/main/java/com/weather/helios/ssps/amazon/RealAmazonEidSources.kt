/*
 * Exposes injected lambdas and a signal flow as an AmazonEidSources. Any upstream emission becomes
 * a Unit tick on updates, which starts collecting in scope at once; awaitReady defers to
 * readyAwaiter; currentInputs builds a fresh snapshot. transUnionEnabled is fixed at construction.
 * Subscribers miss ticks emitted before they subscribe.
 */
package com.weather.helios.ssps.amazon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * Production [AmazonEidSources] implementation. Reads each identity input
 * through its provider function whenever [currentInputs] is called.
 */
class RealAmazonEidSources(
    private val liveRampEnvelopeProvider: () -> String?,
    private val liveRampEnvelope25Provider: () -> String?,
    private val uid2TokenProvider: () -> String?,
    private val optableOpenRtbJsonProvider: () -> String?,
    private val transUnionTruAudienceIdProvider: () -> String?,
    private val transUnionEnabled: Boolean,
    private val consentGrantedProvider: () -> Boolean,
    private val readyAwaiter: suspend () -> Unit,
    updateSignals: Flow<*>,
    scope: CoroutineScope,
) : AmazonEidSources {

    // Every upstream signal is reduced to a Unit tick and shared without replay.
    override val updates: SharedFlow<Unit> =
        updateSignals
            .map { }
            .shareIn(scope, SharingStarted.Eagerly, replay = 0)

    /**
     * Suspends as long as readyAwaiter does, and any exception it throws reaches the caller.
     */
    override suspend fun awaitReady() {
        readyAwaiter()
    }

    /**
     * Values are passed by position, so their order must match the AmazonEidInputs constructor;
     * the five String? providers could be swapped without a compile error.
     */
    override fun currentInputs(): AmazonEidInputs = AmazonEidInputs(
        liveRampEnvelopeProvider(),
        liveRampEnvelope25Provider(),
        uid2TokenProvider(),
        optableOpenRtbJsonProvider(),
        transUnionTruAudienceIdProvider(),
        transUnionEnabled,
        consentGrantedProvider(),
    )
}
