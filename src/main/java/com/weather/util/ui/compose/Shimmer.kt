package com.weather.util.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

private val LocalShimmer = compositionLocalOf<ShimmerState?> { null }

/**
 * Provides a shimmering overlay to all descendants that opt in via [Modifier.shimmer].
 *
 * @param modifier The modifier to be applied to the container.
 * @param config The configuration for the shimmer effect.
 * @param content The content to be rendered inside the container. Descendants can apply [Modifier.shimmer] to receive the shimmer effect.
 */
@Composable
fun ShimmerContainer(
    modifier: Modifier = Modifier,
    config: ShimmerConfig = ShimmerConfig(),
    content: @Composable () -> Unit,
) {
    // One continuous linear sweep; Restart gives a smooth loop.
    val transition = rememberInfiniteTransition(label = "ShimmerContainer")
    val progress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(config.durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "progress",
    )

    // Written from layout callbacks and read only while drawing, so updates redraw without
    // recomposing.
    val containerSize = remember { mutableStateOf(IntSize.Zero) }
    val containerOriginInRoot = remember { mutableStateOf(Offset.Zero) }

    // Rebuilt only when the config itself changes; progress/size updates
    // flow through the State<> objects without recreating this instance.
    val shimmerState = remember(config) {
        ShimmerState(
            containerSize,
            containerOriginInRoot,
            progress,
            config,
        )
    }

    Box(
        modifier = modifier.onGloballyPositioned {
            containerSize.value = it.size
            containerOriginInRoot.value = it.positionInRoot()
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // Every descendant reads the same ShimmerState, so all shimmer() elements share one
        // progress value and one container coordinate space. The band then sweeps across siblings
        // as a single highlight.
        CompositionLocalProvider(LocalShimmer provides shimmerState, content)
    }
}

/**
 * Draws a moving gradient highlight over the composable this modifier is
 * applied to.
 *
 * **Must be called inside a composition provided by [ShimmerContainer]**;
 * otherwise this modifier is a silent no-op (returns the receiver unchanged).
 */
fun Modifier.shimmer(): Modifier = composed {
    val state = LocalShimmer.current ?: return@composed this
    // Holds this element's own position in root. The container origin lives in the shared state.
    val containerOriginInRoot = remember { mutableStateOf(Offset.Zero) }
    this
        .onGloballyPositioned { coords ->
            containerOriginInRoot.value = coords.positionInRoot()
        }
        .drawWithContent {
            // Content is drawn first so the gradient paints over it.
            drawContent()

            val w = state.containerSize.value.width.toFloat()
            val h = state.containerSize.value.height.toFloat()
            // Size is zero until the container's first layout. Skipping avoids a zero travel and a
            // degenerate gradient.
            if (w == 0f || h == 0f) return@drawWithContent

            // Angle 0 sweeps left to right and 90 sweeps top to bottom, since y grows downward.
            val angleRad = Math.toRadians(state.config.angleDegrees.toDouble()).toFloat()
            val cosA = cos(angleRad)
            val sinA = sin(angleRad)

            // Project all four container corners (the origin projects to 0) onto the sweep
            // axis to find how far the sweep travels across the box.
            val tTopRight = w * cosA
            val tBottomLeft = h * sinA
            val tBottomRight = w * cosA + h * sinA
            val minProjection = minOf(0f, tTopRight, tBottomLeft, tBottomRight)
            val maxProjection = maxOf(0f, tTopRight, tBottomLeft, tBottomRight)
            val travel = maxProjection - minProjection

            // Band width scales with travel, so larger containers get proportionally wider bands.
            val bandLength = travel * state.config.bandWidthFraction

            // progress: 0 -> band starts fully before the box; 1 -> fully after
            val currentPosition = minProjection - bandLength + state.progress.value * (travel + 2f * bandLength)
            val half = bandLength / 2f

            val start = Offset(
                x = (currentPosition - half) * cosA,
                y = (currentPosition - half) * sinA,
            )
            val end = Offset(
                x = (currentPosition + half) * cosA,
                y = (currentPosition + half) * sinA,
            )

            // Brush coordinates are in the modified node's LOCAL space, so subtract
            // this node's own origin in root from the container's origin in root.
            // For nested shimmer() calls inside one container this keeps each
            // element's local drawing space consistent with its size.
            val localOffset = containerOriginInRoot.value - state.containerOriginInRoot.value

            val colors = state.config.colors
            // Only exactly three colors get this layout: the outer colors stay flat over the first
            // and last 35% of the band, so the highlight fills the middle 30%. Any other count is
            // spread evenly.
            val brush = if (colors.size == 3) {
                Brush.linearGradient(
                    colorStops = arrayOf(
                        0f to colors[0],
                        0.35f to colors[0],
                        0.50f to colors[1],
                        0.65f to colors[2],
                        1f to colors[2],
                    ),
                    start = start - localOffset,
                    end = end - localOffset,
                )
            } else {
                Brush.linearGradient(colors = colors, start = start - localOffset, end = end - localOffset)
            }
            // The rect covers this element's whole bounds. Outside start..end the default clamp
            // tile mode repeats the edge colors.
            drawRect(brush = brush)
        }
}

@ScreenClasses
@Composable
fun ShimmerSingleItemPreview() {
    ShimmerContainer(Modifier.padding(16.dp)) { singleShimmerBox() }
}

@ScreenClasses
@Composable
fun ShimmerColumnPreview() {
    ShimmerContainer(Modifier.padding(16.dp)) { columnOfThreeWideShimmerBars() }
}

@ScreenClasses
@Composable
fun ShimmerRowPreview() {
    ShimmerContainer(Modifier.padding(16.dp)) { shimmerRowOfThreeBoxes() }
}

@ScreenClasses
@Composable
fun ShimmerGridPreview() {
    ShimmerContainer(Modifier.padding(16.dp)) { gridOfShimmerBoxes() }
}

@ScreenClasses
@Composable
fun ShimmerDiagonalPreview() {
    ShimmerContainer(
        modifier = Modifier.padding(16.dp),
        config = ShimmerConfig(angleDegrees = 45f),
    ) { shimmerColumnWithFullWidthBar() }
}

@ScreenClasses
@Composable
fun ShimmerCustomColorsDarkPreview() {
    ShimmerContainer(
        modifier = Modifier.padding(16.dp),
        config = ShimmerConfig(
            colors = listOf(
                Color(0xFF2A2F38),
                Color(0xFF4A5260),
                Color(0xFF2A2F38),
            ),
            durationMillis = 1800,
            angleDegrees = 0f,
        ),
    ) { shimmerCustomColorsDarkContent() }
}
