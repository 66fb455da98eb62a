/*
 * Previews the radar timeline speed controls: TimelineSpeedControl with Medium selected, and
 * TimelineSpeedMenu with Slow and with Fast selected. Each sits in a dove-colored padded box and
 * gets its own no-op selection handler, so choosing a speed leaves the preview unchanged. Every
 * preview also has a companion that renders it inside RewriteTheme.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.resources.RewriteTheme
import com.weather.resources.appColors

/** Preview no-op; speed selection has no effect here. */
private fun ignoreMediumSpeedSelection(speed: RadarAnimationSpeed) = Unit

@Preview
@Composable
fun mediumSpeedControl() {
    // The control gets 40 dp padding, more than the 16 dp used around the two menu previews.
    Box(
        modifier = Modifier
            .background(appColors.dove)
            .padding(40.dp),
    ) {
        TimelineSpeedControl(
            selectedSpeed = RadarAnimationSpeed.Medium,
            onSpeedSelected = ::ignoreMediumSpeedSelection,
        )
    }
}

@Preview
@Composable
fun mediumSpeedControlThemePreview() { RewriteTheme { mediumSpeedControl() } }

/** Preview no-op; speed selection has no effect here. */
private fun ignoreSlowSpeedSelection(speed: RadarAnimationSpeed) = Unit

@Preview
@Composable
fun slowSpeedMenu() {
    Box(
        modifier = Modifier
            .background(appColors.dove)
            .padding(16.dp),
    ) {
        // Only selectedSpeed differs between slowSpeedMenu and fastSpeedMenu, so the pair shows
        // the same menu with two different selections.
        TimelineSpeedMenu(
            selectedSpeed = RadarAnimationSpeed.Slow,
            onSpeedSelected = ::ignoreSlowSpeedSelection,
        )
    }
}

@Preview
@Composable
fun slowSpeedMenuThemePreview() { RewriteTheme { slowSpeedMenu() } }

/** Preview no-op; speed selection has no effect here. */
private fun ignoreFastSpeedSelection(speed: RadarAnimationSpeed) = Unit

@Preview
@Composable
fun fastSpeedMenu() {
    Box(
        modifier = Modifier
            .background(appColors.dove)
            .padding(16.dp),
    ) {
        TimelineSpeedMenu(
            selectedSpeed = RadarAnimationSpeed.Fast,
            onSpeedSelected = ::ignoreFastSpeedSelection,
        )
    }
}

@Preview
@Composable
fun fastSpeedMenuThemePreview() { RewriteTheme { fastSpeedMenu() } }
