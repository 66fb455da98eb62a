/*
 * Previews SevereInsightHeader with placeholder text in each field and supplies no resource
 * provider.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun RenderHeadlinePreview() {
    SevereInsightHeader(
        headline = "Headline",
        text = "Text",
        asOfDate = "asOfDate",
    )
}
