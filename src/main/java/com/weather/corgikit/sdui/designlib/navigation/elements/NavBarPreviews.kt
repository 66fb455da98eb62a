/*
 * Builds a Compose preview that stacks ten NavBar variants so their start, center and end slots
 * can be compared side by side. Each top-level value is a @Composable (Modifier) -> Unit lambda
 * holding sample content: a logo image, a round button, a nav pill or a line of localized text.
 * NavBarPreviewColumn passes these lambdas to NavBar as startContent, centerContent and
 * endContent, so the Modifier each one gets is supplied by NavBar. The values share no state; they
 * read drawables, typography and theme colors only when composed.
 */
package com.weather.corgikit.sdui.designlib.navigation.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.NavPill
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * Start-slot logo: the slot's modifier comes first and the 36.dp size is appended, so any size the
 * caller already set still bounds the image; the null content description keeps it out of
 * accessibility output.
 */
internal val twcLogoPreview: @Composable (Modifier) -> Unit = { modifier ->
    Image(
        painter = painterResource(R.drawable.twc_logo),
        contentDescription = null,
        modifier = modifier.size(36.dp),
    )
}

/**
 * Center-slot pill drawn on the OnImage scheme in its selected state; the lambda ignores the
 * Modifier it receives, so the pill measures itself.
 */
internal val navPillOnImage: @Composable (Modifier) -> Unit = {
    NavPill(
        text = "Portland, OR",
        icon = R.drawable.preview_weather_icon,
        colorScheme = ColorScheme.OnImage,
        isSelected = true,
    )
}

/**
 * Profile button in the OnBlur style, unselected, sized 36.dp to match the logo used in the same
 * bar.
 */
internal val profileOnBlurPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnBlur,
        isSelected = false,
        icon = R.drawable.ic_profile_landing_user_anonymous,
    )
}

/**
 * Renders the same 36.dp logo as twcLogoPreview; it is paired with the OnLight background in the
 * second bar.
 */
internal val twcLogoSmall: @Composable (Modifier) -> Unit = { modifier ->
    Image(
        painter = painterResource(R.drawable.twc_logo),
        contentDescription = null,
        modifier = modifier.size(36.dp),
    )
}

/**
 * Same pill text and icon as navPillOnImage, switching only the color scheme to OnDark.
 */
internal val navPillOnDark: @Composable (Modifier) -> Unit = {
    NavPill(
        text = "Portland, OR",
        icon = R.drawable.preview_weather_icon,
        colorScheme = ColorScheme.OnDark,
        isSelected = true,
    )
}

/**
 * Profile button in the OnDark style, used as the end slot of the bar that sits on the OnLight
 * background.
 */
internal val profileOnDarkPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnDark,
        isSelected = false,
        icon = R.drawable.ic_profile_landing_user_anonymous,
    )
}

/**
 * Back button in the OnDark style, used for the start slot of a themed bar (hasTheme = true).
 */
internal val backOnDarkPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnDark,
        isSelected = false,
        icon = R.drawable.ic_back,
    )
}

/**
 * Same content as navPillOnDark; it is a separate value so that each bar in the column has its own
 * lambda for each slot.
 */
internal val navPillOnDarkIt: @Composable (Modifier) -> Unit = {
    NavPill(
        text = "Portland, OR",
        icon = R.drawable.preview_weather_icon,
        colorScheme = ColorScheme.OnDark,
        isSelected = true,
    )
}

/**
 * OnDark profile button for the themed bar that also starts with backOnDarkPreview.
 */
internal val profileOnDarkSmall: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnDark,
        isSelected = false,
        icon = R.drawable.ic_profile_landing_user_anonymous,
    )
}

/**
 * RoundButtonStyle.Custom() is built with no arguments, so every field takes the default declared
 * in that style.
 */
internal val backCustomPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.Custom(),
        isSelected = false,
        icon = R.drawable.ic_back,
    )
}

/**
 * Pill with the OnLight scheme, shown between the two Custom-styled buttons.
 */
internal val navPillOnLight: @Composable (Modifier) -> Unit = {
    NavPill(
        text = "Portland, OR",
        icon = R.drawable.preview_weather_icon,
        colorScheme = ColorScheme.OnLight,
        isSelected = true,
    )
}

