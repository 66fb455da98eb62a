/*
 * Pushes two identifiers into supplied setter callbacks: the mParticle ID, only while the
 * analytics feature is enabled, and the TWCID from successful identity results. observe launches
 * both collectors on the caller's scope. It must run before resend can do anything, because only
 * the TWCID collector fills currentTwcId. Every setter call goes through guarded, so an exception
 * becomes an error log instead of ending its collector.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.identity.TwcIdResult
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Keeps RevenueCat in sync with this device's two identities: the mParticle ID and the TWCID.
 *
 * Both setters are wrapped in the [guarded] error boundary, so a failure while setting an
 * attribute never cancels the observation job.
 *
 * Observe-only: [observe] wires the flows and launches onto the given scope.
 */
class RevenueCatIdAttributes(
    private val featureProvider: FeatureProvider,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider,
    private val twcIdProvider: TwcIdProvider,
    private val logger: Logger,
    private val setTwcIdAttribute: (String) -> Unit,
    private val setMParticleId: (String) -> Unit,
) {

    // Last TWCID received (null after a non-success result), re-sent by resend().
    @Volatile private var currentTwcId: String? = null

    /**
     * Runs [block], containing any failure to a billing-tagged error log. [what] names the
     * attribute being set, for the log message.
     */
    private fun guarded(what: String, block: () -> Unit) {
        // Only Exception is caught, and the catch runs inside onEach, so the flow keeps collecting
        // after a failed set.
        try {
            block()
        } catch (ex: Exception) {
            val billing = LoggingMetaTags.billing
            // The message is built only if at least one adapter's filter accepts an error for this
            // tag and the billing tag, which avoids the work when nothing would log it.
            if (logger.adapters.any { it.filter.e(TAG, billing) }) {
                val message = "error setting $what on revenue cat: $ex"
                for (adapter in logger.adapters) {
                    // The filter is checked again for each adapter, so only adapters that accept
                    // the entry receive it.
                    if (adapter.filter.e(TAG, billing)) {
                        adapter.e(TAG, billing.distinct(), ex, message)
                    }
                }
            }
        }
    }

    private fun send(twcId: String) =
        guarded("twcID attribute") { setTwcIdAttribute(twcId) }

    /** Start observing. Launches the TWCID and mParticle collectors onto [scope]. */
    fun observe(scope: CoroutineScope) {
        // distinctUntilChanged so an unchanged id never re-syncs.
        featureProvider.feature(AnalyticsFeatureKey)
            .map { it.isOn }
            .distinctUntilChanged()
            .flatMapLatest { enabled ->
                if (enabled) analyticsIdentifierProvider.mParticleIdFlow else flowOf(null)
            }
            .filterNotNull()
            .filter { !it.isNullOrEmpty() }
            .distinctUntilChanged()
            .onEach { id -> guarded("mParticle ID") { setMParticleId(id) } }
            .launchIn(scope)

        // currentTwcId is updated from every result before filtering, so a non-success result
        // clears it and resend then does nothing. A send happens only for a success whose id
        // differs from the previous success. For example, Success(a), Failure, Success(a) sends a
        // once, and currentTwcId ends as a.
        twcIdProvider.twcId
            .onEach { currentTwcId = (it as? TwcIdResult.Success)?.twcId }
            .filterIsInstance<TwcIdResult.Success>()
            .map { it.twcId }
            .distinctUntilChanged()
            .onEach { send(it) }
            .launchIn(scope)
    }

    /** Re-push the current TWCID, if one is held. No-op until an id has been received. */
    fun resend() {
        // This skips the distinctUntilChanged in observe, so it sends again even an id that was
        // already sent.
        currentTwcId?.let { send(it) }
    }

    private companion object {
        const val TAG = "RevenueCatIdAttributes"
        const val MISSING_ID = "0"
    }
}
