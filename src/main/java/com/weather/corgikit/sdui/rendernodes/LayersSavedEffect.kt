/*
 * Ties a one-shot confirmation snackbar to the caller's time in composition. Entering composition
 * does nothing. Leaving it checks the reordered flag on the settings view model, clears it, and
 * shows the snackbar. All the dependencies passed in are forwarded to showLayersMenu, so the
 * snackbar's Edit action can reopen the layers menu.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties

/**
 * When disposed, shows a "Preferences Saved" snackbar with an Edit action so the user can go back
 * and adjust their layer preferences. Fires only when the layers were reordered
 * (i.e. [RadarSettingsViewModel.layersReordered] is true).
 */
@Composable
internal fun LayersSavedEffect(
    radarSettingsViewModel: RadarSettingsViewModel,
    appSnackbar: AppSnackbar,
    analyticsLogger: AnalyticsLogger,
    viewModel: RadarViewModel,
    isTablet: Boolean,
    modal: Modal,
    modalBackgroundColor: Long,
) {
    // The effect body only registers a dispose callback, so all work runs when the effect leaves
    // composition or its key object changes.
    DisposableEffect(radarSettingsViewModel.layersReordered) {
        onDispose {
            // The flag is read at dispose time, not at setup, so the check sees the latest value.
            if (radarSettingsViewModel.layersReordered.value) {
                // The flag is cleared before the snackbar is shown, so a later dispose with no new
                // reorder does not show it a second time.
                radarSettingsViewModel.clearLayersReordered()
                // The snackbar's action reopens the layers menu with preserveScroll set to true,
                // reusing the same view models, modal and snackbar host.
                appSnackbar.show(
                    SnackBarStyle.Actionable(
                        ToastProperties(
                            stringKey = "Weather:preferencesSaved",
                            actionButtonText = "Common:edit",
                            iconToken = "checkmark_circle",
                            action = {
                                showLayersMenu(
                                    analyticsLogger = analyticsLogger,
                                    viewModel = viewModel,
                                    isTablet = isTablet,
                                    radarSettingsViewModel = radarSettingsViewModel,
                                    modal = modal,
                                    modalBackgroundColor = modalBackgroundColor,
                                    appSnackbar = appSnackbar,
                                    preserveScroll = true,
                                )
                            },
                        )
                    )
                )
            }
        }
    }
}
