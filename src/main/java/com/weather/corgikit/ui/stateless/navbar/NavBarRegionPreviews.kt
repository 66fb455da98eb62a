/*
 * Previews NavBarRegion both with a bar composable and without one. Three previews pass the same
 * PreviewBar lambda under different names. The last one passes navBar = null at the top of a
 * top-aligned Column and puts a text line after it, so the text's position shows where content
 * that follows the region begins.
 */
package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

@IconPreviews
@Composable
private fun NavBarRegionPreview() {
    NavBarRegion(navBar = { PreviewBar() })
}

@IconPreviews
@Composable
private fun NavBarRegionBarPreviewAlt() {
    NavBarRegion(navBar = { PreviewBar() })
}

@IconPreviews
@Composable
private fun NavBarRegionWithBarPreview() {
    NavBarRegion(navBar = { PreviewBar() })
}

@IconPreviews
@Composable
private fun ReservedBandContentPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With navBar null the region is still laid out first in the Column, so the text below
        // shows what space, if any, the region occupies without a bar.
        NavBarRegion(navBar = null)
        // The text is padded 16.dp horizontally and drawn in pureWhite with the theme's
        // bodyMRegular style.
        LocalizedText(
            text = "Content starts below the reserved band",
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().pureWhite,
            translate = false,
        )
    }
}
