/*
 * Draws a circular icon button whose background and icon colors come from a RoundButtonStyle and
 * the button's enabled and selected flags, plus preview composables that show every style on
 * light, dark and blurred backdrops. RoundButton either hands off to OnBlurImage for the OnBlur
 * style or builds the circle itself. Both paths ask getButtonBgColor and getButtonIconColor for
 * state-based colors, so a style's look changes only through those two functions and the style's
 * own color fields.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.LightColors
import com.weather.util.android.AndroidApi
import com.weather.util.android.valueForLevel
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

/**
 * Default circle diameter for RoundButton, and the fixed diameter of every OnBlur button.
 */
val backgroundSize = 36.dp
/**
 * Icon edge length used on both paths, whatever the circle size.
 */
val iconSize = 16.dp

@Composable
fun RoundButton(
    modifier: Modifier = Modifier,
    style: RoundButtonStyle = RoundButtonStyle.OnDark,
    contentDescription: String? = null,
    enabled: Boolean = true,
    isSelected: Boolean = true,
    size: Dp = backgroundSize,
    icon: Int = R.drawable.ic_plus,
    color: Color? = null,
    iconColor: Color? = null,
    onClick: () -> Unit = {}
) {

    // The OnBlur path uses neither size nor the color and iconColor overrides; only the flags,
    // icon, description and click handler reach it.
    if (style == RoundButtonStyle.OnBlur) {
        OnBlurImage(
            modifier = modifier,
            contentDescription = contentDescription,
            enabled = enabled,
            selected = isSelected,
            iconRes = icon,
            onClick = onClick
        )
    } else {

        // Background color precedence is an explicit color argument first, then the background of
        // a CustomPureUi style, then the color chosen from enabled and isSelected. A CustomPureUi
        // style therefore ignores its state flags unless its own colors are missing.
        val customBgColor = color ?: (style as? RoundButtonStyle.CustomPureUi)
            ?.background
            ?: getButtonBgColor(enabled, isSelected, style)

        // Icon tint uses the same three-step precedence: an explicit argument, then the
        // CustomPureUi tint, then getButtonIconColor.
        val customIconColor = iconColor ?: (style as? RoundButtonStyle.CustomPureUi)
            ?.tint
            ?: getButtonIconColor(enabled, isSelected, style)

        // The caller's modifier comes first, so any size or padding it sets is applied before the
        // fixed circle size and background.
        Box(
            modifier = modifier
                .size(size)
                .background(
                    customBgColor,
                    CircleShape
                )
                .clickableIgnoreRipple(enabled) {
                    // enabled is passed to the click modifier, so tap handling follows the same
                    // flag that selects the disabled colors.
                    onClick()
                },
            contentAlignment = Alignment.Center
        ) {
            // The test tag comes from the drawable id, so tests can find a button by its icon. The
            // tint replaces the drawable's own colors.
            Image(
                painterResource(icon),
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(iconSize)
                    .testTagId(icon),
                colorFilter = ColorFilter.tint(customIconColor),
            )
        }
    }
}

/**
 * Draws the OnBlur variant at the fixed backgroundSize. It always passes RoundButtonStyle.OnBlur
 * to the color helpers, so only enabled and selected change its look. The caller's modifier is
 * chained after the size, background and click modifiers.
 */
@Composable
private fun OnBlurImage(
    modifier: Modifier,
    contentDescription: String?,
    enabled: Boolean,
    selected: Boolean,
    iconRes: Int,
    onClick: () -> Unit = {}
) {
    // Both API-level branches currently yield the plain modifier; the fallback marker is not applied.
    val (blurModifier, onBlurFallback) = AndroidApi.Level31.valueForLevel(
        { Modifier to OnBlurFallback },
        { Modifier to OnBlurFallback }
    )

    // Because the size is set before the caller's modifier, the size applied here comes before any
    // size the caller passes.
    Box(
        modifier = blurModifier
            .size(backgroundSize)
            .background(
                getButtonBgColor(enabled, selected, RoundButtonStyle.OnBlur),
                CircleShape
            )
            .clickableIgnoreRipple(enabled) {
                // The click modifier here gets the enabled argument, as on the main path.
                onClick()
            }
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(iconSize)
                .testTagId(iconRes),
            colorFilter = ColorFilter.tint(getButtonIconColor(enabled, selected, RoundButtonStyle.OnBlur)),
        )
    }
}

/**
 * Shows one style in all four enabled and selected combinations across a 70dp strip painted with
 * the given backdrop color.
 */
@Composable
fun ButtonPreviewRow(color: Color, roundButtonStyle: RoundButtonStyle) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(color),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabled and unselected, so the colors come from backgroundDisabled and
            // tintDisabled.
            RoundButton(style = roundButtonStyle, enabled = false, isSelected = false)
            // Enabled but unselected, so the background is backgroundDisabled and the icon uses
            // the style's tint.
            RoundButton(style = roundButtonStyle, isSelected = false)
            // Enabled and selected is the only combination that gets the style's normal
            // background.
            RoundButton(style = roundButtonStyle)
            // Disabled outweighs selected, so this matches the first button in the row.
            RoundButton(style = roundButtonStyle, enabled = false)
        }
    }
}

/**
 * Works out the icon color in two steps. First it picks the enabled and selected color for the
 * style, then it chooses a color by state. For example, OnboardingLight that is enabled and
 * selected gets whale2. The same style enabled but unselected gets its tint. Any disabled button
 * gets tintDisabled.
 */
private fun getButtonIconColor(
    enabled: Boolean,
    selected: Boolean,
    roundButtonStyle: RoundButtonStyle
): Color {
    // Only three styles differ from the default pure white, and this color is used only when the
    // button is both selected and enabled.
    val colorWhenEnabledAndSelected = when (roundButtonStyle) {
        RoundButtonStyle.OnboardingLight -> LightColors.whale2
        RoundButtonStyle.OnboardingLocationLight -> LightColors.panther
        RoundButtonStyle.TooltipDark -> LightColors.panther
        else -> LightColors.pureWhite
    }

    return when {
        selected && enabled -> colorWhenEnabledAndSelected
        // selected has no effect once the button is disabled; the else branch covers both disabled
        // cases.
        !selected && enabled -> roundButtonStyle.tint
        else -> roundButtonStyle.tintDisabled
    }
}

/**
 * Only an enabled, selected button gets the style's background. Enabled but unselected, disabled
 * but selected, and disabled and unselected all get backgroundDisabled, so an unselected button
 * reads the same as a disabled one from its background alone.
 */
private fun getButtonBgColor(
    enabled: Boolean,
    selected: Boolean,
    roundButtonStyle: RoundButtonStyle
) = when {
    selected && enabled -> roundButtonStyle.background
    else -> roundButtonStyle.backgroundDisabled
}
