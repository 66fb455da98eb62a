/*
 * Click action for an overlay option. An unlocked overlay is selected and logged with the
 * previously effective overlay id. A locked one triggers its lock's modal and logs an unlock
 * interaction, tagged with an upsell placement when one is mapped.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.sdui.designlib.globals.Modal

internal class OverlayToggleAction(
    private val overlaySelection: RadarSettingsViewModel.OverlaySelection,
    private val settings: RadarSettingsViewModel.SettingsState,
    private val onOverlaySelected: (OverlayConfiguration, Boolean) -> Unit,
    private val overlay: OverlayConfiguration,
    private val analyticsLogger: AnalyticsLogger,
    private val modal: Modal,
) : () -> Unit {

    override fun invoke() {
        if (overlaySelection.lock == null) {
            // Read before onOverlaySelected runs, so the log gets the overlay id in effect
            // beforehand, or null if none.
            val wasLayerRemoved = settings.effectiveOverlay?.id
            onOverlaySelected(overlay, true)
            analyticsLogger.logMaplayerSelectedEvent(overlay.id, wasLayerRemoved)
            return
        }
        // Overlays missing from the map give null: no context value is set and the event carries a
        // null placement.
        val placement = RADAR_OVERLAY_UPSELL_PLACEMENTS[overlay.id]
        if (placement != null) {
            analyticsLogger.setContextValue("sourceUpsellPlacement", placement)
        }
        overlaySelection.lock.trigger(modal)
        analyticsLogger.logEvent(
            InteractionEvent(
                InteractionEvent.InteractionType.Unlock,
                "layers",
                overlay.analyticsName,
                placement,
            ),
        )
    }
}
