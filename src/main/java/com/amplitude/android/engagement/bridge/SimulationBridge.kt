package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.SimulationContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Bridge for simulation operations
 *
 * Provides simulation context updates to UI plugins:
 * - updateSimulationContext(jsonString): Updates the simulation context from plugin
 */
internal class SimulationBridge(
    private val contextManager: ContextManager,
    private val engagement: AmplitudeEngagementImpl,
) {
    private var simulationBridge: NativeBridge? = null

    /**
     * Register SimulationBridge with the ContextManager
     */
    public fun registerWithContext() {
        // Nothing is exposed to JS until this runs; an existing "simulationActions" global object
        // is reused.
        simulationBridge = NativeBridge(contextManager, "simulationActions")

        simulationBridge?.register("updateSimulationContext") {
            // A missing or null first argument returns false without touching the current context.
            val json = it.getOrNull(0)?.toString()
            if (json != null) {
                try {
                    // Decode the SimulationContext, ignoring unknown keys
                    engagement._simulationContext.value = Json { ignoreUnknownKeys = true }.decodeFromString<SimulationContext>(json)
                    // true means the simulation context was replaced; on any failure the previous
                    // value stays in place.
                    return@register true
                } catch (exception: Exception) {
                    // Any Exception is caught here, including decode errors for bad JSON or
                    // missing fields.
                    AmplitudeEngagementImpl.logger.error("Failed to decode SimulationContext: ${exception.message}")
                    return@register false
                }
            }
            return@register false
        }
    }
}
