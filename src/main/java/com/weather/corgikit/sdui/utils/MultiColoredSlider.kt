/*
 * Draws a horizontal slider whose track is painted as colored segments and whose circular thumb is
 * placed from the current value, and turns taps, drags and accessibility adjustments into calls of
 * onValueChange. MultiColoredSlider measures the available width with BoxWithConstraints and
 * passes that width to both the thumb placement and the drag modifier, so value and pixel position
 * are converted over the same span in both. A drag adds up pixel movement in rawOffset, a press
 * first shifts that offset toward the touch point, and the value derived from it is reported
 * upward. The thumb reads only the value parameter, so it moves only when the caller passes the
 * new value back. A pressed flag, raised when a drag starts and cleared when it ends, enlarges the
 * thumb and shows thumbContent.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.weather.resources.extraLargeShape
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@Composable
fun MultiColoredSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    trackColors: ImmutableList<SliderColorPart>,
    trackHeight: Dp,
    thumbSize: Dp,
    thumbColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeStarted: (() -> Unit)? = null,
    onValueChangeFinished: (() -> Unit)? = null,
    pressedThumbSize: Dp = thumbSize,
    thumbContent: (@Composable (Modifier) -> Unit)? = null,
    border: BorderStroke? = null,
    glowSize: Dp = 0.dp,
) {
    // One interaction source is shared by focusable, draggable and the tap handler, so focus and
    // drag interactions are reported through the same source. A disabled slider takes no focus,
    // drag, tap or accessibility adjustment.
    val interactionSource = remember { MutableInteractionSource() }

    BoxWithConstraints(
        modifier =
            modifier
                .sliderSemantics(value, enabled, onValueChange, onValueChangeFinished, valueRange)
                .focusable(enabled, interactionSource)
    ) {
        // Pressed flag for the thumb. It is set by onDragStarted and cleared by onDragStopped, or
        // at the end of a tap when the drag state still reports dragging, and it switches the
        // thumb to pressedThumbSize with thumbContent.
        val pressed = remember { mutableStateOf(false) }
        // Held as State so the wrappers built below always call the newest caller callbacks, even
        // when the caller passes new lambdas on recomposition.
        val onStartedState = rememberUpdatedState(onValueChangeStarted)
        val onFinishedState = rememberUpdatedState(onValueChangeFinished)

        SliderBox(
            enabled = enabled,
            trackColors = trackColors,
            valueRange = valueRange,
            trackHeight = trackHeight,
            thumbSize = thumbSize,
            pressedThumbSize = pressedThumbSize,
            thumbContent = thumbContent,
            pressed = pressed.value,
            maxWidth = constraints.maxWidth,
            value = value,
            thumbColor = thumbColor,
            border = border,
            glowSize = glowSize,
            modifier =
                Modifier.sliderDrag(
                    enabled = enabled,
                    widthPx = constraints.maxWidth,
                    thumbSize = thumbSize,
                    value = value,
                    valueRange = valueRange,
                    onValueChange = onValueChange,
                    onValueChangeStarted = { onThumbPressed(onStartedState.value, pressed) },
                    onValueChangeFinished = { onThumbReleased(onFinishedState.value, pressed) },
                    interactionSource = interactionSource,
                ),
        )
    }
}

/**
 * Runs when a drag starts: marks the thumb as pressed, then calls the caller's optional start
 * callback.
 */
private fun onThumbPressed(
    onStarted: (() -> Unit)?,
    pressed: MutableState<Boolean>,
) {
    pressed.value = true
    onStarted?.invoke()
}

/**
 * Runs when a drag or a tap ends: clears the pressed mark, then calls the caller's optional finish
 * callback.
 */
private fun onThumbReleased(
    onFinished: (() -> Unit)?,
    pressed: MutableState<Boolean>,
) {
    pressed.value = false
    onFinished?.invoke()
}

