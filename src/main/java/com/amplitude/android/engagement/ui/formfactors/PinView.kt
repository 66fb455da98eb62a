/*
 * Shows a pin or tooltip nudge anchored to a view on screen. PinView finds the target view's
 * bounds with the step's selector and looks them up again whenever the view manager asks nudges to
 * reposition. It then passes those bounds to AnchoredContentForTargetRect. That function has the
 * engagement context manager compute a position from the target bounds and the measured nudge
 * size. It then draws an optional dimmed mask with a cutout, the nudge content at that position,
 * and an arrow or beacon pointer. With no target, the position is cleared and scheduleAutoClose is
 * launched as a timer instead.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.PinPointerType
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.ui.LocalEngagement
import com.amplitude.android.engagement.ui.LocalNudgeViewManager
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.anchoring.ArrowPointer
import com.amplitude.android.engagement.ui.anchoring.BeaconPointerPositioned
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutTemplate
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
public fun AnchoredContentForTargetRect(
    nudge: Nudge,
    step: NudgeStep,
    pointerType: PinPointerType?,
    modifier: Modifier = Modifier,
    targetRect: Rect?,
    onClose: () -> Unit
) {
    val engagement = LocalEngagement.current
    val context = LocalContext.current
    val theme = NudgeTheme.theme
    val density = LocalDensity.current

    // Only pin and tooltip form factors are drawn, and any other form factor returns before any
    // state is remembered. A tooltip always starts open and never shows a mask.
    val (defaultOpen, showMask) =
        when (val ff = step.formFactor) {
            is PinFormFactor -> ff.isOpenByDefault to ff.isShowingMask
            is TooltipFormFactor -> true to false
            else -> return
        }

    // Holds the content size in dp, truncated to whole units (see the conversion below).
    // IntSize.Zero means the content has not been measured yet, and in that case no pointer is
    // drawn.
    var nudgeSize by remember { mutableStateOf(IntSize.Zero) }
    // Seeded from defaultOpen on the first composition only. After that, only a beacon tap changes
    // it.
    var isContentVisible by remember { mutableStateOf(defaultOpen) }

    var pinNudgePosition by remember { mutableStateOf<PinNudgePosition?>(null) }
    // Each positioning pass cancels the pending timer before doing anything else, so at most one
    // timer is running. Finding a target cancels the timer without starting a new one.
    var closeTimerJob by remember { mutableStateOf<Job?>(null) }

    // Repositions the nudge at the target, or starts the close timer when there is no target
    suspend fun positionNudge() {
        // Because the timer is launched inside coroutineScope, it is a child of the calling
        // LaunchedEffect. It is cancelled when that effect restarts or leaves composition, and
        // positionNudge does not return until the timer ends.
        coroutineScope {
            if (targetRect == null) {
                pinNudgePosition = null
                closeTimerJob?.cancel()
                closeTimerJob = launch {
                    scheduleAutoClose(engagement, nudge)
                }
                return@coroutineScope
            }
            closeTimerJob?.cancel()
            // The size is passed as a lambda, so the callback reads whatever nudgeSize holds when
            // it runs. The setter writes the result into pinNudgePosition.
            engagement.contextManager.evaluate(
                nudgePositionCallback(
                    context, theme, step, targetRect, { nudgeSize }, { pinNudgePosition = it }
                )
            )
        }
    }

    LaunchedEffect(targetRect) {
        positionNudge()
    }

    // Content is composed only after a position exists, so the first pass sees a 0x0 size. Once
    // layout measures the content (for example at 280x120), this effect positions it again using
    // the real size.
    LaunchedEffect(nudgeSize.width, nudgeSize.height) {
        positionNudge()
    }

    // Position values are used directly as dp. Until a position is set, nothing is composed,
    // including the mask and the content.
    val x: Dp? = pinNudgePosition?.pos?.x?.let { Dp(it.toDouble().toFloat()) }
    val y: Dp? = pinNudgePosition?.pos?.y?.let { Dp(it.toDouble().toFloat()) }
    if (x == null || y == null) return

    Box(
        modifier = Modifier
            .fillMaxSize()
            .conditional(isContentVisible && showMask) {
                // Taps outside the content are handled only while the mask is visible. The key
                // restarts the handler if canClickOutsideToClose changes.
                Modifier
                    .pointerInput(
                        step.formFactor is PinFormFactor && (step.formFactor as PinFormFactor).canClickOutsideToClose
                    ) {
                        outsideClickHandler(
                            allowForClickOutside = step.formFactor is PinFormFactor &&
                                (step.formFactor as PinFormFactor).canClickOutsideToClose,
                            step = step,
                            onClose = onClose
                        )
                    }
            }
            .offset(y = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (showMask && isContentVisible) {
            MaskedBackground(
                targetRect = targetRect,
                modifier = Modifier.fillMaxSize()
            )
        }

        Box(
            modifier = modifier
                .width(theme.popoverMaxContentWidth.dp)
                .offset(x, y)
                .graphicsLayer { alpha = if (isContentVisible) 100f else 0f }
        ) {
            NudgeLayoutTemplate(
                step = step,
                components = NudgeLayoutComponents(nudge = nudge, step = step, onClose = onClose),
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        with(density) {
                            // Converts pixels to dp and drops the fraction. For example, 841 px at
                            // density 3 becomes 280.
                            nudgeSize = IntSize(
                                coordinates.size.width.toDp().value.toInt(),
                                coordinates.size.height.toDp().value.toInt()
                            )
                        }
                    }
            )
        }

        // Add pointer based on type
        if (nudgeSize != IntSize.Zero) {
            // The pointer uses the same offset as the content and receives the measured size, so
            // it can be placed relative to the content box.
            when (pointerType) {
                PinPointerType.ARROW -> ArrowPointer(
                    pinNudgePosition = pinNudgePosition,
                    contentSize = nudgeSize,
                    modifier = Modifier.offset(x, y)
                )

                PinPointerType.BEACON -> BeaconPointerPositioned(
                    pinNudgePosition = pinNudgePosition,
                    contentSize = nudgeSize,
                    modifier = Modifier.offset(x, y),
                    onTap = { isContentVisible = !isContentVisible }
                )

                else -> { /* No pointer */
                }
            }
        }
    }
}

