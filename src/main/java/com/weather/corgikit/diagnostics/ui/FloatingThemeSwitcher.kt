/*
 * Shows a floating button that flips the app's theme override and can be dragged around the
 * screen. It reads the override from ThemeOverrideState's flow to decide whether the theme is
 * currently dark, and that choice sets the button's colours, its icon and the value passed to
 * toggle. A vertical drag shifts the button, and a sideways drag picks the bottom corner it sits
 * in.
 */
package com.weather.corgikit.diagnostics.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.ThemeOverrideMode
import com.weather.resources.ThemeOverrideState
import com.weather.resources.getAppColors
import kotlin.math.abs

@Composable
fun FloatingThemeSwitcher() {
    val override by ThemeOverrideState.override.collectAsState()
    // ForceDark always counts as dark, and System follows the app colours' useDarkSystemUI flag;
    // any other mode counts as light.
    val isDark = when (override) {
        ThemeOverrideMode.ForceDark -> true
        ThemeOverrideMode.System -> getAppColors().useDarkSystemUI
        else -> false
    }

    // Both values are remembered only in this composition, so they survive recomposition but reset
    // when the switcher leaves the screen.
    var anchorRight by remember { mutableStateOf(false) }
    var offsetY by remember { mutableStateOf(0f) }

    val animatedPadding by animateDpAsState(
        targetValue = 16.dp,
        label = "padding"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = animatedPadding, vertical = 16.dp),
        contentAlignment = if (anchorRight) Alignment.BottomEnd else Alignment.BottomStart
    ) {
        // The colours are the inverse of the theme so the button stands out: a 70% white button
        // with black content on dark, and the reverse on light.
        FloatingActionButton(
            onClick = { ThemeOverrideState.toggle(isDark) },
            containerColor = if (isDark) Color.White.copy(alpha = 0.7f) else Color.Black.copy(alpha = 0.7f),
            contentColor = if (isDark) Color.Black else Color.White,
            modifier = Modifier
                .graphicsLayer {
                    // Moving the button in the graphics layer shifts where it is drawn without
                    // measuring the layout again; offsetY is in pixels, and negative values move
                    // it up from the bottom.
                    translationY = offsetY
                }
                .pointerInput(Unit) {
                    // Keying on Unit keeps one gesture loop alive across recompositions; it still
                    // sees current values because it writes through state delegates.
                    detectDragGestures(
                        onDragEnd = { },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            // Vertical drag moves the button; a clear horizontal drag picks the side it sticks to.
                            offsetY += dragAmount.y
                            if (abs(dragAmount.x) > 20f) {
                                // The threshold applies to each drag event's delta, not the total:
                                // x = 25 anchors right, x = -25 anchors left, and x = 10 leaves
                                // the side unchanged.
                                anchorRight = dragAmount.x > 0f
                            }
                        }
                    )
                }
        ) {
            // The icon shows the theme a tap would switch to: a sun while dark and a moon while
            // light.
            Icon(
                painter = painterResource(
                    id = if (isDark) R.drawable.ic_sun else R.drawable.ic_moon_full_moon
                ),
                contentDescription = "Toggle theme"
            )
        }
    }
}
