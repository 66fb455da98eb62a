/*
 * Frame timestamps from a launched effect feed remembered state, and the canvas reads that state
 * on each draw to render the globe at the elapsed time.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Animated globe drawn on a canvas; the elapsed time drives the rotation.
private val TWC_BLUE = Color(0xFF204794)
private const val DEFAULT_ROTATION_SECONDS = 75.0

@Composable
fun GlobeView(
    modifier: Modifier = Modifier,
    color: Color = TWC_BLUE,
    accentColor: Color = color,
    animating: Boolean = true,
    rotationSeconds: Double = DEFAULT_ROTATION_SECONDS,
) {
    val timeMs = remember { mutableLongStateOf(0L) }
    LaunchedEffect(animating) {
        // Turning animating off cancels the loop and freezes the last time; turning it on again
        // restarts timing from zero.
        if (!animating) return@LaunchedEffect
        // The first frame's timestamp is the start of the animation.
        val startNanos = withFrameNanos { it }
        // Integer division truncates each reading to whole milliseconds.
        while (true) withFrameNanos { nanos ->
            timeMs.longValue = (nanos - startNanos) / 1_000_000L
        }
    }
    Canvas(modifier = modifier) {
        // Milliseconds become seconds here, so 1500 ms is passed as 1.5.
        GlobeRenderer.draw(this, timeMs.longValue / 1000.0, color, accentColor, rotationSeconds)
    }
}
