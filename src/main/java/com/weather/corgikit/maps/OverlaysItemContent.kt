package com.weather.corgikit.maps

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.util.logUnlockEvent
import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.view.LocalModal
import com.weather.util.ui.testTagId

/** Renders a single add-on (overlay layer) card inside the overlays section.
 *
 * Resolves the friendly name key, icon drawable, and premium/selected state for the item, then
 * delegates to [OverlayCard] for rendering. When the add-on is locked, also tracks a view interaction
 * event once per add-on id while the item stays composed in its locked state.
 */
private class OverlaysItemContent(
  private val items: List<RadarSettingsViewModel.AddOnSelection>,
  private val analyticsLogger: AnalyticsLogger,
  private val settings: RadarSettingsViewModel.SettingsState,
  private val isPremiumLightning: Boolean,
  private val onAddOnSelectionChange: (selection: AddOnLayerConfiguration, enabled: Boolean, manuallySelected: Boolean) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val item = items[index]
    val modal = LocalModal.current
    val locked = item.lock != null
    if (locked) {
      // Keyed on the add-on id, so the view event logs again only if the id changes or the locked
      // item leaves and re-enters composition.
      LaunchedEffect(item.addOn.id) {
        analyticsLogger.logEvent(
          InteractionEvent(
            InteractionEvent.InteractionType.View,
            "layers",
            item.addOn.analyticsName.orEmpty(),
            RADAR_ADD_ON_UPSELL_PLACEMENTS[item.addOn.id],
          ),
        )
      }
    }
    OverlayCard(
      nameKey = addOnNameKey(item.addOn.id),
      baseCardIcon = cardBackgroundDrawable(settings.selectedStyle),
      overlayIcon = addOnOverlayDrawable(item.addOn.id, isPremiumLightning),
      selected = item.selected,
      premium = locked,
      onClick = {
        val addOn = item.addOn
        val lock = item.lock
        if (lock == null) {
          // Passes the flipped selection and marks the change as manual.
          onAddOnSelectionChange(addOn, !item.selected, true)
          // Logs the same flipped state that was just requested.
          logOverlaysToggledEvent(analyticsLogger, addOn.id, !item.selected)
        } else {
          val placement = RADAR_ADD_ON_UPSELL_PLACEMENTS[addOn.id]
          // If no placement is mapped for this id, the context value is left as it was.
          placement?.let { analyticsLogger.setContextValue("sourceUpsellPlacement", it) }
          lock.trigger(modal)
          analyticsLogger.logUnlockEvent("layers", addOn.analyticsName.orEmpty(), placement)
        }
      },
      modifier = Modifier.testTagId(item.addOn.id),
    )
  }
}
/** Content-type lambda that gives every item a null content type. */
private object OverlaysItemKeyNull : (Any) -> Any? {
  /**
   * Every item shares one null content type.
   */
  override fun invoke(p1: Any): Any? = null
}
