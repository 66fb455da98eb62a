/*
 * Preview showing three activity driver previews side by side in a top-aligned row, in day and
 * night variants, inside the SDUI preview theme.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@DayNightPreviews
@Composable
private fun previewRow() = PreviewSduiTheme {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ActivityDriverPreview(runningExample)
        // Only the cycling entry passes false as the second argument; the other two use the
        // parameter's default.
        ActivityDriverPreview(cyclingExample, false)
        ActivityDriverPreview(hikingExample)
    }
}
