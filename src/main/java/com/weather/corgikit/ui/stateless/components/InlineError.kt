/*
 * Draws a full-width inline error banner: a rounded, tinted background holding a warning icon and
 * the message text side by side. The icon is decorative, so accessibility services read only the
 * text, which is announced as a polite live region. Test tags mark both the banner and the
 * message, and private previews render it with a short and a long message.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Shared by the background shape; the padding is applied after the background, so the 16dp and
 * 12dp insets fall inside the rounded fill.
 */
private val ERROR_CORNER_RADIUS = 8.dp

private val ERROR_ICON_SIZE = 20.dp

@Composable
fun InlineError(
    message: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so its size or offset constraints wrap the whole
    // banner, including the background.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = appColors.elephant30,
                    shape = RoundedCornerShape(ERROR_CORNER_RADIUS),
                ).padding(horizontal = 16.dp, vertical = 12.dp)
                .testTagId("inlineError"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description keeps the icon out of the accessibility tree, so only the
        // message is read; it shares the text's tint.
        Icon(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier.size(ERROR_ICON_SIZE),
            tint = appColors.extreme,
        )
        // With the row's vertical centring, the 20dp icon stays centred beside the text when a
        // long message wraps to several lines.
        LocalizedText(
            message,
            modifier =
                Modifier
                    // Polite live region so accessibility services announce the error text
                    .semantics { liveRegion = LiveRegionMode.Polite }
                    .testTagId("inlineErrorMessage"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.extreme,
        )
    }
}

@ScreenClasses
@Composable
private fun InlineErrorPreview() {
    ComponentPreview {
        InlineError(
            message = "The corgi ate your data. Please try again.",
        )
    }
}

@ScreenClasses
@Composable
private fun InlineErrorOnDarkPreview() {
    ComponentPreview {
        InlineError(
            message = "The corgi ate your data. Please try again.",
        )
    }
}

@ScreenClasses
@Composable
private fun InlineErrorLongPreview() {
    ComponentPreview {
        // Exercises wrapping: the text takes the width left after the 20dp icon and the 8dp gap.
        InlineError(
            message =
                "The corgi ate your data. Our pack is investigating the issue. " +
                    "Please check your connection and try again. If the problem persists, " +
                    "reach out to a friendly corgi support ranger.",
        )
    }
}
