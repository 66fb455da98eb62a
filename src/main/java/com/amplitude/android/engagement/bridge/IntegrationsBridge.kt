/*
 * Forwards events from the JavaScript side to Kotlin listeners. At construction, a NativeBridge
 * named "IntegrationsBridge" gets a "track" function. That function parses its first argument as
 * JSON into a BaseEvent and passes it to every listener added through addIntegration, in insertion
 * order. Listeners stay until clearIntegrations empties the list.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.utilities.toBaseEvent
import org.json.JSONException
import org.json.JSONObject

internal class IntegrationsBridge(
    contextManager: ContextManager,
) {
    private val integrationsBridge: NativeBridge = NativeBridge(contextManager, "IntegrationsBridge")
    private val integrations = mutableListOf<(BaseEvent) -> Unit>()

    init {
        registerFunctions()
    }

    private fun registerFunctions() {
        integrationsBridge.register("track") {
            // With no arguments, or when the JSON cannot be parsed, track returns null and no
            // listener runs.
            if (it.isEmpty()) return@register null

            val eventString = it[0].toString()
            AmplitudeEngagementImpl.logger.log("IntegrationsBridge: track() called with args: $eventString")

            val baseEvent: BaseEvent
            try {
                val eventDict = JSONObject(eventString)
                baseEvent = eventDict.toBaseEvent()
            } catch (e: JSONException) {
                AmplitudeEngagementImpl.logger.warn("IntegrationsBridge: Failed to construct BaseEvent from provided event jsonString=$eventString")
                return@register null
            }

            AmplitudeEngagementImpl.logger.log("IntegrationsBridge: event: $baseEvent, integrations: ${integrations.size}")
            integrations.forEach { integration -> integration(baseEvent) }
            // Every path of track hands null back to the JavaScript caller.
            null
        }
    }

    public fun addIntegration(track: (BaseEvent) -> Unit) {
        integrations.add(track)
    }

    public fun clearIntegrations() {
        integrations.clear()
    }
}