@Composable
public fun MaskedBackground(
    targetRect: Rect?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black.copy(alpha = 0.4f),
    cornerRadius: Float = 8f,
    padding: Float = 12f
) {
    val density = LocalDensity.current

    // Offscreen compositing confines BlendMode.Clear to this layer. The cutout then removes only
    // the dimmed pixels and leaves visible whatever is drawn underneath.
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    ) {
        // Draw full background
        drawRect(color = backgroundColor, size = size)

        targetRect?.let { rect ->
            with(density) {
                // Rect coordinates are treated as dp and converted to pixels, and padding is
                // applied in pixels on every side. For example, at density 2 a left of 100 gives
                // 200 − 12 = 188 px, and the width grows by 24 px.
                val left = rect.left.dp.toPx() - padding
                val top = rect.top.dp.toPx() - padding
                val width = rect.width().dp.toPx()
                val height = rect.height().dp.toPx()

                // Cut out rounded rect (transparent area)
                drawRoundRect(
                    color = Color.Transparent,
                    topLeft = Offset(left, top),
                    size = Size(width + 2 * padding, height + 2 * padding),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                    blendMode = BlendMode.Clear
                )
            }
        }
    }
}

@Composable
public fun PinView(
    nudge: Nudge,
    step: NudgeStep,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    val nudgeViewManager = LocalNudgeViewManager.current
    // A missing selector leaves targetRect null, which sends the anchored content down the
    // auto-close path.
    val selector = (step.formFactor as? PinFormFactor)?.selector
    val formFactor = step.formFactor as? PinFormFactor ?: return

    var targetRect by remember { mutableStateOf<Rect?>(null) }

    val coroutineScope = rememberCoroutineScope()

    // Looks up the first view matching the selector and stores its bounds as the target
    fun searchForTargetRectBySelector() {
        coroutineScope.launch {
            // Takes the first match, or null when the result is empty. A null result clears the
            // position and starts the close timer.
            targetRect = selector?.let { nudgeViewManager.findViewsWithSelector(it) }?.getOrNull(0)
        }
    }

    // Runs a single lookup on first composition. Later lookups come only from reposition
    // notifications.
    LaunchedEffect(Unit) {
        searchForTargetRectBySelector()
    }

    DisposableEffect(Unit) {
        // Each reposition request triggers a fresh lookup. The returned handle is invoked on
        // dispose, so the listener stops when this view leaves composition.
        val disposable = nudgeViewManager.onRepositionNudges {
            searchForTargetRectBySelector()
        }
        onDispose(disposable)
    }

    // Every change to targetRect restarts the positioning effect in AnchoredContentForTargetRect.
    AnchoredContentForTargetRect(
        nudge = nudge,
        step = step,
        pointerType = formFactor.pointer.type,
        modifier = modifier,
        targetRect = targetRect,
        onClose = onClose
    )
}
