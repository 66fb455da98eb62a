/*
 * Waits for the experiments system to leave its initializing state, then turns one feature's
 * variant into a boolean and stores it in a Preferences DataStore. All work happens in onStart,
 * and onStop does nothing.
 */
package com.weather.Weather.startup

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.weather.corgikit.experiments.AmplitudeFeatureFlagProvider
import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.experiments.dnsReadinessFixDataStore
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.experiments.Experiments
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Evaluates the DNS readiness fix experiment at [LifeCycleSubJob.onStart] and persists the
 * resulting on/off decision to the DNS readiness fix data store.
 *
 * If experiments fail to initialize, the fix is written as disabled (absence = disabled).
 */
class DnsReadinessFixFlagSubJob(
    private val logger: Logger
) : LifeCycleSubJob, KoinComponent {

    private val experiments: Experiments by inject()
    private val context: Context by inject()

    /**
     * Lazy, so the injected context is resolved only on the first write.
     */
    private val dnsReadinessFixDataStore by lazy { context.dnsReadinessFixDataStore }

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.experiments) { "onStart - evaluating dns readiness fix rollout gate" }
        // first suspends until the flow emits a state other than Initializing, so onStart does not
        // finish before experiments settle.
        val initialization = experiments.initialization.filterNot { it == Experiments.Initialization.Initializing }.first()
        if (initialization.isInitializationFailed()) {
            logger.w(TAG, LoggingMetaTags.experiments) { "Experiments failed to initialize, disabling fix (absence = disabled)" }
            writeEnabled(false)
            return
        }

        val experimentResult = MainFeatures.dnsReadinessFix.experimentResult()
        // Case-insensitive, so "ON" or "On" enables it; "off", a null result or a null variant all
        // give false.
        val isEnabled = experimentResult?.newVariant?.lowercase() == "on"
        logger.d(TAG, LoggingMetaTags.experiments) {
            "variant=${experimentResult?.newVariant}, isEnabled=$isEnabled"
        }
        writeEnabled(isEnabled)
    }

    override suspend fun onStop() = Unit

    /**
     * Each start overwrites the stored key, so a true saved earlier becomes false when
     * initialization fails or the variant is not "on".
     */
    private suspend fun writeEnabled(isEnabled: Boolean) {
        dnsReadinessFixDataStore.edit { prefs ->
            prefs[AmplitudeFeatureFlagProvider.KEY_ENABLED] = isEnabled
        }
    }

    companion object {
        private const val TAG = "DnsReadinessFixFlagSubJob"
    }
}
