package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.Weather.widgets.addPercentSymbol
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.AutoResizeLocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

import org.koin.compose.koinInject

/**
 * Displays a circular progress indicator with optional text, color, and animation customization.
 *
 * @param maxProgress The value that corresponds to a completely filled circle.
 * @param progress The current progress value; the filled part of the circle is [progress] / [maxProgress].
 * @param size The total size of the progress indicator including text and background.
 * @param sizeOverride Overrides the size of just the tracks (background + foreground). If not set, defaults to twice [size].
 * @param textColor The color of the text displayed in the center of the progress indicator.
 * @param progressColor The color of the progress arc.
 * @param trackColor The color for the background progress track. If not set, no track is drawn.
 * @param strokeWidth The width of the progress arc.
 * @param animationDuration The duration (in milliseconds) of the progress animation.
 * @param animationDelay The delay (in milliseconds) before the animation starts.
 * @param text Optional text displayed in the center. If empty, displays the animated progress value.
 * @param backgroundColor The background color of the circular area.
 * @param textStyle The style of the text displayed.
 * @param showPercent Whether to show a percent symbol after the value.
 * @param overrideText If set, displayed in the center instead of [text] or the progress value.
 */
@Composable
fun CircularProgressIndicator(
    maxProgress: Int,
    progress: Float? = 100f,
    size: Dp = 100.dp,
    sizeOverride: Dp? = null,
    textColor: Color = appColors.pureWhite,
    progressColor: Color = appColors.flamingo30,
    trackColor: Color? = null,
    strokeWidth: Dp = 6.dp,
    animationDuration: Int,
    animationDelay: Int = 0,
    text: String = "",
    backgroundColor: Color = appColors.koala20_9,
    textStyle: TextStyle = AppTheme.typography.displayExtraLarge,
    showPercent: Boolean = false,
    resourceProvider: ResourceProvider = koinInject(),
    overrideText: String? = null
) {
    // For example, 75 / 100 gives 0.75, which becomes a 270° sweep. A null progress draws nothing.
    // Float division by a maxProgress of 0 gives Infinity or NaN rather than throwing.
    val fullPercentage = progress?.let { it / maxProgress } ?: 0f

    // State to control animation trigger
    var arcAnimationPlayed by remember { mutableStateOf(false) }
    var textAnimationPlayed by remember { mutableStateOf(false) }

    // The target stays 0 until the effect below flips the flag, so the arc sweeps up from empty on
    // first display. Later progress changes animate from the current value, not from 0.
    val animatedPercentage by animateFloatAsState(
        targetValue = if (!textAnimationPlayed) 0f else fullPercentage,
        animationSpec = tween(
            durationMillis = animationDuration,
            delayMillis = animationDelay
        )
    )

    val textAlpha by animateFloatAsState(
        targetValue = if (textAnimationPlayed) 1f else 0f,
        animationSpec = tween(
            durationMillis = animationDuration,
            delayMillis = animationDelay
        )
    )

    // The constant key means this runs once each time the indicator enters composition. The flags
    // change after the first frame, so both animations have a 0 starting point to move from.
    LaunchedEffect(true) {
        textAnimationPlayed = true
        arcAnimationPlayed = true
    }

    // The Box uses double the size, so the default 100.dp gives a 200.dp circle.
    Box(
        modifier = Modifier
            .size(size = size * 2)
            .background(color = backgroundColor, shape = CircleShape)
            .aspectRatio(1f), // Ensures Box maintains a 1:1 ratio (square)
        contentAlignment = Alignment.Center
    ) {
        // The canvas is centred in the Box, so a smaller sizeOverride leaves a margin of
        // background around the tracks. The test tag changes on every animation frame.
        Canvas(
            modifier = Modifier
                .size(size = sizeOverride ?: (size * 2))
                .testTagId(tag = "circularProgressIndicator_$animatedPercentage")

        ) {
            // The stroke is centred on the canvas edge, so half its width extends outside the
            // canvas bounds.
            val stroke = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)

            // Draw background arc if trackColor is set
            trackColor?.let {
                // Compose measures angles clockwise from 3 o'clock, so 90° starts both arcs at the
                // bottom.
                drawArc(
                    color = it,
                    startAngle = 90f,
                    sweepAngle = 360f,
                    useCenter = false,
                    style = stroke
                )
            }

            // Draw animated progress arc
            drawArc(
                color = progressColor,
                startAngle = 90f,
                sweepAngle = animatedPercentage * 360,
                useCenter = false,
                style = stroke
            )
        }

        val resolvedText = when {
            overrideText != null -> overrideText
            // The number counts up with the fade-in: progress 75 at alpha 0.5 shows "37", because
            // toInt truncates. The arc fraction is not used here, so the raw progress value is
            // shown.
            text.isEmpty() -> (textAlpha * (progress ?: 0f)).toInt().toString()
            else -> text
        }

        // The fixed text size applies only when the caller passed text. overrideText alone does
        // not enable it.
        AutoResizeLocalizedText(
            text = if (showPercent) resolvedText.addPercentSymbol(resourceProvider) else resolvedText,
            style = textStyle,
            color = textColor,
            modifier = Modifier.padding(horizontal = 16.dp).testTagId(tag = "circularProgressText"),
            autoResize = text.isEmpty(),
            textAlign = TextAlign.Center
        )
    }
}

@ScreenClasses
@Composable
fun CircularProgressBarPreview() = PreviewDependencyProvider {
    CircularProgressIndicator(
        maxProgress = 100,
        progress = 75f,
        animationDuration = 1000
    )
}
