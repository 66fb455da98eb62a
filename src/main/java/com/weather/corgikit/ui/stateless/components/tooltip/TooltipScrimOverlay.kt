/*
 * Draws a dimmed full-screen layer that reports taps outside its centered content, and wraps that
 * layer with back-press dismissal inside a host overlay. TooltipScrimOverlay passes its visibility
 * flag to TooltipHostOverlay and uses the same flag to turn back handling on or off and to gate
 * scrim taps. TooltipScrim then paints the backdrop and detects taps on the outer box. The inner
 * box swallows down events on the content.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import com.weather.util.ui.testTagId

private const val DEFAULT_SCRIM_TEST_TAG = "tooltipScrim"
/**
 * Semi-transparent black, so whatever sits behind the scrim stays partly visible but dimmed.
 */
private val SCRIM_COLOR = Color.Black.copy(alpha = 0.6f)

/**
 * Full-screen backdrop that captures taps and forwards them to [onScrimTap].
 *
 * [content] is centered inside the scrim and wrapped in a pointer interceptor that consumes
 * every down event, so taps on the content do not reach the scrim tap handler and invoke
 * [onScrimTap]. The content wrapper is a polite live region.
 *
 * The scrim painting, pointer input and [testTag] are applied to the outer [Box], which fills
 * the available space.
 */
@Composable
fun TooltipScrim(
    onScrimTap: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = DEFAULT_SCRIM_TEST_TAG,
    content: @Composable () -> Unit,
) {
    // The pointerInput(Unit) block is never restarted on recomposition, so reading through this
    // state makes it call the latest onScrimTap rather than the one captured first.
    val currentOnScrimTap by rememberUpdatedState(onScrimTap)
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(SCRIM_COLOR)
            .pointerInput(Unit) {
                detectTapGestures { currentOnScrimTap() }
            }
            .testTagId(testTag),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .pointerInput(Unit) {
                    awaitEachGesture {
                        // Passing requireUnconsumed = false catches downs even after a child
                        // inside the content has already consumed them.
                        awaitFirstDown(requireUnconsumed = false).consume()
                    }
                }
                .semantics {
                    // Screen readers announce changes to the content politely, without
                    // interrupting speech in progress.
                    liveRegion = LiveRegionMode.Polite
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The wrapper wraps the content's size, so the outer box centers the content as a
            // whole.
            content()
        }
    }
}

/**
 * Convenience wrapper that hosts [TooltipScrim] inside [TooltipHostOverlay].
 *
 * Back press dismisses via [BackHandler] (only enabled while visible); a scrim tap invokes
 * [onScrimTap] while visible.
 */
@Composable
fun TooltipScrimOverlay(
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onScrimTap: () -> Unit = onDismiss,
    testTag: String = DEFAULT_SCRIM_TEST_TAG,
    content: @Composable () -> Unit,
) {
    TooltipHostOverlay(visible = visible) {
        // When visible is false the handler is disabled, so back presses fall through to other
        // handlers.
        BackHandler(enabled = visible, onBack = onDismiss)
        // visible is captured per composition, so taps arriving after it turns false are ignored
        // even if the scrim is still on screen.
        TooltipScrim(onScrimTap = { if (visible) onScrimTap() }, modifier = modifier, testTag = testTag, content = content)
    }
}
