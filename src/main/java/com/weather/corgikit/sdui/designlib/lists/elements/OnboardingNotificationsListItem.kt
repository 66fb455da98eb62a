/*
 * Maps an onboarding notification row onto SettingsItem, deriving the title tint from `disabled`
 * and fixing the subtitle tint; a preview stacks a normal row and a disabled row.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors

/**
 * iconRes goes to SettingsItem's titleResId and buttonIconRes to buttonIconResId; the subtitle is
 * always koala50, and enabled, modifier and onClick pass through unchanged.
 */
@Composable
fun OnboardingNotificationsListItem(
    title: String,
    @DrawableRes iconRes: Int,
    subtitle: String,
    roundButtonStyle: RoundButtonStyle,
    @DrawableRes buttonIconRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    disabled: Boolean = false,
    onClick: () -> Unit = {},
) = SettingsItem(
    titleResId = iconRes,
    // Disabled items only change the icon and title tint; the item itself stays interactive per
    // `enabled`
    titleColor = if (disabled) appColors.panther50 else appColors.panther,
    title = title,
    subtitle = subtitle,
    subtitleColor = appColors.koala50,
    roundButtonStyle = roundButtonStyle,
    buttonIconResId = buttonIconRes,
    enabled = enabled,
    modifier = modifier,
    onClick = onClick
)

@ScreenClasses
@Preview
@Composable
fun OnboardingNotificationsListItemPreview() = Column{
    // Uses the default flags (enabled true, disabled false), so the title gets the full panther
    // tint.
    OnboardingNotificationsListItem(
        "Title",
        R.drawable.ic_current_location,
        "Subtitle",
        RoundButtonStyle.OnboardingDark,
        R.drawable.ic_checkmark,
        onClick = {}
    )

    Spacer(Modifier.height(8.dp))

    // Sets only disabled, so enabled stays true: the row draws panther50 yet keeps the no-op
    // default onClick.
    OnboardingNotificationsListItem(
        "Title", R.drawable.ic_current_location, "Disabled", RoundButtonStyle.OnDark,
        R.drawable.ic_plus, disabled = true
    )
}
