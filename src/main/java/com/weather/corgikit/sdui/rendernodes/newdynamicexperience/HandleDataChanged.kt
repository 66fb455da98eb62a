package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters

/**
 * Handler for combined data changes. Rebuilds the UI state from the view data and applies a
 * sub-tab selection passed through the navigation parameters.
 */
internal suspend fun NewDynamicExperienceViewModel.handleDataChanged(
    data: NewDynamicExperienceViewModel.CombinedViewData,
    event: NavigationParameters.NavigationEvent,
) {
    _uiState.value = getUI(
        viewData = data.viewData
    )
    // A non-Success state skips the navigation handling, so a pending sub-tab request stays in
    // place.
    val state = _uiState.value as? UiState.Success
    logger.d("NewDynamicExperienceViewModel", LoggingMetaTags.viewModel) {
        "onDataChanged.onEach AFTER getUI(): " +
                "state.selectedIndex=${state?.selectedIndex}, " +
                "state.selectedTabId=${state?.selectedTabId}, " +
                "tabs.size=${state?.tabs?.size}"
    }
    // Select the sub-tab requested through the navigation parameters, then clear the request
    if (state != null) {
        // A missing or null parameter becomes "", which counts as no request.
        val navSelectedTabId = event.params[LocalNavigationParam.SelectedSubTabId] as String? ?: ""
        logger.d("NewDynamicExperienceViewModel", LoggingMetaTags.viewModel) { "Navigation params updated: navSelectedTabId=$navSelectedTabId" }
        val index = state.tabs.indexOfFirst { it.id == navSelectedTabId }
        // The request is cleared only when its tab exists; an unknown id stays pending and can
        // apply on a later data change.
        if ((navSelectedTabId.isNotEmpty()) && (index >= 0)) {
            // Skips the event when that tab is already selected.
            if (navSelectedTabId != state.selectedTabId) {
                onEvent(
                    NewDynamicExperienceViewEvent.OnTabSelected(navSelectedTabId, index)
                )
            }
            NavigationParameters.set(
                mapOf(LocalNavigationParam.SelectedSubTabId to "")
            )
        }
    }
}
