/*
 * Derives the ad refresh override from the AdRefreshIntervalDrift experiment. get() reads the
 * experiment result and records an exposure when a variant is assigned. It then extracts seconds
 * from the variant payload, logs the inputs and the outcome, and returns the value.
 */
package com.weather.helios.adserver.banner.refresh

import com.weather.experiments.Experiments
import com.weather.helios.common.HeliosExperimentFeatures
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainAdRefreshIntervalOverrideProvider(
    private val logger: Logger,
) : AdRefreshIntervalOverrideProvider,
    KoinComponent {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val experiments: Experiments by inject()

    override suspend fun get(): Long? {
        val result = HeliosExperimentFeatures.AdRefreshIntervalDrift.experimentResult()
        // isNullOrBlank is true for a null result, so exposure is logged only for a non-blank
        // variant name.
        if (result?.newVariant.isNullOrBlank().not()) {
            experiments.exposure(HeliosExperimentFeatures.AdRefreshIntervalDrift.name)
        }
        // The result is null when there is no result, when the payload is absent or of another
        // type, or when refreshSeconds is unset.
        val resolved = resolveAdRefreshOverrideSeconds(result?.variantPayload)
        logger.d(
            tag = TAG,
            metaTags = LoggingMetaTags.ads,
            message = { "get() - newVariant=${result?.newVariant}, variantPayload=${result?.variantPayload}, resolved overrideSeconds=$resolved" },
        )
        return resolved
    }

    companion object {
        private const val TAG = "MainAdRefreshIntervalOverrideProvider"
    }
}
