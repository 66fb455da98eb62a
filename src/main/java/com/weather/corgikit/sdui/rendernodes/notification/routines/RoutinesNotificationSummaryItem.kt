/*
 * Shows a routines notification summary card on a server-driven page, using a view model from Koin
 * whose UI state is collected with the lifecycle. A Hidden state draws nothing. A Visible state
 * draws a 24dp spacer, then the card with its master toggle, loading flag and routine names.
 * Toggles go to the view model with this module id, and a tap on the card navigates to the
 * management page.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.view.LocalNavigation
import org.koin.androidx.compose.koinViewModel

/**
 * Wrapped in a PageKey and passed to navigation when the card is tapped.
 */
private const val ROUTINE_NOTIFICATION_MANAGEMENT_PAGE_KEY = "Routine Notification Management Page Main Layout"

@Composable
fun RoutinesNotificationSummaryItem(
    moduleId: String,
    routinesText: String,
    routinesDescriptionText: String,
) {
    val viewModel = koinViewModel<RoutinesNotificationSummaryViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so the card only updates while it is
    // visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigation = LocalNavigation.current

    when (val state = uiState) {
        is RoutinesNotificationSummaryViewModel.UiState.Hidden -> Unit
        is RoutinesNotificationSummaryViewModel.UiState.Visible -> {
            Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
            val isMasterEnabled = state.isMasterEnabled
            val isLoading = state.isLoading
            val routineNames = state.routineNames
            // Keyed on viewModel and moduleId, so the card gets the same callback across
            // recompositions until either of them changes.
            val onMasterToggle = remember(viewModel, moduleId) {
                { enabled: Boolean -> viewModel.onMasterToggle(moduleId, enabled) }
            }
            val onNavigateToCustomizePage = remember(navigation) {
                { navigation.navigateTo(PageKey(ROUTINE_NOTIFICATION_MANAGEMENT_PAGE_KEY)) }
            }
            RoutinesNotificationSummaryCard(
                enabled = isMasterEnabled,
                loading = isLoading,
                routineNames = routineNames,
                routinesText = routinesText,
                routinesDescriptionText = routinesDescriptionText,
                onToggle = onMasterToggle,
                onCardTap = onNavigateToCustomizePage
            )
        }
    }
}
