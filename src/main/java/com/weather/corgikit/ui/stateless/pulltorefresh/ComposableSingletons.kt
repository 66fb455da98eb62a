/*
 * Preview the pull-to-refresh indicator in its refreshing state, each centred at the top of a
 * full-screen box with 48dp of top padding. The three previews differ in label text, indicator
 * color and background, so each combination can be checked side by side.
 */
package com.weather.corgikit.ui.stateless.pulltorefresh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.LightColors
import com.weather.resources.getAppColors

/**
 * Previews of the pull-to-refresh indicator.
 */
@Preview
@Composable
internal fun previewUpdatedMinutesAgo() {
    // The white background contrasts with the explicit panther indicator color.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LightColors.pureWhite),
        contentAlignment = Alignment.TopStart
    ) {
        // Sets both the label and the color explicitly.
        PullToRefreshIndicator(
            isRefreshing = true,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 48.dp),
            label = "Updated 12 minutes ago",
            color = LightColors.panther
        )
    }
}

/**
 * Uses the same layout as the first preview, but with a shorter label and an app-color background.
 */
@Preview
@Composable
internal fun previewUpdatedSecondsAgo() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColors().whale4),
        contentAlignment = Alignment.TopStart
    ) {
        // Omits color, so the parameter's default applies, shown against the app-color
        // background.
        PullToRefreshIndicator(
            isRefreshing = true,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 48.dp),
            label = "Updated about 5 seconds ago"
        )
    }
}

@Preview
@Composable
internal fun previewNoLabelIndicator() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColors().whale4),
        contentAlignment = Alignment.TopStart
    ) {
        // Passes neither label nor color, so the indicator's defaults for both apply.
        PullToRefreshIndicator(
            isRefreshing = true,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 48.dp)
        )
    }
}
