/*
 * Draws a horizontal slider whose track is a row of colored value-range segments, with a circular
 * thumb placed by the current value. The public composable adds semantics and focus to the
 * caller's modifier and measures the available width. When enabled, it attaches the tap and drag
 * handler and draws the thumb; when disabled, only the track is drawn. A drag moves a pixel offset
 * inside the drag handler, which is mapped back to a value and sent through onValueChange; the
 * caller's new value then positions the thumb. trackFraction and convertToRange are the one
 * projection shared by segment drawing, thumb placement and drag mapping, so pixels and values
 * agree everywhere.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.MutatePriority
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
import androidx.compose.foundation.focusable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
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
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.progressSemantics
import com.weather.resources.appColors
import com.weather.resources.LightColors
import com.weather.resources.extraLargeShape
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import kotlin.ranges.ClosedFloatingPointRange

// MARK: Slider

/** The slider's track and thumb sizes when the caller gives none. */
object MultiColorTrackSliderDefaults {
    val trackHeight: Dp = 6.dp
    val thumbSize: Dp = 24.dp
}

@Composable
fun MultiColorTrackSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    trackSegments: ImmutableList<ColorTrackSegment>,
    testTag: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeStarted: (() -> Unit)? = null,
    onValueChangeFinished: (() -> Unit)? = null,
    label: String? = null,
    actions: List<CustomAccessibilityAction> = emptyList(),
    trackHeight: Dp = MultiColorTrackSliderDefaults.trackHeight,
    thumbSize: Dp = MultiColorTrackSliderDefaults.thumbSize,
    selectedThumbSize: Dp = thumbSize,
    thumbColor: Color = appColors.panther,
    thumbBorder: BorderStroke? = null,
    thumbElevation: Dp = 0.dp,
    thumbTag: String = "scrubberIcon",
    thumbContent: (@Composable () -> Unit)? = null,
) {
    // Shared by focusable and draggable, so focus and drag interactions are reported on one
    // source.
    val interactionSource = remember { MutableInteractionSource() }
    // Semantics go on the caller's modifier, so accessibility sees the slider even when it is
    // disabled; only the setProgress action depends on enabled.
    val semanticsModifier = modifier.sliderSemantics(
        value = value,
        enabled = enabled,
        onValueChange = onValueChange,
        onValueChangeStarted = onValueChangeStarted,
        onValueChangeFinished = onValueChangeFinished,
        valueRange = valueRange,
        label = label,
        actions = actions,
    ).focusable(
        enabled = enabled,
        interactionSource = interactionSource,
    )
    BoxWithConstraints(
        modifier = semanticsModifier
            .testTagId(testTag)
            .navigatorTarget(testTag),
    ) {
        // Track width in pixels; the thumb offset and the drag mapping both use this same value,
        // so they stay aligned.
        val widthPx = constraints.maxWidth
        // True only between the drag start and finish callbacks; it enlarges the thumb to
        // selectedThumbSize and is the only time thumbContent is shown.
        val isDragging = remember { mutableStateOf(false) }
        // Wrapped in State so the remembered lambdas below always call the latest callbacks
        // without being rebuilt on each recomposition.
        val currentOnValueChangeStarted = rememberUpdatedState(onValueChangeStarted)
        val currentOnValueChangeFinished = rememberUpdatedState(onValueChangeFinished)
        val dragModifier = if (enabled) {
            // Keyed on the State holder, which remember keeps stable, so this lambda is normally
            // built once and reads the current callback when invoked.
            val onDragStarted: () -> Unit = remember(currentOnValueChangeStarted) {
                {
                    isDragging.value = true
                    currentOnValueChangeStarted.value?.invoke()
                }
            }
            val onDragFinished: () -> Unit = remember(currentOnValueChangeFinished) {
                {
                    isDragging.value = false
                    currentOnValueChangeFinished.value?.invoke()
                }
            }
            // The drag handler receives thumbSize, not selectedThumbSize, so its pixel range
            // matches the thumb's resting range in Thumb.
            Modifier.sliderDrag(
                widthPx = widthPx,
                thumbSize = thumbSize,
                value = value,
                valueRange = valueRange,
                onValueChange = onValueChange,
                onStarted = onDragStarted,
                onFinished = onDragFinished,
                interactionSource = interactionSource,
            )
        } else {
            // Disabled sliders get no pointer handling, and the thumb below is not drawn either.
            Modifier
        }
        // Pointer input sits on this track box; children are drawn in order, so the track is
        // painted first and the thumb over it.
        Box(
            modifier = Modifier
                .height(trackHeight)
                .then(dragModifier)
                .testTagId("${testTag}Track"),
            contentAlignment = Alignment.TopStart,
        ) {
            SegmentedTrack(
                segments = trackSegments,
                valueRange = valueRange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(trackHeight)
                    .align(Alignment.TopCenter)
                    .testTagId("${testTag}TrackSegments"),
            )
            // Without a thumb, a disabled slider shows only the colored band.
            if (enabled) {
                Thumb(
                    thumbSize = thumbSize,
                    selectedThumbSize = selectedThumbSize,
                    isDragging = isDragging.value,
                    widthPx = widthPx,
                    valueRange = valueRange,
                    value = value,
                    thumbColor = thumbColor,
                    thumbBorder = thumbBorder,
                    thumbElevation = thumbElevation,
                    thumbTag = thumbTag,
                    thumbContent = if (isDragging.value) thumbContent else null,
                )
            }
        }
    }
}

