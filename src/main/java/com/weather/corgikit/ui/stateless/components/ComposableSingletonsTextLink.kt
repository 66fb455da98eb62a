/*
 * Renders TextLink previews that all share the semanticsId "link" and have click handlers that do
 * nothing. One preview sets a koala10 background and places the link on a whale4 backdrop. Another
 * keeps the defaults, and the third overrides the text style with bodyMRegular.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.resources.AppTheme
import com.weather.resources.LightColors

@Composable
internal fun previewSignInLink() {
    // The whale4 Box fills the space behind the link, so the link's own koala10 background stands
    // out against it.
    Box(
        modifier = Modifier.background(LightColors.whale4),
        contentAlignment = Alignment.TopStart,
    ) {
        TextLink(
            text = "Sign in",
            onClick = {},
            semanticsId = "link",
            backgroundColor = LightColors.koala10,
        )
    }
}

@Composable
internal fun previewManageNotificationsLink() {
    TextLink(
        text = "Manage notifications",
        onClick = {},
        semanticsId = "link",
    )
}

@Composable
internal fun previewReportIssueLink() {
    TextLink(
        text = "Report an issue",
        onClick = {},
        semanticsId = "link",
        style = AppTheme.typography.bodyMRegular,
    )
}
