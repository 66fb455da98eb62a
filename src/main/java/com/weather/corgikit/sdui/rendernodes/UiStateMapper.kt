/*
 * Builds a video content UI state from view data and the current app state by delegating to the
 * view model's getUI.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.sdui.viewdata.VideoContentViewData

internal class UiStateMapper(
    private val viewModel: VideoContentViewModel
) {
    suspend operator fun invoke(data: VideoContentViewData, currentState: AppState): VideoContentViewModel.UiState {
       // Two subscription flags go in: whether any premium subscription is present, and whether
       // the app state reaches at least the Premium tier.
       return viewModel.getUI(
            data,
            !currentState.premiumSubscriptions.isEmpty(),
            currentState.isAtLeastSubscribedTo(Subscription.Premium),
            currentState.screenLogicalSize
        )
    }
}