// MARK: Projection

/**
 * Projects `value` to its 0..1 fraction within `[rangeStart, rangeEnd]`.
 * Returns 0 for a zero-width range and clamps the result to 0..1.
 */
fun trackFraction(rangeStart: Float, rangeEnd: Float, value: Float): Float {
    // Example: range 0..100 with value 40 gives 40 / 100 = 0.4; value 150 gives 1.5, clamped to 1;
    // a range of 20..20 gives 0 for any value.
    val width = rangeEnd - rangeStart
    val raw = if (width == 0f) 0f else (value - rangeStart) / width
    return raw.coerceIn(0f, 1f)
}

/**
 * Maps `value` in [fromStart, fromEnd] to `[toStart, toEnd]`, clamped to the target range.
 */
fun convertToRange(value: Float, fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float): Float =
    (toEnd - toStart) * trackFraction(fromStart, fromEnd, value) + toStart

// MARK: Track

/**
 * Draws the colored segments of the track, clipped to the extra large shape.
 */
@Composable
private fun SegmentedTrack(
    segments: List<ColorTrackSegment>,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
) {
    // The clip rounds the ends of the band, which drawLine alone leaves square.
    Canvas(
        modifier = modifier.clip(extraLargeShape),
    ) {
        drawSegments(segments, valueRange)
    }
}

/**
 * Draws each segment as a horizontal line at `size.height / 2`, with
 * `strokeWidth` matching the canvas height so segments merge into one
 * continuous band. Positions are mirrored in RTL layouts.
 */
private fun DrawScope.drawSegments(
    segments: List<ColorTrackSegment>,
    valueRange: ClosedFloatingPointRange<Float>,
) {
    // Segments are placed by value, so in RTL the fraction is flipped to put the range start at
    // the right edge.
    val isRtl = layoutDirection == LayoutDirection.Rtl
    fun valueXPx(value: Float): Float {
        val straightFraction = trackFraction(valueRange.start, valueRange.endInclusive, value)
        // Example: range 0..100 and value 40 give 0.4; in RTL this becomes 0.6, so the point is
        // drawn at 60% of the width.
        val fraction = if (isRtl) 1f - straightFraction else straightFraction
        return fraction * size.width
    }
    // Segments are drawn in list order, so a later segment paints over an earlier one where they
    // overlap; segment ends beyond valueRange are clamped to the track edges by trackFraction.
    segments.forEach { segment ->
        drawLine(
            color = segment.color,
            start = Offset(valueXPx(segment.start), center.y),
            end = Offset(valueXPx(segment.end), center.y),
            strokeWidth = size.height,
        )
    }
}

/**
 * Draws the circular thumb at the start edge of the track, shifted right so that its center marks
 * the value's fraction of widthPx.
 */
