package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList

private val OVERLAY_SCRIM_COLOR = Color.Black.copy(alpha = 0.6f)
private val CARD_HORIZONTAL_PADDING = 16.dp
private val CARD_ANCHOR_MARGIN = 8.dp

/**
 * Swipe onboarding: a full-screen scrim with the onboarding card of [pages] at [pageIndex], placed
 * below the anchor [anchorBounds] (window coordinates) for [AnchorEdge.Top] and above it for
 * [AnchorEdge.Bottom]. Without bounds the card sits at the top or bottom of the overlay.
 * [anchorEnd] is the window x of the end of the anchoring tab text; the card keeps the overlay's
 * width, so it is only carried for the card's callers. Nothing is drawn while [show] is false.
 * Tapping the scrim calls [onScrimTap]; the card's button calls [onDismiss].
 */
@Composable
fun SwipeOnboardingOverlay(
    show: Boolean,
    anchorBounds: IntRect?,
    anchorEdge: AnchorEdge,
    anchorEnd: Int?,
    pageIndex: Int,
    pageCount: Int,
    onDismiss: () -> Unit,
    onScrimTap: () -> Unit,
    pages: ImmutableList<SwipeOnboardingPage>,
) {
    val page = pages.getOrNull(pageIndex)
    if (!show || page == null) return

    val currentOnScrimTap by rememberUpdatedState(onScrimTap)
    val marginPx = with(LocalDensity.current) { CARD_ANCHOR_MARGIN.roundToPx() }
    // The overlay's own window bounds turn the anchor's window bounds into overlay coordinates.
    var overlayBounds by remember { mutableStateOf<IntRect?>(null) }

    Layout(
        content = {
            SwipeOnboardingCard(
                Modifier
                    .padding(horizontal = CARD_HORIZONTAL_PADDING)
                    // Taps on the card do not reach the scrim.
                    .pointerInput(Unit) {
                        awaitEachGesture { awaitFirstDown(requireUnconsumed = false).consume() }
                    },
                page,
                pageIndex,
                pageCount,
                anchorEdge,
                onDismiss = onDismiss,
            )
        },
        modifier =
            Modifier
                .fillMaxSize()
                .background(OVERLAY_SCRIM_COLOR)
                .onGloballyPositioned { overlayBounds = it.boundsInWindow().roundToIntRect() }
                .pointerInput(Unit) { detectTapGestures { currentOnScrimTap() } }
                .testTagId("swipeOnboardingOverlay"),
    ) { measurables, constraints ->
        val card = measurables.first().measure(constraints.copy(minWidth = 0, minHeight = 0))
        val top = overlayBounds?.top ?: 0
        val anchor = anchorBounds?.let { IntRect(it.left, it.top - top, it.right, it.bottom - top) }
        val y =
            when (anchorEdge) {
                AnchorEdge.Bottom -> (anchor?.top ?: constraints.maxHeight) - card.height - marginPx
                else -> (anchor?.bottom ?: 0) + marginPx
            }.coerceIn(0, (constraints.maxHeight - card.height).coerceAtLeast(0))
        layout(constraints.maxWidth, constraints.maxHeight) {
            card.place(0, y)
        }
    }
}

/**
 * The onboarding card for one [page]: its header, body and dismiss button keys, its animation,
 * and the "current of total" label of [pageIndex] (0-based) in [pageCount].
 */
@Composable
fun SwipeOnboardingCard(
    modifier: Modifier = Modifier,
    page: SwipeOnboardingPage,
    pageIndex: Int,
    pageCount: Int,
    anchorEdge: AnchorEdge,
    onDismiss: () -> Unit,
) {
    val pagination =
        LocalResourceProvider.current.string(
            "LandingExperience:swipePagination",
            mapOf("current" to pageIndex + 1, "total" to pageCount),
        )
    com.weather.corgikit.ui.stateless.components.tooltip.SwipeOnboardingCard(
        title = page.headerKey,
        body = page.bodyKey,
        pageIndicator = pagination,
        dismissLabel = page.dismissButtonKey,
        onDismiss = onDismiss,
        modifier = modifier,
        animation = page.animationRes,
    )
}
