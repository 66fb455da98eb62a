/*
 * Starts the MoEngage SDK once a workspace ID is known, handing the actual SDK call to the
 * injected MoEngageSdkInitializer and reporting problems to each Logger adapter whose filter
 * admits the startup tag. A blank ID skips initialisation altogether. Anything the SDK throws is
 * logged and swallowed, so initialize never passes an exception to its caller.
 */
package com.weather.corgikit.analytics.analytics.service

import com.moengage.core.DataCenter
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

class MoEngageInitializer(
    private val sdk: MoEngageSdkInitializer,
    private val logger: Logger,
) {
    fun initialize(
        workspaceId: String,
        isTestEnv: Boolean,
    ) {
        // Whitespace-only IDs also count as blank, so a property set to spaces leaves MoEngage off
        // as well.
        if (workspaceId.isBlank()) {
            val startup = LoggingMetaTags.startup
            if (logger.adapters.any { it.filter.w(TAG, startup) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.w(TAG, startup)) {
                        adapter.w(
                            TAG,
                            startup.distinct(),
                            "MoEngage workspace ID not set (moengage.<flavor>.workspaceId.* missing in ~/.gradle/gradle.properties); MoEngage is off for this build",
                        )
                    }
                }
            }
            return
        }
        // Catching Throwable covers Errors raised during SDK start-up as well as exceptions.
        try {
            sdk.initialiseDefaultInstance(workspaceId, DataCenter.dataCenter4, isTestEnv)
        } catch (e: Throwable) {
            val startup = LoggingMetaTags.startup
            if (logger.adapters.any { it.filter.e(TAG, startup) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, startup)) {
                        adapter.e(TAG, startup.distinct(), e, "MoEngage init failed")
                    }
                }
            }
        }
    }

    private companion object {
        private const val TAG = "MoEngageInitializer"
    }
}
