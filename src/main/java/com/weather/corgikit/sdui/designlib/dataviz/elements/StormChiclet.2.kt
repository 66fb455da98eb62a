/*
 * Draws a rounded 8 dp panel with a small title text above a larger value text. Each color
 * parameter is optional, and a null falls back to a theme color: panther5 for the background and
 * koala60 for both texts. The caller's modifier controls size and placement. The preview shows the
 * default colors inside PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

@Composable
fun StormChiclet(
    modifier: Modifier,
    title: String,
    value: String,
    backgroundColor: Color? = null,
    titleColor: Color? = null,
    valueColor: Color? = null
) {
    val localBackgroundColor = backgroundColor ?: getAppColors().panther5

    // The background is applied before the padding, so the color fills the whole panel, including
    // the 12 dp horizontal and 8 dp vertical inset around the texts.
    Column(
        modifier = modifier
            .background(color = localBackgroundColor, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        LocalizedText(
            text = title,
            style = AppTheme.typography.bodySRegular,
            color = titleColor ?: getAppColors().koala60
        )

        // Keeps at least 16 dp between the title and the value, even when the panel has no extra
        // height.
        Spacer(Modifier.height(16.dp))

        LocalizedText(
            text = value,
            style = AppTheme.typography.bodyLRegular,
            color = valueColor ?: getAppColors().koala60
        )
    }
}

@ScreenClasses
@Composable
fun StormChicletPreview() {
    PreviewDependencyProvider {
        // A bare Modifier lets the preview panel size itself to its two texts.
        StormChiclet(
            modifier = Modifier,
            title = "Title",
            value = "Value"
        )
    }
}