@Composable
private fun BoxScope.Thumb(
    thumbSize: Dp,
    selectedThumbSize: Dp,
    isDragging: Boolean,
    widthPx: Int,
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    thumbColor: Color,
    thumbBorder: BorderStroke?,
    thumbElevation: Dp,
    thumbTag: String,
    thumbContent: (@Composable () -> Unit)?,
) {
    // Pixel sizes are converted once per composition and captured by the offset and glow lambdas
    // below.
    val density = LocalDensity.current
    val selectedHalfPx: Float
    val restHalfPx: Float
    val elevationPx: Float
    val glowColor: Color
    with(density) {
        selectedHalfPx = selectedThumbSize.toPx() / 2f
        restHalfPx = thumbSize.toPx() / 2f
        elevationPx = thumbElevation.toPx()
        glowColor = Color.Black.copy(alpha = 0.12f)
    }
    // requiredSize ignores the track box's height constraint, so a thumb taller than trackHeight
    // keeps its full size and stays centered vertically.
    val offsetModifier = Modifier
        .align(Alignment.CenterStart)
        .requiredSize(if (isDragging) selectedThumbSize else thumbSize)
        .offset {
            // Maps the value onto -half..width-half so the thumb center runs from edge to edge;
            // for example, value 40 in 0..100 with widthPx 1000 and a 24px thumb gives 0.4 * 1000
            // - 12 = 388, which puts the center at 400.
            val restLeftPx =
                convertToRange(value, valueRange.start, valueRange.endInclusive, -restHalfPx, widthPx - restHalfPx)
            // Lambda offset follows layout direction, so this left edge is mirrored in RTL without
            // extra handling here.
            val left = thumbLeftPx(
                restLeftPx = restLeftPx,
                halfThumbPx = restHalfPx,
                halfSelectedPx = selectedHalfPx,
                selected = isDragging,
            )
            // The pixel offset is truncated toward zero when converted to an integer.
            IntOffset(left.toInt(), 0)
        }
    // A glow is added only for positive elevation; it is drawn behind the Surface and reaches
    // elevationPx beyond the thumb.
    val glowModifier = if (thumbElevation > 0.dp) {
        Modifier.drawBehind { drawThumbGlow(elevationPx, glowColor) }
    } else {
        Modifier
    }
    val xmlId = thumbTag
    Surface(
        modifier = offsetModifier
            .then(glowModifier)
            .testTagId(xmlId)
            .navigatorTarget(xmlId),
        shape = CircleShape,
        color = thumbColor,
        border = thumbBorder,
    ) {
        // thumbContent is non-null only while dragging, because the caller passes null otherwise.
        Box(
            modifier = Modifier.testTagId("${xmlId}Content"),
            contentAlignment = Alignment.Center,
        ) {
            thumbContent?.invoke()
        }
    }
}

/**
 * Left edge of the thumb. When selected, the edge is shifted so the
 * enlarged thumb stays centered on the resting position.
 */
fun thumbLeftPx(
    restLeftPx: Float,
    halfThumbPx: Float,
    halfSelectedPx: Float,
    selected: Boolean,
): Float = if (selected) {
    // Example: rest left 388, half thumb 12, half selected 18 gives 388 - 6 = 382, so a 36px thumb
    // still centers at 400.
    restLeftPx - (halfSelectedPx - halfThumbPx)
} else {
    restLeftPx
}

/**
 * Draws a radial glow around the thumb: `color` is held up to the thumb
 * radius and then fades to transparent over `elevationPx`.
 */
private fun DrawScope.drawThumbGlow(elevationPx: Float, color: Color) {
    // Example: a 24px thumb with 6px elevation gives radius 12, outer 18, and a solid stop at 12 /
    // 18 ≈ 0.67 before the fade starts.
    val radiusPx = size.minDimension / 2f
    val outerPx = radiusPx + elevationPx
    val solidToTransitionFraction = radiusPx / outerPx
    val brush = Brush.radialGradient(
        0f to color,
        solidToTransitionFraction to color,
        1f to Color.Transparent,
        center = center,
        radius = outerPx,
    )
    // The circle is larger than the composable's bounds and spreads past them, because drawBehind
    // does not clip.
    drawCircle(
        brush = brush,
        radius = outerPx,
        center = center,
    )
}

