/*
 * Declares two Compose previews, each shown in light and dark themes, and neither one renders any
 * content.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Preview
@PreviewLightDark
@Composable
private fun renderInputFieldsPreviewFirst() {
    // Intentionally empty.
}

/**
 * Carries the same annotations as the first preview, so both previews appear in each theme.
 */
@Preview
@PreviewLightDark
@Composable
private fun renderInputFieldsPreviewSecond() {
    // Intentionally empty.
}
