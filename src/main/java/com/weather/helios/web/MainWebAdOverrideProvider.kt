package com.weather.helios.web

import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments
import com.weather.helios.common.HeliosExperimentFeatures
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Default [WebAdOverrideProvider] backed by the web ad experiment feature.
 * Resolves the active variant payload into a [WebAdOverrideData], or null when no override
 * variant is active or resolution fails.
 *
 * `get()` is non-blocking: it returns the resolved result once the background resolution
 * completes, and null until then.
 *
 * The experiment resolver and exposure sink are injectable; without an exposure sink the
 * exposure is reported through [Experiments].
 */
internal class MainWebAdOverrideProvider(
    private val logger: Logger,
    private val scope: CoroutineScope,
    private val resolveExperiment: suspend () -> MainExperiments.ExperimentResult? = {
        HeliosExperimentFeatures.WebAdPoc.experimentResult()
    },
    private val sendExposure: (() -> Unit)? = null,
) : WebAdOverrideProvider, KoinComponent {
    private val experiments: Experiments by inject()

    // Written by the launched coroutine and read by get() callers on other threads. The Resolved
    // wrapper tells "resolved with no override" apart from "not resolved yet".
    @Volatile private var resolved: Resolved? = null

    private val started = AtomicBoolean(false)

    private suspend fun resolve(): Resolved =
        try {
            val result = resolveExperiment()
            // Exposure is sent whenever a non-blank variant is active, even if its payload is not
            // WebAdOverrideData.
            if (result != null && result.newVariant.isNotBlank()) {
                if (sendExposure != null) {
                    sendExposure.invoke()
                } else {
                    experiments.exposure(HeliosExperimentFeatures.WebAdPoc.name)
                }
            }

            val data = result?.variantPayload as? WebAdOverrideData

            Resolved(data = data)
        } catch (e: CancellationException) {
            // Rethrown so the general catch below does not swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            // Fall back to "no override" on any failure.
            logger.e(
                TAG,
                LoggingMetaTags.ads,
                e,
            ) { "Failed to resolve ${HeliosExperimentFeatures.WebAdPoc.name}" }
            Resolved(data = null)
        }

    override suspend fun get(): WebAdOverrideData? {
        resolved?.let { return it.data }

        // Only the first caller launches resolution. The flag is never reset, so if that coroutine
        // is cancelled, get() keeps returning null.
        if (started.compareAndSet(false, true)) {
            scope.launch {
                resolved = resolve()
            }
        }

        // The call that starts resolution always gets null, even if resolution finishes quickly.
        return null
    }

    class Resolved(
        val data: WebAdOverrideData?,
    )

    private companion object {
        const val TAG = "MainWebAdOverrideProvider"
    }
}
