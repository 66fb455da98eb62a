/*
 * Draws a rounded, clickable pill that holds an optional weather icon, an optional
 * current-location icon, a one-line title and a down chevron. It also has preview composables that
 * lay two pills side by side over a solid color or a cropped image. NavPill limits its width to a
 * share of the screen width. It then gets a separate cap for the title by taking away fixed widths
 * for the padding and icons, so a long title is cut off with an ellipsis. The compact flag sets
 * the corner radius and whether the weather icon is drawn; null counts as compact because the code
 * only checks against false.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

/**
 * Every use of the nullable compact is written as == false or != false, so passing null gives the
 * same 8dp corners, weather icon and 1dp location-icon padding as true.
 */
@Composable
fun NavPill(
    modifier: Modifier = Modifier,
    title: String,
    weatherIcon: Int? = null,
    colorScheme: ColorScheme,
    showLocationIcon: Boolean = false,
    currentLocationIcon: Int? = null,
    compact: Boolean? = true,
    onClick: () -> Unit = {},
) {
    // Only the background follows the color scheme; the title and chevron stay pure white for
    // every scheme.
    val backgroundColor = when (colorScheme) {
        ColorScheme.OnLight -> appColors.koala40_80
        ColorScheme.OnDark -> appColors.whale15
        ColorScheme.OnImage -> appColors.panther80
    }
    val textColor = LightColors.pureWhite

    // Calculate dynamic max-width for the pill
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // On a 400dp-wide screen this gives 400 × 0.57 = 228dp.
    val maxPillWidth = screenWidth * 0.57f

    // Calculate fixed elements' width
    val horizontalPadding = 24
    // These reserved widths are fixed numbers, not measured ones. They match the compact layout: a
    // 24dp weather icon plus 8dp row spacing, 12dp of padding on each side, and a 12dp location
    // icon with 1dp padding on each side plus 4dp spacing.
    val weatherIconWidth = if (weatherIcon != null) 32 else 0
    // With both icons on a 400dp screen, the title cap is 228 − (32 + 24 + 18) = 154dp. With no
    // icons it is 228 − 24 = 204dp.
    val locationIconWidth = if (showLocationIcon) 18 else 0

    // Adjust max text width based on available space
    val maxTextWidth = maxPillWidth - (weatherIconWidth + horizontalPadding + locationIconWidth).dp

    // The background comes before the padding in the chain, so the colored shape also covers the
    // 12dp horizontal inset. The width cap and the 36dp height come after the padding, so they
    // apply to the content inside that inset.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(if (compact == false) 16.dp else 8.dp)
            )
            .padding(horizontal = 12.dp)
            .widthIn(max = maxPillWidth)
            .height(36.dp)
            .testTagId("locationSearch")
            .clickableIgnoreRipple { onClick() },
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weather Icon
        weatherIcon?.let {
            // The icon needs a non-null resource id and a compact value other than false. A
            // non-compact pill never shows it, though its width is still taken from the title cap.
            if (compact != false) {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .testTagId("weatherIcon_", it)
                )
            }
        }

        // The inner row keeps the location icon close to the title with 4dp spacing, tighter than
        // the 8dp used between the outer items.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Location Icon
            if (showLocationIcon && currentLocationIcon != null) {
                // Both the flag and a resource id are needed to draw this icon. The flag alone
                // only takes 18dp from the title cap.
                Image(
                    painter = painterResource(id = currentLocationIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(if (compact != false) 1.dp else 0.dp)
                        .size(12.dp)
                        .testTagId("currentLocationIcon")
                )
            }
            // Title with ellipsis if too long
            LocalizedText(
                text = title,
                modifier = Modifier
                    .widthIn(max = maxTextWidth)
                    .testTagId("currentLocationName"),
                color = textColor,
                style = AppTheme.typography.bodyMRegular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Chevron Icon
        Icon(
            painter = painterResource(id = R.drawable.chevron_down),
            contentDescription = null,
            modifier = Modifier
                .padding(1.dp)
                .size(12.dp)
                .testTagId("chevron_down"),
            tint = LightColors.pureWhite
        )
    }
}


/**
 * Shows the non-compact preview row with the OnImage scheme, wrapped in PreviewDependencyProvider.
 */
@ScreenClasses
@Composable
fun NavPillPreview() {
    PreviewDependencyProvider {
        NavPillGlanceablePreviewRow(colorScheme = ColorScheme.OnImage)
    }
}

@Composable
fun NavPillGlanceablePreviewRow(colorScheme: ColorScheme) {
    // The fixed 70dp height and the solid color stand in for a header strip, so the pills can be
    // seen against a plain background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.peacock70)
            .height(70.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        )
        {

            // No weather icon is passed and compact is false, so this pill shows the location
            // icon, the title and the chevron.
            NavPill(
                title = "Portland, OR",
                colorScheme = colorScheme,
                showLocationIcon = true,
                currentLocationIcon = R.drawable.ic_gps_light,
                compact = false
            )

            NavPill(
                title = "Allergies",
                colorScheme = colorScheme,
                compact = false
            )
        }
    }
}

@Composable
fun NavPillOnImagePreviewRow(
    imageRes: Int,
    colorScheme: ColorScheme
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The image is drawn first inside the Box, so the row of pills drawn after it sits on top.
        // Crop scaling fills the full width and the 70dp height.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        )
        {

            // Compact is true here, so the weather icon is drawn, unlike in the solid-background
            // preview.
            NavPill(
                title = "Portland, OR",
                weatherIcon = R.drawable.preview_weather_icon,
                colorScheme = colorScheme,
                showLocationIcon = true,
                compact = true
            )

            // With no icons, this pill shows only the title and the chevron.
            NavPill(
                title = "Allergies",
                colorScheme = colorScheme,
                compact = true
            )
        }
    }
}