@Suppress("ModifierNaming")
@Composable
private fun SliderBox(
    enabled: Boolean,
    trackColors: List<SliderColorPart>,
    valueRange: ClosedFloatingPointRange<Float>,
    trackHeight: Dp,
    thumbSize: Dp,
    pressedThumbSize: Dp,
    thumbContent: (@Composable (Modifier) -> Unit)?,
    pressed: Boolean,
    maxWidth: Int,
    value: Float,
    thumbColor: Color,
    border: BorderStroke?,
    glowSize: Dp,
    modifier: Modifier,
) {
    // The box is only as tall as the track. The thumb may be larger, through requiredSize, and is
    // centered on the track vertically by its CenterStart alignment.
    Box(
        modifier =
            modifier
                .height(trackHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        ProgressLine(
            list = trackColors,
            range = valueRange,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(trackHeight)
                    .align(Alignment.TopCenter),
        )

        // A disabled slider draws only the track. thumbContent is passed on only while the thumb
        // is pressed.
        if (enabled) {
            Thumb(
                thumbSize = thumbSize,
                pressedThumbSize = pressedThumbSize,
                pressed = pressed,
                maxWidth = maxWidth,
                valueRange = valueRange,
                value = value,
                thumbColor = thumbColor,
                border = border,
                glowSize = glowSize,
                thumbContent = if (pressed) thumbContent else null,
            )
        }
    }
}

@Composable
private fun ProgressLine(
    list: List<SliderColorPart>,
    range: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
) {
    // Segments are clipped to extraLargeShape, so anything drawn outside that shape is cut off.
    Canvas(
        modifier.clip(extraLargeShape),
    ) {
        drawProgressSegments(list, range, this)
    }
}

private fun drawProgressSegments(
    list: List<SliderColorPart>,
    range: ClosedFloatingPointRange<Float>,
    scope: DrawScope,
) {
    val isRtl = scope.layoutDirection == LayoutDirection.Rtl
    val width = scope.size.width
    val height = scope.size.height
    val centerY = scope.center.y

    // Each part is placed by where its own range falls within the slider range. For example,
    // fractions 0.25 and 0.5 on a 200px canvas give a line from x 50 to x 100, or from 150 to 100
    // in RTL. Parts are drawn in list order, so a later part paints over an earlier one where they
    // overlap.
    list.forEach { part ->
        val startPercent = range.calculateFraction(part.valueRange.start).let { value ->
            convertPercentForRtl(value, isRtl)
        }
        val start = startPercent * width

        val endPercent = range.calculateFraction(part.valueRange.endInclusive).let { value ->
            convertPercentForRtl(value, isRtl)
        }
        val end = endPercent * width

        // The line runs along the vertical center with a stroke as wide as the canvas is tall, so
        // each segment fills the full track height.
        scope.drawLine(
            color = part.color,
            start = Offset(start, centerY),
            end = Offset(end, centerY),
            strokeWidth = height,
        )
    }
}

/**
 * Mirrors a track fraction when the layout is right-to-left.
 */
private fun convertPercentForRtl(
    value: Float,
    isRtl: Boolean,
): Float = if (isRtl) 1.0f - value else value

@Suppress("ModifierNaming")
@Composable
private fun BoxScope.Thumb(
    thumbSize: Dp,
    pressedThumbSize: Dp,
    pressed: Boolean,
    maxWidth: Int,
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    thumbColor: Color,
    border: BorderStroke?,
    glowSize: Dp,
    thumbContent: (@Composable (Modifier) -> Unit)?,
) {
    val density = LocalDensity.current
    // The extra left shift applied while pressed, half the pressed size. Unlike the unpressed half
    // below, it is recomputed on every composition.
    val pressedXOffset = with(density) { pressedThumbSize.toPx() / 2 }
    val xOffsetPx = remember(thumbSize, density) { with(density) { thumbSize.toPx() / 2 } }
    // Pixel span used to place the thumb, from minus half the thumb to the width minus half. For a
    // 24px thumb on a 300px width that is -12 to 288, the same span sliderDrag uses, so drawn
    // position and drag offset agree.
    val issuedOffset = -xOffsetPx
    val maxPx = maxWidth - xOffsetPx

    val glowPx = with(density) { glowSize.toPx() }
    val glowColor = Color.Black.copy(alpha = 0.12f)

    Surface(
        modifier =
            Modifier
                .align(Alignment.CenterStart)
                .requiredSize(
                    if (pressed) pressedThumbSize else thumbSize,
                ).offset {
                    // Offsets are applied in the layout lambda, so changes to value move the thumb
                    // at placement time. While pressed, the larger thumb is pulled back by half
                    // its pressed size.
                    val xOffset = if (pressed) pressedXOffset else 0f
                    val xRange =
                        convertToRange(
                            value = value,
                            from = valueRange.start,
                            to = valueRange.endInclusive,
                            fromRange = issuedOffset,
                            toRange = maxPx,
                        ) - xOffset
                    IntOffset(xRange.toInt(), 0)
                }.let {
                    // The glow is added only for a positive size. It is drawn behind the Surface
                    // with a radius larger than the thumb, so the ring shows around it.
                    if (glowSize > 0.dp) {
                        it.drawBehind { drawThumbGlow(glowPx, glowColor, this) }
                    } else {
                        it
                    }
                }.testTagId("scrubberIcon"),
        shape = CircleShape,
        color = thumbColor,
        border = border,
    ) {
        // thumbContent, when given, receives a plain Modifier and is laid out inside the circular
        // Surface.
        thumbContent?.invoke(Modifier)
    }
}

private fun drawThumbGlow(
    glowPx: Float,
    color: Color,
    scope: DrawScope,
) {
    // The gradient stays solid out to the thumb's own radius, then fades to transparent at the
    // glow edge. For example, a 24px thumb with a 6px glow gives radius 12, total 18, and a solid
    // stop at 12/18, about 0.67.
    val radius = scope.size.minDimension / 2f
    val totalRadius = radius + glowPx
    scope.drawCircle(
        brush =
            Brush.radialGradient(
                colorStops =
                    arrayOf(
                        0f to color,
                        (radius / totalRadius) to color,
                        1f to Color.Transparent,
                    ),
                center = scope.center,
                radius = totalRadius,
            ),
        radius = totalRadius,
        center = scope.center,
    )
}

private fun Modifier.sliderDrag(
    enabled: Boolean,
    widthPx: Int,
    thumbSize: Dp,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onValueChangeStarted: (() -> Unit)? = null,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource,
) = composed {
    val onValueChangeState = rememberUpdatedState(onValueChange)
    val onValueChangeStartedState = rememberUpdatedState(onValueChangeStarted)
    val onValueChangeFinishedState = rememberUpdatedState(onValueChangeFinished)
    // Half the thumb width, giving the same pixel span as Thumb (-half to width minus half), so a
    // dragged offset converts to the value at which the thumb is drawn.
    val xOffsetPx = with(LocalDensity.current) { thumbSize.toPx() / 2 }
    val minPx = -xOffsetPx
    val maxPx = widthPx - xOffsetPx

    // This is seeded from value and has no key. It changes through the drag lambda, and outside a
    // drag it is brought back to value after each composition.
    val rawOffset =
        remember {
            mutableFloatStateOf(
                convertToRange(
                    value = value,
                    from = valueRange.start,
                    to = valueRange.endInclusive,
                    fromRange = minPx,
                    toRange = maxPx,
                ),
            )
        }
    // Distance from the thumb's offset to the press point. sliderTouch sets it on press, and the
    // first drag delta adds it once and resets it to zero.
    val pressOffset = remember { mutableFloatStateOf(0f) }

    val draggableState =
        remember(minPx, maxPx, valueRange) {
            // Rebuilt only when the pixel span or value range changes. The callback is read
            // through State, so a new onValueChange does not reset the drag. For example, with
            // rawOffset 50, half thumb 10 and a press at x 200, pressOffset is 140. The first
            // delta of 5 then sets rawOffset to 195 and clears pressOffset.
            DraggableStateWithDragging { delta ->
                rawOffset.floatValue = (pressOffset.floatValue + delta + rawOffset.floatValue)
                pressOffset.floatValue = 0f
                // Only the converted value is clamped. rawOffset keeps the unclamped sum, so after
                // dragging past an end, the finger must come back past that end before the value
                // changes again.
                val offset = rawOffset.floatValue.coerceIn(minPx, maxPx)
                val newValue =
                    convertToRange(
                        value = offset,
                        from = minPx,
                        to = maxPx,
                        fromRange = valueRange.start,
                        toRange = valueRange.endInclusive,
                    )
                onValueChangeState.value(newValue)
            }
        }

    // Runs after every composition that is not mid-drag. An outside change to value therefore also
    // moves the point from which the next press or drag is measured.
    SideEffect {
        if (!draggableState.isDragging) {
            rawOffset.floatValue =
                convertToRange(
                    value = value,
                    from = valueRange.start,
                    to = valueRange.endInclusive,
                    fromRange = minPx,
                    toRange = maxPx,
                )
        }
    }

    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // The full width is passed as maxPx here. It is used only to mirror touch x in RTL.
    sliderTouch(
        enabled = enabled,
        draggableState = draggableState,
        interactionSource = interactionSource,
        maxPx = widthPx.toFloat(),
        halfThumbPx = xOffsetPx,
        isRtl = isRtl,
        rawOffset = rawOffset,
        gestureEndAction = onValueChangeFinishedState,
        pressOffset = pressOffset,
    ).draggable(
        state = draggableState,
        orientation = Orientation.Horizontal,
        enabled = enabled,
        interactionSource = interactionSource,
        startDragImmediately = draggableState.isDragging,
        onDragStarted = { onValueChangeStartedState.value?.invoke() },
        onDragStopped = { onValueChangeFinishedState.value?.invoke() },
        reverseDirection = isRtl,
    )
}

private fun Modifier.sliderTouch(
    enabled: Boolean,
    draggableState: DraggableStateWithDragging,
    interactionSource: MutableInteractionSource,
    maxPx: Float,
    halfThumbPx: Float,
    isRtl: Boolean,
    rawOffset: State<Float>,
    gestureEndAction: State<(() -> Unit)?>,
    pressOffset: MutableState<Float>,
): Modifier =
    composed {
        val scope = rememberCoroutineScope()
        // The keys restart the tap detector when the drag state, the width, the direction or
        // enabled changes, so the handler never reads stale values.
        pointerInput(draggableState, interactionSource, maxPx, isRtl, enabled) {
            // A disabled slider installs no tap detector, so presses neither move the thumb nor
            // set pressOffset.
            if (!enabled) return@pointerInput
            detectTapGestures(
                onPress = { pos ->
                    val pressPos = if (isRtl) maxPx - pos.x else pos.x
                    pressOffset.value = pressPos - halfThumbPx - rawOffset.value
                    try {
                        awaitRelease()
                    } catch (_: GestureCancellationException) {
                        // If the press is cancelled, the pending jump is dropped so a later drag
                        // delta does not add it.
                        pressOffset.value = 0f
                    }
                },
                onTap = {
                    scope.launch {
                        draggableState.drag(MutatePriority.UserInput) {
                            dragBy(0f)
                        }
                        if (draggableState.isDragging) {
                            gestureEndAction.value?.invoke()
                        }
                    }
                },
            )
        }
    }

private fun Modifier.sliderSemantics(
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)?,
    valueRange: ClosedFloatingPointRange<Float>,
): Modifier {
    // Accessibility is given the value clamped to the range. Adjustment requests are compared
    // against this clamped value, and a disabled slider is reported as disabled with no adjustment.
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    // Descendants are not merged. progressSemantics reports the raw value and range as progress
    // information alongside the adjustment action set here.
    return semantics(
        mergeDescendants = false,
    ) {
        if (!enabled) disabled() else setSliderProgressSemantics(
            coerced = coerced,
            valueRange = valueRange,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
        )
    }.progressSemantics(value, valueRange)
}

private fun SemanticsPropertyReceiver.setSliderProgressSemantics(
    coerced: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)?,
) {
    setProgress { targetValue ->
        coerced.setSliderValueIfChanged(
            valueRange = valueRange,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            newValue = targetValue,
        )
    }
}

private fun Float.setSliderValueIfChanged(
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)?,
    newValue: Float,
): Boolean {
    val targetValue = newValue.coerceIn(valueRange.start, valueRange.endInclusive)
    // Nothing is reported when the clamped request equals the clamped current value. For example,
    // with range 0..1 and current 0.4, a request of 1.3 becomes 1.0, calls both callbacks and
    // returns true. A request of 0.4 returns false and calls neither callback.
    val hasChanged = targetValue != this
    if (hasChanged) {
        onValueChange(targetValue)
        onValueChangeFinished?.invoke()
    }
    return hasChanged
}