/**
 * Custom-style profile button that mirrors backCustomPreview on the other end of the bar.
 */
internal val profileCustomPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.Custom(),
        isSelected = false,
        icon = R.drawable.ic_profile_landing_user_anonymous,
    )
}

/**
 * Same 36.dp logo as the other logo values, here paired with a text title instead of a pill.
 */
internal val twcLogoOnDark: @Composable (Modifier) -> Unit = { modifier ->
    Image(
        painter = painterResource(R.drawable.twc_logo),
        contentDescription = null,
        modifier = modifier.size(36.dp),
    )
}

/**
 * Text center slot in bodyMBold and pure white, so it shows up on the OnDark background of its
 * bar.
 */
internal val newsTextPreview: @Composable (Modifier) -> Unit = {
    LocalizedText(
        text = "News",
        style = AppTheme.typography.bodyMBold,
        color = appColors.pureWhite,
    )
}

/**
 * OnDark profile button for the bar whose center is plain text rather than a pill.
 */
internal val profileOnDarkTextless: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnDark,
        isSelected = false,
        icon = R.drawable.ic_profile_landing_user_anonymous,
    )
}

/**
 * A plain 24.dp image with no button around it, matching the buttonIconSize of 24.dp passed to its
 * bar.
 */
internal val backTextPreview: @Composable (Modifier) -> Unit = { modifier ->
    Image(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = "",
        modifier = modifier.size(24.dp),
    )
}

/**
 * Despite the OnLight suffix, the text color is pureWhite, the same as newsTextPreview.
 */
internal val newsTextPreviewOnLight: @Composable (Modifier) -> Unit = {
    LocalizedText(
        text = "News",
        style = AppTheme.typography.bodyMBold,
        color = appColors.pureWhite,
    )
}

/**
 * Overflow icon tinted pure white through a ColorFilter so the drawable's own color does not show;
 * 24.dp matches backTextPreview.
 */
internal val overflowIconPreview: @Composable (Modifier) -> Unit = { modifier ->
    Image(
        painter = painterResource(R.drawable.ic_overflow_menu_horizontal),
        contentDescription = null,
        colorFilter = ColorFilter.tint(appColors.pureWhite),
        modifier = modifier.size(24.dp),
    )
}

/**
 * OnBlur back button that opens the bar whose center is the Allergies pill.
 */
internal val backOnBlurPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnBlur,
        isSelected = false,
        icon = R.drawable.ic_back,
    )
}

/**
 * Passes no icon and no isSelected, so NavPill's default values for those parameters apply.
 */
internal val allergiesPreview: @Composable (Modifier) -> Unit = {
    NavPill(
        text = "Allergies",
        colorScheme = ColorScheme.OnImage,
    )
}

/**
 * Overflow icon wrapped in an OnBlur round button, in contrast to the bare tinted image in
 * overflowIconPreview.
 */
internal val overflowOnBlurPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnBlur,
        isSelected = false,
        icon = R.drawable.ic_overflow_menu_horizontal,
    )
}

/**
 * Draws the back icon in the OnBlur style; its bar has no end slot at all.
 */
internal val subscriptionsBlurPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnBlur,
        isSelected = false,
        icon = R.drawable.ic_back,
    )
}

/**
 * White bodyMBold label for the subscriptions bar.
 */
internal val subscriptionsTextPreview: @Composable (Modifier) -> Unit = {
    LocalizedText(
        text = "Subscriptions",
        style = AppTheme.typography.bodyMBold,
        color = appColors.pureWhite,
    )
}

/**
 * OnDark back button for the bar with the white Title text.
 */
internal val backOnDarkSmall: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnDark,
        isSelected = false,
        icon = R.drawable.ic_back,
    )
}

/**
 * White title text, placed next to OnDark buttons.
 */
internal val titleTextPreview: @Composable (Modifier) -> Unit = {
    LocalizedText(
        text = "Title",
        style = AppTheme.typography.bodyMBold,
        color = appColors.pureWhite,
    )
}

/**
 * Settings button in the OnDark style for the end slot.
 */
internal val settingsOnDark: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnDark,
        isSelected = false,
        icon = R.drawable.ic_settings,
    )
}

