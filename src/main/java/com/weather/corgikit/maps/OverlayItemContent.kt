/*
 * Draws one overlay row of a lazy list through OverlayOption, after casting the item at the index
 * to an overlay selection. The row shows as selected when its overlay equals
 * settings.selectedOverlay, and it reads the unit-preference state on each composition. A lock
 * turns clicks into triggering the lock with the current modal and logging an unlock. Otherwise
 * the click selects the overlay and logs a click.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.view.LocalModal
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider

class OverlayItemContent(
    private val items: List<*>,
    private val settings: RadarSettingsViewModel.SettingsState,
    private val resourceProvider: ResourceProvider,
    private val onOverlaySelected: (OverlayConfiguration, Boolean) -> Unit,
    private val analyticsLogger: AnalyticsLogger,
    private val upsxUnitPreferencesState: State<String>
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if this item is not an overlay selection.
        val selection = items[index] as RadarSettingsViewModel.OverlaySelection
        val overlay = selection.overlay
        LocalModal.current.let { modal ->
            OverlayOption(
                upsxUnitPreferencesState.value,
                overlay,
                overlay == settings.selectedOverlay,
                selection.lock != null,
                resourceProvider,
                {
                    selection.lock?.also { lock ->
                        val placement = RADAR_OVERLAY_UPSELL_PLACEMENTS[selection.overlay.id]
                        // A null placement, meaning the id is absent from the upsell map, leaves
                        // the context value unset but is still sent with the unlock event.
                        if (placement != null) {
                            analyticsLogger.setContextValue("sourceUpsellPlacement", placement)
                        }
                        lock.trigger(modal)
                        analyticsLogger.logEvent(
                            InteractionEvent(
                                InteractionEvent.InteractionType.Unlock,
                                location = "layers",
                                target = selection.overlay.analyticsName,
                                placement = placement
                            )
                        )
                    } ?: run {
                        // This row only ever reports true, so deselection is not driven from here.
                        onOverlaySelected(overlay, true)
                        analyticsLogger.logEvent(
                            InteractionEvent(
                                InteractionEvent.InteractionType.Click,
                                location = "layers",
                                target = selection.overlay.analyticsName
                            )
                        )
                    }
                }
            )
            // The last index comes from settings.overlays: with four overlays, rows 0 to 2 get a
            // divider and row 3 does not.
            if (index != settings.overlays.lastIndex) {
                HorizontalDivider(color = getAppColors().panther10)
            }
        }
    }
}
