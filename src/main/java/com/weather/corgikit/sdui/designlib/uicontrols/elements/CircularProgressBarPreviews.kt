/*
 * Shows a Compose preview of the circular progress indicator with a text label.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/** Preview for [CircularProgressIndicator]. */
@Preview("Circular progress")
@Composable
fun invokeCircularProgressPreview() {
    // A progressValue of 100 against a maxValue of 200 previews a value halfway to the maximum.
    CircularProgressIndicator(progressValue = 100, maxValue = 200, unitText = "Very high")
}
