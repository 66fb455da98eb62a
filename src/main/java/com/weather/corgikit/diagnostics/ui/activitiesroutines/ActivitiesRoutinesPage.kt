/*
 * Shows a diagnostics page with a single switch that turns the homepage Activities Driver variant
 * menu on or off through DiagnosticsViewModel.
 */
package com.weather.corgikit.diagnostics.ui.activitiesroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.diagnostics.ui.DiagnosticsSwitchCard
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.resources.appColors

@Composable
internal fun ActivitiesRoutinesPage(model: DiagnosticsViewModel = viewModel()) {
    // With no argument, the model comes from viewModel(), which shares it with other callers under
    // the same ViewModelStoreOwner.
    val uiState = model.uiState
    LazyColumn(modifier = Modifier.fillMaxSize().background(appColors.dove)) {
        item {
            // The handler ignores the switch's new value and inverts the state read during this
            // composition, so each tap flips whatever the card currently shows.
            DiagnosticsSwitchCard(
                title = "Show activity variant menu",
                description =
                    "When enabled, a 3-dot overflow menu appears on the homepage Activities Driver " +
                        "card. Use it to preview each activity variant (Running, Cycling, Hiking, " +
                        "Gardening, Golf, Tennis, Generic) without setting up activities.",
                checked = uiState.showActivitiesDriverVariantMenu,
                onCheckedChange = {
                    model.setShowActivitiesDriverVariantMenu(!uiState.showActivitiesDriverVariantMenu)
                },
            )
        }
    }
}
