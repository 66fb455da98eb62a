/*
 * Stacks three PullToRefresh previews in a column on a koala20 background, 16 dp apart, one for
 * each ColorScheme kind: Light, Dark, and Custom with koala50. All three use the dove shelf
 * setting and share one text.
 */
package com.weather.corgikit.sdui.designlib.header.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.resources.appColors

@Composable
fun pullToRefreshPreviewContent() {
    Column(
        modifier = Modifier.background(appColors.koala20),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The template is built once and reused, so the three rows differ only in color scheme.
        val lastUpdatedText = TextTemplate(
            content = "Updated about 5 seconds ago"
        )

        PullToRefresh(
            text = lastUpdatedText,
            colorScheme = ColorScheme.Light,
            isDoveShelf = true,
            modifier = Modifier
        )

        PullToRefresh(
            text = lastUpdatedText,
            colorScheme = ColorScheme.Dark,
            isDoveShelf = true,
            modifier = Modifier
        )

        // Custom passes an arbitrary palette color straight through as the scheme color.
        PullToRefresh(
            text = lastUpdatedText,
            colorScheme = ColorScheme.Custom(appColors.koala50),
            isDoveShelf = true,
            modifier = Modifier
        )
    }
}
