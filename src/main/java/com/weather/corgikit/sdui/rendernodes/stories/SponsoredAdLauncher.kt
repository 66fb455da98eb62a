/*
 * Shows a full-screen native ad in a modal when the page state is a success with an ad to show, an
 * ad slot name, the app in the foreground and a non-subscriber user. Every exit path tells the
 * view model the ad was dismissed before closing the modal. Swipe exits may also move one story,
 * depending on the direction from which the ad was reached.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant

internal class SponsoredAdLauncher(
    private val viewModel: VerticalVideoPageViewModel,
    private val modal: Modal,
    private val pureWhite: Color,
    private val uiState: State<VerticalVideoPageViewModel.UiState>,
    private val isInForeground: State<Boolean>,
    private val sponsoredText: String
) {
    fun show() {
        val state = uiState.value
        if (state is VerticalVideoPageViewModel.UiState.Success) {
            val currentAdSlotName = state.currentAdSlotName
            // All four conditions are read once, when show is called; if any fails, nothing is
            // shown.
            if (state.shouldShowAd && currentAdSlotName != null && isInForeground.value && !viewModel.isSubscriber) {
                modal.show(
                    variant = ModalVariant.FullScreen(),
                    backgroundColor = pureWhite
                ) {
                    // Swiping up leaves the ad towards the next story, swiping down towards the
                    // previous one; closing it, or an ad that fails to load, only dismisses it.
                    NativeAdOverlay(
                        adSlotName = currentAdSlotName,
                        sponsoredText = sponsoredText,
                        onSwipeUp = { dismissAdAndGoNext(viewModel, state, modal) },
                        onSwipeDown = { dismissAdAndGoBack(viewModel, state, modal) },
                        onCloseClicked = { dismissAdWithoutNavigation(viewModel, modal) },
                        onAdFailedToLoad = { dismissAd(viewModel, modal) }
                    )
                }
            }
        }
    }

    private fun dismissAdAndGoNext(viewModel: VerticalVideoPageViewModel, state: VerticalVideoPageViewModel.UiState, modal: Modal) {
        viewModel.onAdDismissed()
        // The cast uses the state captured when show ran, which was already checked to be Success.
        // Only an ad reached by moving backward steps to the next video on swipe up; an ad reached
        // forward is just dismissed.
        val adDirection = (state as VerticalVideoPageViewModel.UiState.Success).adDirection
        if (adDirection == AdDirection.Backward) {
            viewModel.nextVideo()
        }
        modal.dismiss()
    }

    private fun dismissAdAndGoBack(viewModel: VerticalVideoPageViewModel, state: VerticalVideoPageViewModel.UiState, modal: Modal) {
        viewModel.onAdDismissed()
        val adDirection = (state as VerticalVideoPageViewModel.UiState.Success).adDirection
        // This mirrors the swipe-up case: only an ad reached by moving forward steps back to the
        // previous video on swipe down.
        if (adDirection == AdDirection.Forward) {
            viewModel.previousVideo()
        }
        modal.dismiss()
    }

    /**
     * Used when the ad fails to load, so the user returns to the story they were on with no
     * navigation.
     */
    private fun dismissAd(viewModel: VerticalVideoPageViewModel, modal: Modal) {
        viewModel.onAdDismissed()
        modal.dismiss()
    }

    /**
     * Same steps as dismissAd, kept apart for the close button.
     */
    private fun dismissAdWithoutNavigation(viewModel: VerticalVideoPageViewModel, modal: Modal) {
        viewModel.onAdDismissed()
        modal.dismiss()
    }
}
