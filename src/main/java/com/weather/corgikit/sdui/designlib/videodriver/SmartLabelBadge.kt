package com.weather.corgikit.sdui.designlib.videodriver

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * These paddings sit inside the background, so they enlarge the coloured area rather than spacing
 * the badge from its neighbours.
 */
private val BadgeHorizontalPadding = 8.dp
private val BadgeVerticalPadding = 5.dp
private val BadgeCornerRadius = 4.dp

/**
 * Displays a styled text badge (smart label).
 *
 * @param text The text content to display inside the badge.
 * @param modifier Modifier applied to the badge container.
 * @param backgroundColor Optional color string for the badge background, resolved with [AppColors.whale3] as the fallback.
 * @param textColor Optional color string for the text color, resolved with [AppColors.pureWhite] as the fallback.
 * */
@Composable
fun SmartLabelBadge(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: String? = null,
    textColor: String? = null,
) {
    val resourceProvider = LocalResourceProvider.current
    val bgColor = resourceProvider.color(backgroundColor, AppColors.whale3)
    val txtColor = resourceProvider.color(textColor, AppColors.pureWhite)
    // The text is always shown uppercase, whatever case the caller passes.
    LocalizedText(
        text = text.uppercase(),
        modifier = modifier
            .background(bgColor, RoundedCornerShape(BadgeCornerRadius))
            .padding(
                horizontal = BadgeHorizontalPadding,
                vertical = BadgeVerticalPadding,
            )
            .testTagId("videoDriverSmartLabel"),
        style = AppTheme.typography.captionSBold,
        color = txtColor,
    )
}

@ScreenClasses
@Composable
private fun SmartLabelBadgeDefaultColorsPreview() {
    PreviewDependencyProvider {
        // No color strings are given, so both fallback colors are used.
        SmartLabelBadge(text = "new")
    }
}

@ScreenClasses
@Composable
private fun SmartLabelBadgeFigmaPreview() {
    // Color names are passed as strings and resolved by the resource provider.
    PreviewDependencyProvider {
        SmartLabelBadge(
            text = "Figma",
            backgroundColor = "whale3",
            textColor = "pureWhite",
        )
    }
}

@ScreenClasses
@Composable
private fun SmartLabelBadgeLongTextPreview() {
    PreviewDependencyProvider {
        SmartLabelBadge(
            text = "PREMIUM",
            backgroundColor = "pro3",
            textColor = "proSurface5",
        )
    }
}
