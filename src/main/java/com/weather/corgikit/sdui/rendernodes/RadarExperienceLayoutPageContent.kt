/*
 * Renders the radar page as a bottom-centered Box that holds the radar layout and, on phones only,
 * an ad slot stacked on top of it. The ad height is shared mutable state. It is passed to
 * DisposableAds, and the bottom-inset delegate given to the radar content reads it each time that
 * delegate is called. Taps on add-ons go through handleAddOnSelection. That method either toggles
 * the overlay and logs the toggle, or, for a locked add-on, starts the lock's unlock flow on the
 * current modal and logs an unlock event.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logUnlockEvent
import com.weather.corgikit.maps.RADAR_ADD_ON_UPSELL_PLACEMENTS
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.maps.config.RadarFeatureLocks
import com.weather.corgikit.maps.logOverlaysToggledEvent
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalPageLayoutInsets
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger

@Suppress("LongParameterList")
internal class RadarExperienceLayoutPageContent(
    private val radarSettingsViewModel: RadarSettingsViewModel,
    private val analyticsLogger: AnalyticsLogger,
    private val layoutInfo: LocalPageLayoutInsets,
    private val isTablet: Boolean,
    private val slotName: String?,
    private val heightOfAd: MutableState<Dp>,
    private val modifier: Modifier,
    private val viewModel: RadarViewModel,
    private val locked: RadarFeatureLocks,
    private val showAds: State<Boolean>,
    private val shelf: SduiNodeDefinition?,
    private val radarSettings: State<RadarSettingsViewModel.SettingsState>,
    private val navPill: SduiNodeDefinition?,
    private val density: Density,
    private val logger: Logger,
    private val isInForeground: State<Boolean>,
) {
    /**
     * Builds the whole page from the constructor's values; only the modal and the colour come from
     * the composition.
     */
    @Composable
    fun Content() {
        // The modal is captured by the add-on callback, which is why it is one of the remember
        // keys below.
        val modal = LocalModal.current
        val dove = getAppColors().dove
        // Remembering the lambda keeps it stable across recompositions. A new one is built only
        // when the model, the logger or the modal changes, so it never holds a stale modal.
        val onAddOnSelection: (RadarSettingsViewModel.AddOnSelection) -> Unit =
            remember(radarSettingsViewModel, analyticsLogger, modal) {
                { addOnSelection ->
                    handleAddOnSelection(
                        radarSettingsViewModel,
                        analyticsLogger,
                        modal,
                        addOnSelection
                    )
                }
            }

        // Bottom-center alignment pins the ad slot to the bottom edge, over the radar content.
        Box(contentAlignment = Alignment.BottomCenter) {
            // Bottom inset grows by the height of the ad shown below the radar
            val bottomDelegate: () -> Dp = remember(layoutInfo) {
                { addBottomInsetToHeight(layoutInfo, heightOfAd) }
            }
            // The delegate is a function rather than a value, so the ad height is read when the
            // inset is asked for. That is why heightOfAd need not be a remember key for it.
            CompositionLocalProvider(
                LocalPageLayoutInfo provides
                    layoutInfo.copy(bottomDelegate = bottomDelegate)
            ) {
                // The radar content sees only the overridden layout info, so its bottom padding
                // follows the ad height.
                RadarExperienceLayoutContent(
                    modifier = modifier,
                    viewModel = viewModel,
                    locked = locked,
                    tablet = isTablet,
                    analyticsLogger = analyticsLogger,
                    settingsViewModel = radarSettingsViewModel,
                    modal = modal,
                    dove = dove,
                    showAds = showAds,
                    onAddOnSelection = onAddOnSelection,
                    shelf = shelf,
                    radarSettings = radarSettings,
                    navPill = navPill
                )
            }
            // On tablets, or when there is no slot name, no ad is composed here.
            if (!isTablet && slotName != null) {
                DisposableViewModelTree(slotName) {
                    DisposableAds(
                        density,
                        heightOfAd,
                        slotName,
                        logger,
                        showAds,
                        isInForeground
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Adds the live ad height to the page's bottom inset; for example, a 50.dp ad over a 16.dp
         * inset gives 66.dp.
         */
        fun addBottomInsetToHeight(
            insets: LocalPageLayoutInsets,
            heightOfAd: MutableState<Dp>
        ): Dp = heightOfAd.value + insets.bottom

        /**
         * Lives in the companion and takes all its collaborators as arguments, so it holds no
         * state of its own.
         */
        fun handleAddOnSelection(
            model: RadarSettingsViewModel,
            logger: AnalyticsLogger,
            modal: Modal,
            addOnSelection: RadarSettingsViewModel.AddOnSelection
        ) {
            val lock = addOnSelection.lock
            // A null lock means the add-on is usable, so the tap simply flips its selection.
            if (lock == null) {
                // If there's no lock, toggle the overlay directly
                val newSelected = !addOnSelection.selected
                model.onAddOnSelectionChange(addOnSelection.addOn, newSelected, true)
                // Logs the new selection state, not the one that was tapped.
                logOverlaysToggledEvent(logger, addOnSelection.addOn.id, newSelected)
            } else {
                // If there's a lock, trigger the unlock flow
                val sourceUpsellPlacement = RADAR_ADD_ON_UPSELL_PLACEMENTS[addOnSelection.addOn.id]
                // The upsell context value is set only when the add-on id has a placement entry.
                // The unlock event below still receives the placement, which may be null.
                sourceUpsellPlacement?.let {
                    logger.setContextValue("sourceUpsellPlacement", it)
                }
                // Starts the unlock flow before the unlock event is logged.
                lock.trigger(modal)
                // An add-on with no analytics name is logged with an empty string.
                logger.logUnlockEvent(
                    "layers",
                    addOnSelection.addOn.analyticsName ?: "",
                    sourceUpsellPlacement
                )
            }
        }
    }
}
