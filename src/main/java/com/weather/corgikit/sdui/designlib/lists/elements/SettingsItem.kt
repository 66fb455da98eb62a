/*
 * Draws one settings-list entry: a full-width tappable container holding a header row (tinted
 * icon, title, trailing round button or spinner) and one or two subtitle lines below it, followed
 * by a preview that renders every variant. The single onClick lambda is wired to both the
 * container and the trailing button, so either tap calls the same handler. The rounded flag and
 * backgroundColor together decide whether the item looks like a card or a plain row.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.backgroundSize
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Colors are never derived from enabled; callers dim a disabled item by passing muted titleColor
 * and subtitleColor themselves, as the disabled previews do.
 */
@Composable
/**
 * Standardized composable for the settings screen
 * Two variations:
 *  Rounded: Colored container/rounded edges
 *  Full Width:  Transparent container/edge to edge
 *
 * @param title title text
 * @param titleResId icon shown to the left of Title
 * @param titleColor color of the title
 * @param subtitle small body subtitle
 * @param subtitleColor color of the subtitle
 * @param roundButtonStyle style of button to show to the right
 * @param buttonIconResId icon shown on button
 * @param modifier modifier
 * @param secondSubtitle optional second small body subtitle
 * @param enabled should be enabled
 * @param rounded should the component have rounded corners and a colored container
 * @param backgroundColor container color, transparent when null
 * @param onClick invoked when the item or its button is clicked
 */
fun SettingsItem(
    title: String,
    @DrawableRes titleResId: Int,
    titleColor: Color,
    subtitle: String,
    subtitleColor: Color,
    roundButtonStyle: RoundButtonStyle,
    @DrawableRes buttonIconResId: Int,
    modifier: Modifier = Modifier,
    secondSubtitle: String? = null,
    enabled: Boolean = true,
    rounded: Boolean = false,
    backgroundColor: Color? = null,
    onClick: () -> Unit = {}
) {
    // The clickable covers the whole Box. The shape only affects the background fill, and a null
    // backgroundColor becomes Color.Transparent, so an unrounded item with no color draws nothing
    // behind its content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .background(
                backgroundColor ?: Color.Transparent,
                if (rounded) RoundedCornerShape(16.dp) else RectangleShape
            )
            .testTagId("settingsContainer"),
        contentAlignment = Alignment.TopStart
    ) {
        // The 16dp padding sits inside the Box, so the background and the click area reach the
        // container's edges while the content stays inset.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(16.dp)
        ) {

            // The icon and round button take their natural widths, and the weighted title between
            // them takes whatever width is left.
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title icon shares titleColor as its tint, so the icon and title text always
                // have the same color. It carries no content description because the title text
                // next to it labels the row.
                Icon(
                    painter = painterResource(id = titleResId),
                    contentDescription = null,
                    tint = titleColor,
                    modifier = Modifier.size(16.dp)
                        .testTagId(titleResId)
                )

                // The 12dp gap separates the 16dp icon from the title text.
                Spacer(modifier = Modifier.width(12.dp))

                // weight(1f) lets the title take all remaining width, so the trailing control
                // always sits against the right padding, however short the title is.
                LocalizedText(
                    modifier = Modifier
                        .weight(1f)
                        .testTagId("titleText"),
                    text = title,
                    style = LocalTypography.current.headingH4,
                    color = titleColor
                )

                // Loading replaces the button entirely, so buttonIconResId and enabled are ignored
                // for that style. The container's clickable still fires onClick while the spinner
                // is shown.
                if (roundButtonStyle == RoundButtonStyle.Loading) {
                    // The spinner is sized with backgroundSize, the same size value RoundButton
                    // uses, so the row keeps its height when switching between Loading and a
                    // button style.
                    CircularProgressIndicator(
                        modifier = Modifier.size(backgroundSize).testTagId("progressIndicator"),
                        color = appColors.koala50
                    )
                } else {
                    // enabled reaches this button and the container's clickable, so a tap on
                    // either does not call onClick when enabled is false.
                    RoundButton(
                        modifier = Modifier.testTagId("roundButton"),
                        style = roundButtonStyle,
                        enabled = enabled,
                        icon = buttonIconResId,
                        onClick = onClick
                    )
                }
            }

            // The 4dp gap sits between the header row and the first subtitle. Subtitles sit under
            // the icon's left edge, not under the title, because they are outside the Row.
            Spacer(modifier = Modifier.height(4.dp))

            // The subtitle is always rendered, even when it is an empty string.
            LocalizedText(
                modifier = Modifier.testTagId("subtitleText"),
                text = subtitle,
                style = LocalTypography.current.bodyMRegular,
                color = subtitleColor
            )

            // Only a null secondSubtitle removes the line and its spacer. An empty string still
            // adds the 4dp gap.
            if (secondSubtitle != null) {
                Spacer(modifier = Modifier.height(4.dp))

                LocalizedText(
                    modifier = Modifier.testTagId("secondSubtitleText"),
                    text = secondSubtitle,
                    style = LocalTypography.current.bodyMRegular,
                    color = subtitleColor
                )
            }

        }
    }
}

