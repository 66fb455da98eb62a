/*
 * Reports launch type changes to the Helios core service as a LaunchTypeUpdate event carrying a
 * boolean, using the provider's lastStartupType as shared state to suppress repeats.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosEvent

/** Notifies Helios when the startup launch type changes. */
internal class LaunchTypeUpdateListener(
    private val provider: HeliosConfigUpdaterProvider
) : suspend (AppState.StartupLaunchType) -> Unit {

    /**
     * isWarmLaunch is computed before lastStartupType is overwritten, so it sees the previous
     * value; e.g. a first Warm call (null before) emits false, a repeated Warm emits nothing, then
     * Cold emits true.
     */
    override suspend fun invoke(launchType: AppState.StartupLaunchType) {
        // true for cold launches, and for warm launches once a previous launch type is known
        val isWarmLaunch = launchType == AppState.StartupLaunchType.Cold ||
            (provider.lastStartupType != null && launchType == AppState.StartupLaunchType.Warm)
        with(provider) {
            // Only a change from the stored type emits an event or a log line.
            if (lastStartupType != launchType) {
                val metaTags = LoggingMetaTags.ads
                if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", metaTags) }) {
                    val message = "onLaunchTypeUpdate: $isWarmLaunch launchType: $launchType"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("HeliosConfigBuilderProvider", metaTags)) {
                            adapter.d("HeliosConfigBuilderProvider", metaTags.distinct(), message)
                        }
                    }
                }
                heliosCoreService.emitEvent(HeliosEvent.LaunchTypeUpdate(isWarmLaunch))
            }

            // always update state
            lastStartupType = launchType
        }
    }
}
