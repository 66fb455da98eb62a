/*
 * Starts and stops the activity monitor for the whole process. start gets the Application from the
 * context and calls stop first, so the callbacks are not registered twice. It then registers the
 * monitor, and if the context is itself an Activity, passes it to onActivityResumed, because a
 * resume that happened before registration is never delivered. stop unregisters and resets the
 * monitor. Both methods log an error and return when the application context is not an
 * Application.
 */
package com.amplitude.android.engagement

import android.app.Activity
import android.app.Application
import android.content.Context
import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger

/**
 * Initializes and manages the AmplitudeEngagementActivityMonitor.
 */
internal object AmplitudeEngagementProviderService {

    /**
     * Start the AmplitudeEngagementProviderService
     */
    internal fun start(context: Context) {
        val application = context.applicationContext as? Application

        if (application == null) {
            logger.error("No application context available")
            return
        }

        stop(context)

        logger.debug { "AmplitudeEngagementProviderService#start() Initializing AmplitudeEngagementActivityMonitor " }
        // Register the activity monitor to start tracking activities.
        AmplitudeEngagementActivityMonitor.let { activityMonitor ->
            activityMonitor.initialize(application)

            // Without this, the monitor would report no activity until the next resume.
            if (context is Activity) {
                // If the context is an activity we 'resume' here.
                activityMonitor.onActivityResumed(context)
            }
        }
    }

    /**
     * Stop the AmplitudeEngagementProviderService
     */
    internal fun stop(context: Context) {
        val application = context.applicationContext as? Application

        if (application == null) {
            logger.error("No application context available")
            return
        }

        logger.debug { "AmplitudeEngagementProviderService#stop() Initializing AmplitudeEngagementActivityMonitor " }

        AmplitudeEngagementActivityMonitor.let { activityMonitor ->
            // Reset the activity monitor
            activityMonitor.reset(application)
        }
    }
}
