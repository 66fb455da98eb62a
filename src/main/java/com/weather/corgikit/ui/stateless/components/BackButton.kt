/*
 * Renders a round back button by passing every argument straight to RoundIconButton, defaulting to
 * a left chevron, panther colors and the RoundIconButtonDefaults sizes. The private previews below
 * show it inside ComponentPreview with different color pairings and one smaller close-icon
 * variant.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses

/**
 * Testing Tag: backButton
 *
 * In all cases, back buttons must have a content description.
 */
@Composable
fun BackButton(
    contentDescription: String,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = appColors.panther,
    iconColor: Color = appColors.panther5,
    iconSize: Dp = RoundIconButtonDefaults.IconSize,
    size: Dp = RoundIconButtonDefaults.Size,
    @DrawableRes icon: Int = R.drawable.chevron_left,
) {
    // The test tag is fixed here rather than taken as a parameter, so UI tests find every instance
    // by "backButton", even when a different icon such as a close icon is shown.
    RoundIconButton(
        iconRes = icon,
        contentDescription = contentDescription,
        onClick = onTap,
        testTag = "backButton",
        modifier = modifier,
        size = size,
        iconSize = iconSize,
        iconTint = iconColor,
        backgroundColor = backgroundColor,
    )
}

@ScreenClasses
@Composable
@Suppress("UnusedPrivateMember")
private fun BackButtonPreview() {
    ComponentPreview {
        BackButton(
            contentDescription = "Back",
            onTap = {},
        )
    }
}

@ScreenClasses
@Composable
@Suppress("UnusedPrivateMember")
private fun BackButtonOnDarkSurfacePreview() {
    // Keeps the default panther background but tints the icon moonLight instead of panther5.
    ComponentPreview {
        BackButton(
            contentDescription = "Back",
            onTap = {},
            backgroundColor = appColors.panther,
            iconColor = appColors.moonLight,
        )
    }
}

@ScreenClasses
@Composable
@Suppress("UnusedPrivateMember")
private fun BackButtonOnMarqueePreview() {
    // Inverts the default pairing, with a moonLight background behind a panther5 icon.
    ComponentPreview {
        BackButton(
            contentDescription = "Back",
            onTap = {},
            backgroundColor = appColors.moonLight,
            iconColor = appColors.panther5,
        )
    }
}

@ScreenClasses
@Composable
@Suppress("UnusedPrivateMember")
private fun BackButtonSheetHeaderPreview() {
    // A sheet-header variant: a close icon labelled "Cancel", with a 14 dp icon filling half of a
    // 28 dp button.
    ComponentPreview {
        BackButton(
            icon = R.drawable.close_small,
            contentDescription = "Cancel",
            onTap = {},
            size = 28.dp,
            iconSize = 14.dp,
        )
    }
}