/**
 * Same title as titleTextPreview but colored panther, placed next to OnLight buttons.
 */
internal val titleTextPanther: @Composable (Modifier) -> Unit = {
    LocalizedText(
        text = "Title",
        style = AppTheme.typography.bodyMBold,
        color = appColors.panther,
    )
}

/**
 * OnLight back button, paired with the panther title and settingsOnLight.
 */
internal val backOnLightPreview: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnLight,
        isSelected = false,
        icon = R.drawable.ic_back,
    )
}

/**
 * Settings button in the OnLight style, mirroring settingsOnDark.
 */
internal val settingsOnLight: @Composable (Modifier) -> Unit = { modifier ->
    RoundButton(
        modifier = modifier.size(36.dp),
        style = RoundButtonStyle.OnLight,
        isSelected = false,
        icon = R.drawable.ic_settings,
    )
}

/**
 * Empty 32.dp Box that takes up slot space without drawing anything; no bar in NavBarPreviewColumn
 * uses it.
 */
internal val boxPlaceholder: @Composable (Modifier) -> Unit = { localModifier ->
    Box(
        modifier = localModifier.size(32.dp),
    )
}

@Preview
@Composable
internal fun NavBarPreviewColumn() {
    // wrapContentHeight makes the column exactly as tall as its ten bars stacked, so
    // Arrangement.Center only matters if a parent gives it more room.
    Column(
        Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The unthemed bars pass an explicit backgroundColorScheme, while the themed bars below
        // leave it out and use NavBar's default.
        NavBar(
            modifier = Modifier,
            hasTheme = false,
            startContent = twcLogoPreview,
            centerContent = navPillOnImage,
            endContent = profileOnBlurPreview,
            backgroundColorScheme = ColorScheme.OnDark,
        )
        NavBar(
            modifier = Modifier,
            hasTheme = false,
            startContent = twcLogoSmall,
            centerContent = navPillOnDark,
            endContent = profileOnDarkPreview,
            backgroundColorScheme = ColorScheme.OnLight,
        )
        // Themed bar that sets no backgroundColorScheme, with OnDark buttons on both sides.
        NavBar(
            modifier = Modifier,
            hasTheme = true,
            startContent = backOnDarkPreview,
            centerContent = navPillOnDarkIt,
            endContent = profileOnDarkSmall,
        )
        // Both end buttons use RoundButtonStyle.Custom() around an OnLight pill.
        NavBar(
            modifier = Modifier,
            hasTheme = true,
            startContent = backCustomPreview,
            centerContent = navPillOnLight,
            endContent = profileCustomPreview,
        )
        // Unthemed OnDark bar with a text center instead of a pill.
        NavBar(
            modifier = Modifier,
            hasTheme = false,
            startContent = twcLogoOnDark,
            centerContent = newsTextPreview,
            endContent = profileOnDarkTextless,
            backgroundColorScheme = ColorScheme.OnDark,
        )
        // The only call that overrides buttonIconSize, set to 24.dp to match its bare 24.dp
        // images.
        NavBar(
            modifier = Modifier,
            hasTheme = true,
            startContent = backTextPreview,
            centerContent = newsTextPreviewOnLight,
            endContent = overflowIconPreview,
            buttonIconSize = 24.dp,
        )
        NavBar(
            modifier = Modifier,
            hasTheme = true,
            startContent = backOnBlurPreview,
            centerContent = allergiesPreview,
            endContent = overflowOnBlurPreview,
        )
        // Leaves out endContent, so this bar shows only a start button and a title, using NavBar's
        // default for the end slot.
        NavBar(
            modifier = Modifier,
            hasTheme = true,
            startContent = subscriptionsBlurPreview,
            centerContent = subscriptionsTextPreview,
        )
        NavBar(
            modifier = Modifier,
            hasTheme = true,
            startContent = backOnDarkSmall,
            centerContent = titleTextPreview,
            endContent = settingsOnDark,
        )
        // Last bar: OnLight buttons with the panther-colored title.
        NavBar(
            modifier = Modifier,
            hasTheme = true,
            startContent = backOnLightPreview,
            centerContent = titleTextPanther,
            endContent = settingsOnLight,
        )
    }
}
