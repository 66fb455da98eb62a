/*
 * Draws a tooltip marker beside an anchor view found by selector, and shows an anchored popover
 * when the marker is tapped. TooltipView gets the anchor rect from the NudgeViewManager and
 * computes a LEFT or RIGHT offset from the marker's positioning. It clamps that offset to the
 * screen with applyBounds and recomputes it whenever the manager signals repositioning.
 * parsePositioningOffset turns the configured offset into integers, falling back to zero. Nothing
 * is drawn while no position is known.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Rect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.IconMarker
import com.amplitude.android.engagement.types.ImageMarker
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.OffsetValue
import com.amplitude.android.engagement.types.PinPointerType
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.types.TooltipPointerType
import com.amplitude.android.engagement.types.TooltipPosition
import com.amplitude.android.engagement.ui.LocalNudgeViewManager
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.formfactors.content.TooltipMarker
import kotlinx.coroutines.launch

@Composable
fun TooltipView(
    nudge: Nudge,
    step: NudgeStep,
) {
    val context = LocalContext.current
    val viewManager = LocalNudgeViewManager.current
    // Steps whose form factor is not a tooltip render nothing.
    val formFactor = step.formFactor as? TooltipFormFactor ?: return
    // Screen width and height in dp form the clamping bounds passed to applyBounds.
    val screenWidth = context.resources.configuration.screenWidthDp
    val screenHeight = context.resources.configuration.screenHeightDp
    // Both dimensions come from the marker's width, so the marker is treated as square, 24 by 24
    // when no width is set.
    val markerSize = when (val marker = formFactor.marker) {
        is IconMarker -> IntSize(marker.width ?: 24, marker.width ?: 24)
        is ImageMarker -> IntSize(marker.width ?: 24, marker.width ?: 24)
        else -> IntSize(24, 24)
    }
    // Get selector to lookup anchor rect
    val selector = formFactor.anchorSelector?.selector ?: formFactor.anchor
    var position by remember { mutableStateOf<IntOffset?>(null) }
    var isPopoverVisible = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Only the first view matching the selector is used. When none matches, position becomes null
    // and the marker disappears.
    suspend fun updatePosition() {
        val rect = viewManager.findViewsWithSelector(selector).firstOrNull()
        if (rect != null) {
            val parsedOffset = parsePositioningOffset(formFactor.marker.positioning.offset)
            // Unsupported positions leave the current position unchanged
            when (formFactor.marker.positioning.position) {
                // Example: anchor left 100, top 200, height 60, marker 24, offset (8, 4) gives x =
                // 100 - 24 - 8 = 68 and y = 200 + 30 + 4 - 12 = 222. The marker is vertically
                // centred on the anchor, and a positive x offset moves it further left, away from
                // the anchor.
                TooltipPosition.LEFT -> {
                    IntOffset(
                        rect.left - markerSize.width - parsedOffset.x,
                        rect.top + rect.height() / 2 + parsedOffset.y - markerSize.height / 2
                    )
                }
                // The marker starts at the anchor's right edge, and a positive x offset pushes it
                // further right.
                TooltipPosition.RIGHT -> {
                    IntOffset(
                        rect.right + parsedOffset.x,
                        rect.top + rect.height() / 2 + parsedOffset.y - markerSize.height / 2
                    )
                }
                else -> {
                    null
                }
            }?.let { position = applyBounds(it, Rect(0, 0, screenWidth, screenHeight)) }
        } else {
            position = null
        }
    }

    // Places the marker once when it first enters composition.
    LaunchedEffect(Unit) {
        updatePosition()
    }

    // The reposition callback is not a suspend function, so each call launches updatePosition in
    // the remembered scope. Unregistering on dispose stops callbacks after the tooltip leaves
    // composition.
    DisposableEffect(Unit) {
        val unregister = viewManager.onRepositionNudges {
            coroutineScope.launch { updatePosition() }
        }
        onDispose {
            unregister()
        }
    }

    position?.let { initialOffset ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The computed integer coordinates are applied directly as dp values.
            Box(
                modifier = Modifier
                    .offset(
                        x = initialOffset.x.dp,
                        y = initialOffset.y.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                TooltipMarker(formFactor.marker, onClick = { isPopoverVisible.value = !isPopoverVisible.value })
            }
            if (isPopoverVisible.value) {
                // The popover targets the marker's own bounds, not the anchor view, so it opens
                // next to the marker.
                val rect = Rect(
                    initialOffset.x,
                    initialOffset.y,
                    initialOffset.x + markerSize.width,
                    initialOffset.y + markerSize.height
                )
                // Only the ARROW pointer maps to a pin pointer. Every other pointer type, or no
                // pointer, passes null.
                var pointerType: PinPointerType? = null
                if (formFactor.pointer?.type == TooltipPointerType.ARROW) {
                    pointerType = PinPointerType.ARROW
                }
                // The dismiss callback hides the popover, and the marker stays visible.
                AnchoredContentForTargetRect(nudge, step, pointerType, null, rect) {
                    isPopoverVisible.value = false
                }
            }
        }
    }
}

/**
 * Clamps each axis into the inclusive range of the bounds. For example, x = -10 becomes 0, and x
 * beyond the right edge becomes bounds.right.
 */
fun applyBounds(
    offset: IntOffset,
    bounds: Rect
): IntOffset {
    return IntOffset(
        x = offset.x.coerceIn(bounds.left, bounds.right),
        y = offset.y.coerceIn(bounds.top, bounds.bottom)
    )
}

/**
 * Each axis falls back to 0 on its own when its value fails to parse, so an unparseable x with y 5
 * yields (0, 5). Any other exception is logged and yields (0, 0).
 */
fun parsePositioningOffset(offset: OffsetValue): IntOffset {
    try {
        return IntOffset(
            try {
                offset.x.toInt()
            } catch (e: NumberFormatException) {
                0
            },
            try {
                offset.y.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        )
    } catch (e: Exception) {
        AmplitudeEngagementImpl.logger.error("TooltipView: Error parsing offset")
        return IntOffset(0, 0)
    }
}
