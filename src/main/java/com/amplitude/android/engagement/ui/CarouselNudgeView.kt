/*
 * Shows a nudge's steps as a swipeable modal carousel: a horizontal pager renders each step in the
 * classic layout, between one close button and one footer that follow the current page. The pager
 * state decides which page is visible. A separate currentStep counter holds the last step reported
 * to Amplitude, and both swipes and the optional controller's navigate handler check it before
 * calling notifyStepChange. Everything is wrapped in SurveyResponseState. The dimmed backdrop
 * closes the modal only on tablets, and only when the current step's modal form factor allows it.
 */
package com.amplitude.android.engagement.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.GoToNudgeStepAction
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.ui.formfactors.layout.ClassicLayout
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.state.SurveyResponseState
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Carousel Nudge View - Modal container with horizontal paging for carousel nudges
 *
 * @param nudge Nudge configuration
 * @param stepIndex Initial step index to display
 * @param controller Navigation controller for programmatic step navigation
 * @param onClose Callback when the modal is closed
 */
@Suppress("FunctionName", "LongMethod")
@Composable
internal fun CarouselNudgeView(
    nudge: Nudge,
    stepIndex: Int = 0,
    controller: CarouselNavigationController? = null,
    onClose: () -> Unit,
) {
    // Engagement instance from the composition local, used only to report step changes through
    // notifyStepChange.
    val amplitude = LocalEngagement.current
    // The navigate handler is called outside composition, so it needs this composition-bound scope
    // to run the suspending page animation.
    val scope = rememberCoroutineScope()

    // Track current step separately from initial step
    var currentStep by remember { mutableIntStateOf(stepIndex) }

    // PagerState for HorizontalPager
    val pagerState = rememberPagerState(
        initialPage = currentStep,
        pageCount = { nudge.steps.size },
    )

    // Get current step data from pagerState
    val currentStepData = nudge.steps[pagerState.currentPage]
    // Reading the configuration here makes a rotation or resize recompose the view, which
    // recomputes isTablet and the height limit.
    val configuration = LocalConfiguration.current
    // A device whose smallest width is 600dp or more gets the centred card layout, while a
    // 411dp-wide phone gets the full-screen one.
    val isTablet = configuration.smallestScreenWidthDp >= 600

    // Receives the initial stepIndex, not the current page, so swiping does not change the
    // argument passed here.
    SurveyResponseState(
        nudge = nudge,
        stepIndex = stepIndex,
    ) {
        // Built for the current page only, and used solely for the shared Close button and Footer
        // so they match the visible step.
        val layoutComponents = NudgeLayoutComponents(
            nudge = nudge,
            step = currentStepData,
            currentStepIndex = pagerState.currentPage,
            onClose = onClose,
        )

        // Setup navigation controller
        LaunchedEffect(controller) {
            // Registered again whenever the controller instance changes; the handler overwrites
            // any previous one on that controller.
            controller?.setNavigateHandler { targetStep ->
                scope.launch {
                    // animateScrollToPage suspends until the scroll finishes, so the report below
                    // happens only after the animation completes.
                    pagerState.animateScrollToPage(targetStep)
                    if (currentStep != targetStep) {
                        // Skipped when the target already equals currentStep, so navigating to the
                        // step on screen sends no event.
                        notifyStepChange(amplitude, nudge, targetStep)
                        currentStep = targetStep
                    }
                }
            }
        }

        // Theme value in dp; null means the theme sets no limit.
        val nudgeMaxHeight = NudgeTheme.theme.modalMaxHeight
        // Example for a screen 800dp tall in portrait with no theme limit: base is 760 and the
        // portrait cap is 560, so 560 is used; a theme limit of 500 would give 500.
        val maxHeight = remember(configuration, nudgeMaxHeight) {
            val maxHeightPercentage = 0.95f
            // no constraint set: fall back to a share of the screen height
            val baseMaxHeight = nudgeMaxHeight ?: (configuration.screenHeightDp * maxHeightPercentage)
            // in portrait mode 70% of screen is the max
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                val portraitMaxHeightPercentage = 0.7f
                // In landscape only the base applies: a 400dp-tall screen with no theme limit
                // gives 380.
                min(
                    baseMaxHeight,
                    (configuration.screenHeightDp * portraitMaxHeightPercentage),
                )
            } else {
                baseMaxHeight
            }
        }

        // A safe cast, so any other form factor yields null, and outside clicks then cannot close
        // the modal.
        val formFactor = currentStepData.formFactor as? ModalFormFactor
        val canClickOutsideToClose = formFactor?.canClickOutsideToClose ?: false

        // The backdrop click has no ripple and stays disabled on phones, where the column covers
        // the whole screen anyway.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = isTablet && canClickOutsideToClose,
                    onClick = onClose,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The column is given exactly maxHeight, and wrapContentHeight then lets shorter
            // content measure smaller and be centred within that space.
            Column(
                modifier = Modifier
                    .then(
                        if (isTablet) {
                            Modifier
                                .width(480.dp)
                                .height(height = maxHeight.dp)
                                .wrapContentHeight()
                                .align(alignment = Alignment.Center)
                        } else {
                            Modifier.fillMaxSize()
                        },
                    )
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .then(
                        if (isTablet) {
                            // Rounded corners are applied only on tablets and after the inset
                            // padding, so the clip follows the visible card.
                            Modifier.clip(shape = RoundedCornerShape(size = NudgeTheme.theme.cornerRadius.dp))
                        } else {
                            Modifier
                        },
                    )
                    .background(color = NudgeTheme.theme.backgroundPrimaryColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Close button at top
                layoutComponents.Close(Modifier.align(alignment = Alignment.End).zIndex(10f))

                // Track step changes and notify Amplitude when the page differs from the tracked step
                LaunchedEffect(pagerState.settledPage) {
                    // settledPage changes only once a scroll comes to rest, so pages passed
                    // mid-swipe are never reported.
                    if (pagerState.settledPage != currentStep) {
                        notifyStepChange(amplitude, nudge, pagerState.settledPage)
                        currentStep = pagerState.settledPage
                    }
                }

                // HorizontalPager
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(weight = 1f),
                ) { page ->
                    val stepData = nudge.steps[page]
                    // Each page gets components bound to its own index and step, separate from the
                    // shared layoutComponents above.
                    val pageLayoutComponents = NudgeLayoutComponents(
                        nudge = nudge,
                        step = stepData,
                        currentStepIndex = page,
                        onClose = onClose,
                    )

                    // Classic layout for each page
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        // isModal is fixed to true because every page is shown inside this modal
                        // container.
                        ClassicLayout(
                            step = stepData,
                            nudgeLayoutComponents = pageLayoutComponents,
                            isModal = true,
                        )
                    }
                }

                // Placed after the pager's weighted slot, so the footer stays pinned below the
                // paged content.
                layoutComponents.Footer()

                // Bottom padding
                Spacer(
                    modifier = Modifier.height(
                        height = (8 + NudgeTheme.theme.padding).dp,
                    ),
                )
            }
        }
    }
}

/**
 * Helper function to track step changes in Amplitude
 */
private fun notifyStepChange(amplitude: AmplitudeEngagementImpl, nudge: Nudge, stepIndex: Int) {
    // A step change is reported as a go-to-step action carrying only the new index.
    val action = GoToNudgeStepAction(
        stepIndex = stepIndex,
    )
    // The action is sent with an empty ButtonMeta against the nudge's variantId.
    amplitude.execNudgeAction(nudge.variantId, action, ButtonMeta())
}
