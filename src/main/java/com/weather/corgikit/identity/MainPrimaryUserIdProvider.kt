package com.weather.corgikit.identity

import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withTimeoutOrNull

/**
 * [PrimaryUserIdProvider] implementation that selects the primary user identifier based on the
 * analytics configuration.
 *
 * Precedence is determined by the [AnalyticsConfig] flags:
 *
 * First choice comes from [AnalyticsConfig.isTwcIdPrimaryIdentifierEnabled].
 * - When **true** the twcId is primary. If it is unavailable and [AnalyticsConfig.mParticleEnabled]
 *   is true, the mParticle id is used instead.
 * - When **false** the mParticle id is used, provided [AnalyticsConfig.mParticleEnabled] is true.
 *
 * At least one of  [AnalyticsConfig.isTwcIdPrimaryIdentifierEnabled] or
 * [AnalyticsConfig.mParticleEnabled] should be true.  If both are false then the
 * primary identifier will be null.
 *
 * [primaryIdFlow] re-selects the source whenever the analytics configuration changes, so the
 * emitted id switches between the twcId and the mParticle id accordingly.
 */
class MainPrimaryUserIdProvider(
    private val featureProvider: FeatureProvider,
    private val twcIdProvider: TwcIdProvider,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider,
    private val logger: Logger,
) : PrimaryUserIdProvider {

    /**
     * The id sources that matter for [primaryIdFlow]. [distinctUntilChanged] on the resulting Flow
     * compares the sources directly: a change that does not affect either flag will not switch the id.
     */
    internal data class Source(
        val twcIdPrimary: Boolean,
        val mParticleFallback: Boolean,
    )

    /**
     * The final distinctUntilChanged hides a source switch that yields the same id, e.g. a
     * twcId-primary stream already falling back to mParticle id "abc", then a switch to mParticle
     * primary that emits "abc" again.
     */
    override val primaryIdFlow: Flow<String?> =
        featureProvider.feature(AnalyticsFeatureKey)
            .map { it.config.toSource() }
            .distinctUntilChanged()
            .transformLatest { source ->
                warnIfUnreachable(source)
                // transformLatest cancels the previous id stream when the config changes, so ids
                // from the old source stop being emitted.
                emitAll(
                    if (source.twcIdPrimary) {
                        twcIds(mParticleFallback = source.mParticleFallback)
                    } else {
                        mParticleIds()
                    },
                )
            }
            .distinctUntilChanged()

    override suspend fun getPrimaryId(): String? {
        // Reads the config once; unlike primaryIdFlow, later config changes do not affect this
        // call.
        val source = featureProvider.featureNow(AnalyticsFeatureKey).config.toSource()
        warnIfUnreachable(source)

        /** Reads the (bounded) mParticle id; `null` when mParticle is disabled. */
        val mParticleId: suspend () -> String? = {
            if (source.mParticleFallback) mParticleIdOrNull() else null
        }

        // With mParticle disabled as well, this returns null.
        return if (!source.twcIdPrimary) {
            // mParticle is primary.
            mParticleId.invoke()
        } else {
            // mParticle is read only when no usable twcId was found.
            twcIdOrNull() ?: mParticleId.invoke()
        }
    }

    /** One-shot twcId read; `null` when twcId resolution is disabled. */
    private suspend fun twcIdOrNull(): String? {
        // Returns without collecting the twcId flow when resolution is disabled.
        if (!twcIdProvider.isResolveEnabled()) return null
        // Takes the first result that is not Loading; a Pending result ends the wait here and
        // yields null, so the mParticle fallback applies.
        return (twcIdProvider.twcId.first { it !is TwcIdResult.Loading } as? TwcIdResult.Success)
            ?.twcId
            ?.normalized()
    }

    /**
     * Streams `twcId ?: mParticleId ?: null` for the twcId-primary case.
     * Loading and Pending results are skipped.
     */
    internal fun twcIds(mParticleFallback: Boolean): Flow<String?> =
        twcIdProvider.twcId
            .filter { it !is TwcIdResult.Loading && it !is TwcIdResult.Pending }
            .transformLatest { result ->
                val twcId = (result as? TwcIdResult.Success)?.twcId?.normalized()
                // A new twcId result cancels any mParticle stream started as a fallback for the
                // previous result.
                emitAll(
                    when {
                        // Empty and "0" ids were normalized to null above, so they fall through to
                        // the fallback.
                        twcId != null -> flowOf(twcId)
                        mParticleFallback -> mParticleIds()
                        else -> flowOf(null)
                    },
                )
            }

    private val warnedUnreachable = AtomicBoolean(false)
    /**
     * Warns once about the unreachable configuration: twcId is primary, mParticle is disabled
     * and twcId resolution is disabled.
     */
    internal suspend fun warnIfUnreachable(source: Source) {
        // Only the twcId-primary case without mParticle fallback is checked; every other
        // combination returns without a warning.
        if(!source.twcIdPrimary || source.mParticleFallback) return
        // Checking isResolveEnabled first means the flag only flips when the warning is actually
        // logged; compareAndSet keeps it to one warning per instance even with concurrent callers.
        if (!twcIdProvider.isResolveEnabled() && warnedUnreachable.compareAndSet(false, true)) {
            logger.w(TAG, LoggingMetaTags.analytics) {
                "primary id is the twcID but twcID resolution and mParticle are both disabled: there will be no primary id"
            }
        }
    }

    /** One-shot mParticle read (bounded), normalized; `null` on timeout / empty / unknown. */
    internal suspend fun mParticleIdOrNull(): String? =
        withTimeoutOrNull(MPARTICLE_ID_TIMEOUT) {
            analyticsIdentifierProvider.getMParticleId().normalized()
        }

    /**
     * Streams mParticle ids, normalized; a missing id is emitted as null.
     */
    internal fun mParticleIds(): Flow<String?> =
        analyticsIdentifierProvider.mParticleIdFlow
            .map { it.normalized() }

    /**
     * Unifies an empty id and [MISSING_ID] into `null`.
     */
    internal fun String?.normalized(): String? = this?.takeIf { it.isNotEmpty() && it != MISSING_ID }

    /**
     * Projects the two id-selection flags out of [this] [AnalyticsConfig].
     */
    internal fun AnalyticsConfig.toSource() =
        Source(
            twcIdPrimary = isTwcIdPrimaryIdentifierEnabled,
            mParticleFallback = mParticleEnabled,
        )

    private companion object {
        const val TAG = "PrimaryUserIdProvider"

        /**
         * How long to wait for the (async, SDK-emitted) mParticle id before treating it as absent.
         */
        val MPARTICLE_ID_TIMEOUT = 1.seconds

        /** Value treated as a missing mParticle id. */
        const val MISSING_ID = "0"
    }
}
