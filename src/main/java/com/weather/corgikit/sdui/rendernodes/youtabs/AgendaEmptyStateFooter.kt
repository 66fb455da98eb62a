/*
 * Draws a centered empty-state footer: a sun icon above a bold title and a regular subtitle, each
 * passed to LocalizedTextWithFallback with a key and a fallback string. One color, either the
 * explicit one or the ambient content color, tints the icon and both texts. A full-width outer
 * column centers an inner column, which can be narrowed to contentWidth so the texts wrap and
 * center within that width.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

@Composable
public fun AgendaEmptyStateFooter(
    titleKey: String,
    subtitleKey: String,
    titleFallback: String,
    subtitleFallback: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    contentWidth: Dp? = null,
) {
    // Without an explicit color, icon and texts use the default theme color.
    val textColor = color ?: LocalContentColor.current
    // The outer column fills the width so the horizontal centering acts on the whole row; its test
    // tag, like the title and subtitle tags below, gives UI tests a fixed handle.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("agendaEmptyStateFooter"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When contentWidth is null the inner column gets no width of its own, so the texts'
        // fillMaxWidth stretches them to the outer column's full width. With 280.dp, for example,
        // they wrap within a centered 280dp band.
        Column(
            modifier = if (contentWidth != null) Modifier.width(contentWidth) else Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read only the two texts.
            Icon(
                painter = painterResource(R.drawable.ic_sunny),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = textColor,
            )
            Spacer(modifier = Modifier.height(24.dp))
            LocalizedTextWithFallback(
                key = titleKey,
                fallback = titleFallback,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("agendaEmptyStateFooterTitle"),
                style = AppTheme.typography.bodyLBold,
                color = textColor,
                textAlign = TextAlign.Center,

            )
            Spacer(modifier = Modifier.height(8.dp))
            LocalizedTextWithFallback(
                key = subtitleKey,
                fallback = subtitleFallback,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("agendaEmptyStateFooterSubtitle"),
                style = AppTheme.typography.bodyMRegular,
                color = textColor,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// Previews
@ScreenClasses
@Composable
private fun AgendaEmptyStateFooterAllTabPreview() {
    PreviewDependencyProvider {
    }
}

@ScreenClasses
@Composable
private fun AgendaEmptyStateFooterDarkPreview() {
    PreviewDependencyProvider {
    }
}

@ScreenClasses
@Composable
private fun AgendaEmptyStateFooterLongTextPreview() {
    PreviewDependencyProvider {
    }
}
