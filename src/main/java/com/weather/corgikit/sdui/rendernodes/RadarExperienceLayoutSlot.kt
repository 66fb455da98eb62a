/*
 * Hosts the radar experience in Compose: Content builds the callbacks RadarScreen needs and passes
 * them along with the view model, feature locks, shelf and nav pill. Each tap callback is
 * remembered on the values it captures, logs an analytics event where one applies, and then
 * changes RadarViewModel state. Opening the layer menu first hides the tropical storm, severe,
 * wildfire and storm-cell pop-ups, then shows either a tablet overlay sheet or a full-stack modal.
 * Lifecycle hooks hide the pop-ups on stop and also leave full screen when the composable is
 * disposed.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.maps.config.RadarFeatureLocks
import com.weather.corgikit.maps.logFloatingOverlayToggledEvent
import com.weather.corgikit.maps.logFullscreenToggledEvent
import com.weather.corgikit.maps.logLayerMenuOpened
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.util.ui.LifeCycleDisposable

internal class RadarExperienceLayoutSlot(
    private val modifier: Modifier,
    private val viewModel: RadarViewModel,
    private val locked: RadarFeatureLocks,
    private val isTablet: Boolean,
    private val analyticsLogger: AnalyticsLogger,
    private val radarSettingsViewModel: RadarSettingsViewModel,
    private val modal: Modal,
    private val modalBackgroundColor: Color,
    private val showAds: State<Boolean>,
    private val onAddOnTapped: (RadarSettingsViewModel.AddOnSelection) -> Unit,
    private val shelf: SduiNodeDefinition,
    private val radarSettings: State<RadarSettingsViewModel.SettingsState>,
    private val navPill: SduiNodeDefinition,
) {
    companion object {
        /**
         * Hides each of the four radar pop-up cards but leaves full-screen mode as it is; used on
         * stop.
         */
        private val hidePopUps: (RadarViewModel) -> Unit = { model ->
            model.hideSevereCardPopUp()
            model.hideTropicalStormPopUp()
            model.hideStormCellCardPopUp()
            model.hideWildfireCardPopUp()
        }

        /**
         * Leaves full screen first, then hides the same four pop-ups as hidePopUps; used on
         * dispose.
         */
        private val exitFullScreenAndHidePopUps: (RadarViewModel) -> Unit = { model ->
            model.exitFullScreen()
            model.hideSevereCardPopUp()
            model.hideTropicalStormPopUp()
            model.hideStormCellCardPopUp()
            model.hideWildfireCardPopUp()
        }

        private fun toggleLegendWithAnalytics(
            logger: AnalyticsLogger,
            model: RadarViewModel,
        ) {
            // The event logs the state the legend is about to have, so it is read before
            // toggleLegend flips it; for example, a collapsed legend logs true.
            logFloatingOverlayToggledEvent(logger, !model.uiState.isLegendExpanded)
            model.toggleLegend()
        }

        private fun toggleFullScreenWithAnalytics(
            logger: AnalyticsLogger,
            model: RadarViewModel,
            showAdsState: State<Boolean>,
        ) {
            // Logs the new full-screen state (the negation of the current one) and whether ads are
            // hidden, before toggleFullScreen changes the state.
            logFullscreenToggledEvent(
                logger,
                !model.uiState.isFullScreen,
                !showAdsState.value,
            )
            model.toggleFullScreen()
        }
    }

    @Composable
    fun Content() {
        // Hide pop-ups when the screen stops; also leave full screen once disposed
        LifeCycleDisposable(
            onStop = { hidePopUps(viewModel) },
            onDispose = { exitFullScreenAndHidePopUps(viewModel) },
        )
        val paddedModifier = modifier.padding(bottom = LocalPageLayoutInfo.current.bottom)
        val onExitFullScreen: () -> Unit = remember(viewModel) { viewModel::exitFullScreen }
        // Read on every recomposition, so a change to the add-on settings recomposes Content and
        // hands the new add-ons to RadarScreen.
        val activeAddOnIds = radarSettings.value.addOns
        val onEmergencyRetry: () -> Unit = remember(viewModel) { viewModel::clearEmergencyAlert }
        // Keyed on every value the lambda captures, so a new modal, colour or view model yields a
        // fresh callback rather than a stale one.
        val onLayerMenuClick: () -> Unit = remember(
            analyticsLogger, viewModel, isTablet, radarSettingsViewModel, modal, modalBackgroundColor,
        ) {
            {
                logLayerMenuOpened(analyticsLogger)
                viewModel.hideTropicalStormPopUp()
                viewModel.hideSevereCardPopUp()
                viewModel.hideWildfireCardPopUp()
                viewModel.hideStormCellCardPopUp()
                // Tablets show the layer menu through the settings view model's overlay sheet,
                // while phones open a full-stack modal with the layer menu content.
                if (isTablet) {
                    radarSettingsViewModel.showTabletOverlayModalSheet()
                } else {
                    modal.show(
                        variant = ModalVariant.FullStack,
                        stackContainerColor = modalBackgroundColor,
                        content = {
                            RadarBoilerPlateLayerMenuModalContent(radarSettingsViewModel)
                        },
                    )
                }
            }
        }
        val onLegendToggle: () -> Unit = remember(analyticsLogger, viewModel) {
            { toggleLegendWithAnalytics(analyticsLogger, viewModel) }
        }
        // showAds is passed as State, so the lambda reads its current value at tap time rather
        // than when it was remembered.
        val onToggleFullScreenTapped: () -> Unit = remember(analyticsLogger, viewModel, showAds) {
            { toggleFullScreenWithAnalytics(analyticsLogger, viewModel, showAds) }
        }
        RadarScreen(
            viewModel,
            locked,
            isTablet,
            onLayerMenuClick,
            onLegendToggle,
            onToggleFullScreenTapped,
            onExitFullScreen,
            activeAddOnIds,
            onAddOnTapped,
            onEmergencyRetry,
            { NavPillContent(navPill) },
            shelf,
            paddedModifier,
        )
    }
}
