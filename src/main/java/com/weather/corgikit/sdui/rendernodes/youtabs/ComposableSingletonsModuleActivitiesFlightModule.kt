/*
 * Seven composable values are held here, each rendering AgendaTabBody with one fixed pairing of UI
 * state and selected tab. The pairings are NotLoggedIn with each of the Activities, Travel and All
 * tabs, Empty with each of the same three tabs, and Error with All. In every one the callbacks do
 * nothing, isCompleted answers true, and recentlyCheckedIds is empty. The values share no state,
 * so none depends on another or on call order.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.Composable

// Preview content for AgendaTabBody in its different states and tabs.
internal object ComposableSingletonsModuleActivitiesFlightModule {
    /**
     * NotLoggedIn with Activities; because isCompleted answers true for any item, any completion
     * check made here reads as done.
     */
    val lambda_61058572: @Composable () -> Unit = {
        AgendaTabBody(
            uiState = YouHubAgendaViewModel.UiState.NotLoggedIn,
            selectedTab = AgendaTab.Activities,
            onCreateModuleEntry = { _, _ -> },
            onToggleCompletion = { },
            isCompleted = { true },
            recentlyCheckedIds = emptySet(),
            onAcknowledgeCheckedItem = { },
            onRsvpActivity = { },
        )
    }

    /**
     * Empty with Activities, so the Activities empty state can be compared with the All and Travel
     * versions below.
     */
    val lambda353282793: @Composable () -> Unit = {
        AgendaTabBody(
            uiState = YouHubAgendaViewModel.UiState.Empty,
            selectedTab = AgendaTab.Activities,
            onCreateModuleEntry = { _, _ -> },
            onToggleCompletion = { },
            isCompleted = { true },
            recentlyCheckedIds = emptySet(),
            onAcknowledgeCheckedItem = { },
            onRsvpActivity = { },
        )
    }

    /**
     * NotLoggedIn with Travel; only the Travel pairings pass onTravelCardAction, while the others
     * compile without it and so use its default.
     */
    val lambda1302265191: @Composable () -> Unit = {
        AgendaTabBody(
            uiState = YouHubAgendaViewModel.UiState.NotLoggedIn,
            selectedTab = AgendaTab.Travel,
            onCreateModuleEntry = { _, _ -> },
            onToggleCompletion = { },
            isCompleted = { true },
            recentlyCheckedIds = emptySet(),
            onAcknowledgeCheckedItem = { },
            onRsvpActivity = { },
            onTravelCardAction = TRAVEL_PREVIEW_NOOP_ACTIONS,
        )
    }

    /**
     * Error with All; the message string is fixed here, so the error state always has the same
     * text.
     */
    val lambda_1979741295: @Composable () -> Unit = {
        AgendaTabBody(
            uiState = YouHubAgendaViewModel.UiState.Error("Something went wrong loading your activities."),
            selectedTab = AgendaTab.All,
            onCreateModuleEntry = { _, _ -> },
            onToggleCompletion = { },
            isCompleted = { true },
            recentlyCheckedIds = emptySet(),
            onAcknowledgeCheckedItem = { },
            onRsvpActivity = { },
        )
    }

    /**
     * Empty with All, alongside Activities and Travel.
     */
    val lambda1006017141: @Composable () -> Unit = {
        AgendaTabBody(
            uiState = YouHubAgendaViewModel.UiState.Empty,
            selectedTab = AgendaTab.All,
            onCreateModuleEntry = { _, _ -> },
            onToggleCompletion = { },
            isCompleted = { true },
            recentlyCheckedIds = emptySet(),
            onAcknowledgeCheckedItem = { },
            onRsvpActivity = { },
        )
    }

    /**
     * Empty with Travel, also passing the no-op travel card actions.
     */
    val lambda1716606556: @Composable () -> Unit = {
        AgendaTabBody(
            uiState = YouHubAgendaViewModel.UiState.Empty,
            selectedTab = AgendaTab.Travel,
            onCreateModuleEntry = { _, _ -> },
            onToggleCompletion = { },
            isCompleted = { true },
            recentlyCheckedIds = emptySet(),
            onAcknowledgeCheckedItem = { },
            onRsvpActivity = { },
            onTravelCardAction = TRAVEL_PREVIEW_NOOP_ACTIONS,
        )
    }

    /**
     * NotLoggedIn with All.
     */
    val lambda591675776: @Composable () -> Unit = {
        AgendaTabBody(
            uiState = YouHubAgendaViewModel.UiState.NotLoggedIn,
            selectedTab = AgendaTab.All,
            onCreateModuleEntry = { _, _ -> },
            onToggleCompletion = { },
            isCompleted = { true },
            recentlyCheckedIds = emptySet(),
            onAcknowledgeCheckedItem = { },
            onRsvpActivity = { },
        )
    }
}