/**
 * Tap and horizontal drag handling for the track.
 *
 * A press records the distance between the press point and the thumb so the
 * next delta moves the thumb under the finger; a tap runs an empty drag so the
 * started/finished callbacks fire and the value jumps to the tapped position.
 * Horizontal drags are handled by `draggable`, reversed in RTL layouts.
 */
private fun Modifier.sliderDrag(
    widthPx: Int,
    thumbSize: Dp,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onStarted: () -> Unit,
    onFinished: () -> Unit,
    interactionSource: MutableInteractionSource,
): Modifier = composed {
    // The gesture lambdas outlive recompositions, so they read the callbacks through State to get
    // the latest versions.
    val onValueChangeState = rememberUpdatedState(onValueChange)
    val onStartedState = rememberUpdatedState(onStarted)
    val onFinishedState = rememberUpdatedState(onFinished)
    with(LocalDensity.current) {
        // The same rest range as Thumb, so rawOffset can be read directly as the thumb's left
        // edge.
        val thumbRadius = thumbSize.toPx() / 2f
        val rangeLeftPx = -thumbRadius
        val rangeRightPx = widthPx - thumbRadius

        /**
         * Left edge of the thumb in pixels, measured from the track's logical start.
         */
        val rawOffset = remember {
            // Seeded from value when first remembered; after that it follows drag deltas and is
            // resynced to value whenever no drag is running.
            mutableFloatStateOf(
                convertToRange(value, valueRange.start, valueRange.endInclusive, rangeLeftPx, rangeRightPx),
            )
        }
        // Pixel gap between the press point and the thumb's center, waiting to be added to the
        // next delta.
        val pressOffset = remember { mutableFloatStateOf(0f) }

        /**
         * Accumulates drag deltas into `rawOffset` and reports the mapped value.
         */
        val draggableState = remember(rangeLeftPx, rangeRightPx, valueRange) {
            // Only the reported value is clamped; rawOffset keeps the unclamped sum of deltas.
            TrackDraggableState { delta ->
                // pressOffset brings the thumb to the press location on the first delta.
                rawOffset.floatValue += pressOffset.floatValue + delta
                // Cleared so the press correction is applied to just one delta.
                pressOffset.floatValue = 0f
                val clamped = rawOffset.floatValue.coerceIn(rangeLeftPx, rangeRightPx)
                // Example: clamped 388 in -12..988 with range 0..100 maps back to 0.4, and 0.4 *
                // 100 + 0 = 40.
                onValueChangeState.value(
                    convertToRange(clamped, rangeLeftPx, rangeRightPx, valueRange.start, valueRange.endInclusive),
                )
            }
        }
        SideEffect {
            if (!draggableState.isDragging) {
                rawOffset.floatValue =
                    convertToRange(value, valueRange.start, valueRange.endInclusive, rangeLeftPx, rangeRightPx)
            }
        }
        // Used both to mirror press x-coordinates and to reverse drag deltas, so dragging toward
        // the range end moves the value up in either direction.
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        val scope = rememberCoroutineScope()
        // Keyed on widthPx and isRtl so the press math is rebuilt with the current width and
        // direction.
        Modifier.pointerInput(draggableState, interactionSource, widthPx, isRtl) {
            // Example: in LTR with a 24px thumb, a press at x=700 with rawOffset 388 sets
            // pressOffset to 300; the next delta of 0 moves rawOffset to 688, centering the thumb
            // at 700.
            detectTapGestures(
                onPress = { offset ->
                    pressOffset.floatValue =
                        (if (isRtl) (widthPx - offset.x) else offset.x) - thumbRadius - rawOffset.floatValue
                    try {
                        // Holds the pending offset for as long as the press lasts.
                        awaitRelease()
                    } catch (e: GestureCancellationException) {
                        // A cancelled press drops its correction so it is not added to a later
                        // delta.
                        pressOffset.floatValue = 0f
                    }
                },
                onTap = {
                    // An empty drag applies the pending press offset between the start and finish callbacks.
                    scope.launch {
                        // A tap reports a full start/change/finish sequence, the same as a drag.
                        onStartedState.value()
                        try {
                            // The zero delta makes the lambda apply only the pending pressOffset.
                            draggableState.drag(MutatePriority.UserInput) {
                                dragBy(0f)
                            }
                        } finally {
                            // Runs in finally, so the finish callback fires even if the drag is
                            // cancelled.
                            onFinishedState.value()
                        }
                    }
                },
            )
        }.draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            interactionSource = interactionSource,
            startDragImmediately = draggableState.isDragging,
            onDragStarted = { _ -> onStartedState.value() },
            onDragStopped = { _ -> onFinishedState.value() },
            reverseDirection = isRtl,
        )
    }
}

