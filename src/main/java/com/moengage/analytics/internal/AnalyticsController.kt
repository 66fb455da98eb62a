/*
 * Keeps one analytics controller for each SDK instance and passes event tracking on to an event
 * handler tied to that instance. The constructor is private, so callers must get a controller
 * through getInstance, which caches it by instance id, and then call trackEvent.
 */
package com.moengage.analytics.internal

import android.content.Context
import com.moengage.analytics.internal.events.EventHandlerImpl
import com.moengage.analytics.result.TrackEventResult
import com.moengage.core.Properties
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.task.MoETask

internal class AnalyticsController private constructor(
    private val sdkInstance: SdkInstance,
) {

    /**
     * The handler is built once per controller, so every trackEvent call on this controller uses
     * the same handler.
     */
    private val eventHandler = EventHandlerImpl(sdkInstance)

    fun trackEvent(
        context: Context,
        action: String,
        properties: Properties,
        task: MoETask<TrackEventResult>
    ) {
        eventHandler.trackEvent(context, action, properties, task)
    }

    companion object {
        private val controllerProvider =
            CachedInstanceProvider<AnalyticsController>()

        fun getInstance(
            sdkInstance: SdkInstance,
        ): AnalyticsController {
            // Repeated lookups with the same instance id reuse the stored controller instead of
            // building a new one.
            return controllerProvider.getOrPut(sdkInstance.instanceMeta.instanceId) {
                AnalyticsController(sdkInstance)
            }
        }
    }
}
