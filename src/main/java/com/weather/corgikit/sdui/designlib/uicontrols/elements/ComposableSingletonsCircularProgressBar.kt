/*
 * Renders a CircularProgressIndicator in Compose previews, in both light and dark themes, with a
 * fixed title.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * Circular progress bar preview.
 */
@Preview
@PreviewLightDark
@Composable
private fun renderProgressIndicatorPreview() {
    // Value 100 is half of maxValue 200.
    CircularProgressIndicator(
        value = 100,
        maxValue = 200,
        labelTextTitle = "Very high"
    )
}
