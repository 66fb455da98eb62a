package com.weather.corgikit.experiments

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.experiments.Experiments
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Default [ReopenGraceSecondsProvider] for `launch-main`.
 *
 * Reads the [MainFeatures.leReopenGracePeriod] experiment result on every call
 * and resolves the grace period in seconds from its variant payload.
 */
class MainReopenGraceSecondsProvider(
    private val logger: Logger,
) : ReopenGraceSecondsProvider, KoinComponent {
    /**
     * Koin's inject() is lazy, so Experiments is looked up on first access, not when the provider
     * is constructed.
     */
    private val experiments: Experiments by inject()

    /**
     * Built once per provider instance, on the first get().
     */
    private val exposure: ReopenGraceExposure by lazy { ReopenGraceExposure(logger, experiments) }

    override suspend fun get(): Int {
        // May be null; every read below uses a safe call.
        val gate = MainFeatures.leReopenGracePeriod.experimentResult()
        // Records the exposure when the user is bucketed, before resolving the seconds.
        exposure.exposeIfBucketed(gate)
        // A null result passes a null payload, so the seconds come from
        // resolveReopenGraceSeconds's handling of null.
        val resolved = resolveReopenGraceSeconds(payload = gate?.variantPayload)
        logger.d(TAG, LoggingMetaTags.experiments) {
            "get() - newVariant=${gate?.newVariant}, variantPayload=${gate?.variantPayload}, " +
                "resolved graceSeconds=$resolved"
        }
        return resolved
    }

    companion object {
        private const val TAG = "MainReopenGraceSecondsProvider"
    }
}
