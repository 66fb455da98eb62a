/*
 * Runs at app startup through AndroidX App Startup and hands the context to
 * AmplitudeEngagementProviderService.start; it declares no dependencies on other initializers.
 */
package com.amplitude.android.engagement

import android.content.Context
import androidx.startup.Initializer

internal class AmplitudeEngagementInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Start the AmplitudeEngagementProviderService to initialize the AmplitudeEngagementActivityMonitor
        AmplitudeEngagementProviderService.start(context)
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