/**
 * The preview stacks the three card variants (rounded with a fill) above the three row variants
 * (transparent, square).
 */
@ScreenClasses
@Composable
fun SettingsItemPreview() {
    // The Column has no spacing of its own; the gaps between items come only from the explicit 8dp
    // Spacers.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {

        // Default Rounded
        SettingsItem(
            title = "SettingsItem",
            titleColor = appColors.panther,
            titleResId = R.drawable.ic_current_location,
            subtitle = "Card Type",
            subtitleColor = appColors.koala50,
            secondSubtitle = "Default",
            roundButtonStyle = RoundButtonStyle.OnDark,
            buttonIconResId = R.drawable.ic_plus,
            rounded = true,
            backgroundColor = appColors.elephant30
        )


        // Selected Rounded
        Spacer(modifier = Modifier.height(8.dp))
        // For the selected card, a panther fill with pureWhite text and the OnLight button with a
        // checkmark distinguish it from the default card.
        SettingsItem(
            title = "SettingsItem",
            titleColor = appColors.pureWhite,
            titleResId = R.drawable.ic_current_location,
            subtitle = "Card Type",
            subtitleColor = appColors.koala20,
            secondSubtitle = "Selected",
            roundButtonStyle = RoundButtonStyle.OnLight,
            buttonIconResId = R.drawable.ic_checkmark,
            rounded = true,
            backgroundColor = appColors.panther
        )

        // Disabled Rounded
        Spacer(modifier = Modifier.height(8.dp))
        // For the disabled card, enabled = false stops taps and dims only the button; the dimmed
        // look of the text comes from passing koala30 for both colors.
        SettingsItem(
            title = "SettingsItem",
            titleColor = appColors.koala30,
            titleResId = R.drawable.ic_current_location,
            subtitle = "Card Type",
            subtitleColor = appColors.koala30,
            secondSubtitle = "Disabled",
            enabled = false,
            roundButtonStyle = RoundButtonStyle.OnLight,
            buttonIconResId = R.drawable.ic_plus,
            rounded = true,
            backgroundColor = appColors.panther
        )


        // Default Row
        SettingsItem(
            title = "SettingsItem",
            titleColor = appColors.pureWhite,
            titleResId = R.drawable.ic_current_location,
            subtitle = "Row Type",
            secondSubtitle = "Default",
            subtitleColor = appColors.koala20,
            roundButtonStyle = RoundButtonStyle.OnDark,
            buttonIconResId = R.drawable.ic_plus,
        )

        // Selected Row
        Spacer(modifier = Modifier.height(8.dp))
        // The selected row uses the OnboardingDark button style with a checkmark, while the
        // default row uses OnDark with a plus.
        SettingsItem(
            title = "SettingsItem",
            titleColor = appColors.pureWhite,
            titleResId = R.drawable.ic_current_location,
            subtitle = "Row Type",
            secondSubtitle = "Selected",
            subtitleColor = appColors.koala20,
            roundButtonStyle = RoundButtonStyle.OnboardingDark,
            buttonIconResId = R.drawable.ic_checkmark,
        )

        // Disable Row
        Spacer(modifier = Modifier.height(8.dp))
        // As with the disabled card, the muted koala20 text colors here are supplied by the
        // caller, not by enabled = false.
        SettingsItem(
            title = "SettingsItem",
            titleColor = appColors.koala20,
            titleResId = R.drawable.ic_current_location,
            subtitle = "Row Type",
            subtitleColor = appColors.koala20,
            secondSubtitle = "Disabled",
            enabled = false,
            roundButtonStyle = RoundButtonStyle.OnLight,
            buttonIconResId = R.drawable.ic_plus,
        )

    }
}
