/*
 * Draws one add-on row of a lazy list through AddOn, after casting the item at the index to an
 * add-on selection. A lock on the selection turns clicks from toggling the layer into triggering
 * the lock with the current modal. Each branch logs its own analytics event, and locked rows also
 * log a view event.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.util.logToggleEvent
import com.weather.corgikit.analytics.util.logUnlockEvent
import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.view.LocalModal
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider

class AddOnItemContent(
    private val items: List<*>,
    private val analyticsLogger: AnalyticsLogger,
    private val onAddOnSelectionChange: (AddOnLayerConfiguration, Boolean, manual: Boolean) -> Unit,
    private val resourceProvider: ResourceProvider,
    private val settings: RadarSettingsViewModel.SettingsState,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if this item is not an add-on selection, so items must hold only those.
        val selection = items[index] as RadarSettingsViewModel.AddOnSelection
        LocalModal.current.let { modal ->
            selection.lock?.also {
                val addOnId = selection.addOn.id
                // Keyed on the add-on id, so the view is logged when a locked row enters
                // composition rather than on each recomposition.
                LaunchedEffect(addOnId) {
                    analyticsLogger.logEvent(
                        InteractionEvent(
                            InteractionEvent.InteractionType.View,
                            location = "layers",
                            target = selection.addOn.analyticsName ?: "",
                            placement = RADAR_ADD_ON_UPSELL_PLACEMENTS[selection.addOn.id]
                        )
                    )
                }
            }
            AddOn(
                selection.addOn, selection.selected, selection.lock != null, { selected ->
                    selection.lock?.also { lock ->
                        val placement = RADAR_ADD_ON_UPSELL_PLACEMENTS[selection.addOn.id]
                        // A null placement, meaning the id is absent from the upsell map, leaves
                        // the context value unset but is still passed to the unlock event.
                        if (placement != null) {
                            analyticsLogger.setContextValue("sourceUpsellPlacement", placement)
                        }
                        lock.trigger(modal)
                        analyticsLogger.logUnlockEvent("layers", selection.addOn.analyticsName ?: "", placement)
                    } ?: run {
                        onAddOnSelectionChange(selection.addOn, selected, true)
                        analyticsLogger.logToggleEvent("layers", selection.addOn.analyticsName ?: "", selected)
                    }
                }, resourceProvider
            )
            // Uses settings.addOns, not items, for the last index: with three add-ons, rows 0 and
            // 1 get a divider and row 2 does not.
            if (index != settings.addOns.lastIndex) {
                HorizontalDivider(color = getAppColors().panther10)
            }
        }
    }
}