// MARK: Accessibility

/**
 * Slider accessibility: an optional content description, optional
 * `customActions`, a `setProgress` action when enabled, and
 * `progressSemantics` for the clamped value.
 */
private fun Modifier.sliderSemantics(
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeStarted: (() -> Unit)?,
    onValueChangeFinished: (() -> Unit)?,
    valueRange: ClosedFloatingPointRange<Float>,
    label: String?,
    actions: List<CustomAccessibilityAction>,
): Modifier {
    // Out-of-range values are clamped before they are reported, so progress semantics always fall
    // inside valueRange.
    val clampedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
    return semantics {
        // With no label, no content description is set.
        label?.let { contentDescription = it }

        if (actions.isNotEmpty()) {
            customActions = actions
        }

        // Disabled sliders still report progress but offer no action to change it.
        if (enabled) {
            setProgress(
                action = { newValueCandidate ->
                    onSemanticsValueChanged(
                        valueRange = valueRange,
                        value = clampedValue,
                        onValueChangeStarted = onValueChangeStarted,
                        onValueChange = onValueChange,
                        onValueChangeFinished = onValueChangeFinished,
                        newValueCandidate = newValueCandidate,
                    )
                },
            )
        }
    }.progressSemantics(clampedValue, valueRange)
}

/**
 * Applies an accessibility-requested value and reports whether it was accepted. Example: range
 * 0..100, current value 40, candidate 120 is clamped to 100, fires started, change and finished,
 * then returns true; a candidate of 40 fires nothing and returns false.
 */
private fun onSemanticsValueChanged(
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    onValueChangeStarted: (() -> Unit)?,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)?,
    newValueCandidate: Float,
): Boolean {
    // Requests outside the range are clamped to the nearest end, not rejected.
    val clampedNewValue = newValueCandidate.coerceIn(valueRange.start, valueRange.endInclusive)
    if (clampedNewValue != value) {
        onValueChangeStarted?.invoke()
        onValueChange(clampedNewValue)
        onValueChangeFinished?.invoke()
        return true
    }
    return false
}

// Previews

internal val PreviewSegments = persistentListOf(
    ColorTrackSegment(LightColors.koala30, start = 0f, end = 50f),
    ColorTrackSegment(LightColors.panther, start = 50f, end = 100f),
)

/**
 * An enabled slider at 40 of 0..100, so the thumb sits inside the first segment, which covers 0 to
 * 50.
 */
@ScreenClasses
@Composable
fun MultiColorTrackSliderPreview() {
    ComponentPreview {
        MultiColorTrackSlider(
            value = 40f,
            onValueChange = {},
            trackSegments = PreviewSegments,
            testTag = "previewSlider",
            valueRange = 0f..100f,
        )
    }
}

/**
 * The same setup disabled, which shows the track alone with no thumb.
 */
@ScreenClasses
@Composable
fun MultiColorTrackSliderDisabledPreview() {
    ComponentPreview {
        MultiColorTrackSlider(
            value = 40f,
            onValueChange = {},
            trackSegments = PreviewSegments,
            testTag = "previewSlider",
            enabled = false,
            valueRange = 0f..100f,
        )
    }
}

/**
 * At 60 of 0..100, the thumb sits inside the second segment, past the color boundary at 50.
 */
@ScreenClasses
@Composable
fun MultiColorTrackSliderSegmentsPreview() {
    ComponentPreview {
        MultiColorTrackSlider(
            value = 60f,
            onValueChange = {},
            trackSegments = PreviewSegments,
            testTag = "previewSlider",
            valueRange = 0f..100f,
        )
    }
}
