/*
 * Draws two upsell surfaces for the hourly screen from plain data holders: a full-width locked
 * card and a pill-shaped banner with a dismiss button. Neither holds state beyond one cached text
 * measurement. Each tap goes straight to the lambdas in its data object, so the caller decides
 * what tapping or dismissing does. The banner caps font scale for everything inside it, and sizes
 * its divider from a text measurement taken under that capped density. The previews at the end
 * render each composable with short and long copy.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.RoundIconButton
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Locked card shown in the hourly list in place of gated content. Tapping it invokes
 * [HourlyUpsellCardData.onTap].
 */
@Composable
internal fun HourlyUpsellCard(
    data: HourlyUpsellCardData,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The caller's modifier comes first, so outer padding insets the
    // whole card. Clip comes before background and clickable, so both the fill and the press
    // ripple follow the large shape. Because clickable merges child semantics, the message text
    // becomes the button's spoken label.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = UpsellCardMinHeight)
            .clip(AppTheme.shapes.large)
            .background(appColors.dove)
            .clickable(
                role = Role.Button,
                onClick = data.onTap,
            )
            .testTagId("hourlyUpsellCard"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This icon is decorative, so it has a null description. With 16dp before it and 8dp
        // after, the lock takes 40dp of fixed width.
        Icon(
            painter = painterResource(R.drawable.ic_locked),
            contentDescription = null,
            tint = appColors.panther,
            modifier = Modifier
                .padding(start = UpsellCardIconStartPadding, end = UpsellCardIconEndPadding)
                .size(UpsellCardLockSize)
                .testTagId("hourlyUpsellCardLock"),
        )
        // weight(1f) gives the message all the width left after both icons. That leaves
        // SpaceBetween no spare space to spread, so the lock stays at the start and the chevron at
        // the end.
        LocalizedText(
            text = data.message,
            modifier = Modifier
                .weight(1f)
                .testTagId("hourlyUpsellCardMessage"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            overflow = TextOverflow.Ellipsis,
        )
        // The start padding reuses the lock's end padding, so the message has an 8dp gap on both
        // sides. This icon takes 8 + 20 + 17 = 45dp.
        Icon(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
            tint = appColors.panther,
            modifier = Modifier
                .padding(start = UpsellCardIconEndPadding, end = UpsellCardChevronEndPadding)
                .size(UpsellCardChevronSize)
                .testTagId("hourlyUpsellCardChevron"),
        )
    }
}

/**
 * Dimensions for [HourlyUpsellCard].
 */
private val UpsellCardMinHeight = 57.dp
private val UpsellCardIconStartPadding = 16.dp
private val UpsellCardIconEndPadding = 8.dp
private val UpsellCardChevronEndPadding = 17.dp
private val UpsellCardLockSize = 16.dp
private val UpsellCardChevronSize = 20.dp

/**
 * Pill-shaped banner with a tappable lock + message and a dismiss button.
 */
@Composable
internal fun HourlyUpsellBanner(
    data: HourlyUpsellBannerData,
    modifier: Modifier = Modifier,
) {
    // Font scale is capped at 1 so the banner text does not grow with the system font size.
    val density = Density(
        density = LocalDensity.current.density,
        fontScale = LocalDensity.current.fontScale.coerceAtMost(1f),
    )
    // The new Density keeps the real pixel density, so dp sizes are unchanged and only sp text is
    // affected. For example, a system scale of 1.3 becomes 1.0, while 0.85 stays 0.85.
    CompositionLocalProvider(
        LocalDensity provides density,
    ) {
        // There is no width modifier, so the pill wraps its content up to the width the caller
        // allows. The background is drawn before the padding, so the pill also covers the 16dp
        // side insets.
        Row(
            modifier = modifier
                .defaultMinSize(minHeight = BannerMinHeight)
                .background(LightColors.whale3, BannerShape)
                .padding(horizontal = BannerHorizontalPadding)
                .testTagId("fifteenMinuteUpsellBanner"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The measurer is created inside the provider, so its measurements use the capped font
            // scale.
            val textMeasurer = rememberTextMeasurer()
            val bodyStyle = AppTheme.typography.bodyMBold
            // The divider is as tall as one measured line of the message.
            val messageTextHeight = remember(data.message, textMeasurer, bodyStyle, density) {
                with(density) { textMeasurer.measure(data.message, bodyStyle).size.height.toDp() }
            }
            // With fill = false, this row only takes the width it needs, but never more than what
            // remains. Row measures the unweighted divider and dismiss button first, so the close
            // button stays on screen and a long message wraps instead of pushing it off. Only this
            // inner row is clickable, so taps on the divider or padding do nothing.
            Row(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clickable(
                        role = Role.Button,
                        onClick = data.onTap,
                    )
                    .testTagId("hourlyUpsellBannerCta"),
                horizontalArrangement = Arrangement.spacedBy(BannerIconSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The lock and the text share one click target. The lock has no description, so
                // the message labels the button.
                Icon(
                    painter = painterResource(R.drawable.ic_locked),
                    contentDescription = null,
                    modifier = Modifier
                        .size(BannerLockSize)
                        .testTagId("hourlyUpsellBannerLock"),
                    tint = LightColors.pureWhite,
                )
                LocalizedText(
                    text = data.message,
                    modifier = Modifier.testTagId("hourlyUpsellBannerMessage"),
                    style = bodyStyle,
                    color = LightColors.pureWhite,
                )
            }
            // The height comes from a measurement with no width limit. So the divider stays one
            // line tall even when the message wraps to several lines.
            VerticalDivider(
                modifier = Modifier
                    .padding(horizontal = BannerDividerPadding)
                    .height(messageTextHeight)
                    .testTagId("hourlyUpsellBannerDivider"),
                color = LightColors.pureWhite,
            )
            // The transparent background lets the pill colour show through. At 48dp the button
            // matches BannerMinHeight. dismissLabel is the only spoken text for this control.
            RoundIconButton(
                iconRes = R.drawable.ic_close,
                contentDescription = data.dismissLabel,
                onClick = data.onDismiss,
                testTag = "hourlyUpsellBannerDismiss",
                size = DismissButtonSize,
                backgroundColor = Color.Transparent,
                iconTint = LightColors.pureWhite,
            )
        }
    }
}

/**
 * This equals DismissButtonSize, so the pill is never shorter than the close button.
 */
private val BannerMinHeight = 48.dp
/**
 * CircleShape on a box that is wider than it is tall fully rounds the short sides, which gives the
 * pill its ends.
 */
private val BannerShape = CircleShape
private val DismissButtonSize = 48.dp
private val BannerHorizontalPadding = 16.dp
private val BannerIconSpacing = 8.dp
private val BannerDividerPadding = 8.dp
private val BannerLockSize = 16.dp

/**
 * Shows the card with short copy at the full width the caller allows.
 */
@ScreenClasses
@Composable
fun HourlyUpsellCardPreview() {
    StatelessPreviewScaffold {
        HourlyUpsellCard(
            data = HourlyUpsellCardData(
                message = "Unlock minute-by-minute forecasts",
                onTap = {},
            ),
        )
    }
}

/**
 * The copy is long enough to need more than one line. It exercises the weighted message and its
 * ellipsis overflow.
 */
@ScreenClasses
@Composable
fun HourlyUpsellCardLongCopyPreview() {
    StatelessPreviewScaffold {
        HourlyUpsellCard(
            data = HourlyUpsellCardData(
                message = "Unlock minute-by-minute forecasts and detailed precipitation timing for every hour of the day",
                onTap = {},
            ),
        )
    }
}

/**
 * The padding is applied before the card's own fillMaxWidth. So the card fills the width minus
 * 16dp on each side, as it would inside an inset row.
 */
@ScreenClasses
@Composable
fun HourlyUpsellCardInExpandedRowPreview() {
    StatelessPreviewScaffold {
        HourlyUpsellCard(
            data = HourlyUpsellCardData(
                message = "Unlock minute-by-minute forecasts",
                onTap = {},
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * Shows the banner with short copy. The pill wraps its content, so it can be narrower than the
 * screen.
 */
@ScreenClasses
@Composable
fun HourlyUpsellBannerPreview() {
    StatelessPreviewScaffold {
        HourlyUpsellBanner(
            data = HourlyUpsellBannerData(
                message = "Unlock precipitation details",
                dismissLabel = "Dismiss",
                onTap = {},
                onDismiss = {},
            ),
        )
    }
}

/**
 * With long copy, the message wraps inside the width-limited tap area, while the divider stays one
 * text line tall.
 */
@ScreenClasses
@Composable
fun HourlyUpsellBannerLongCopyPreview() {
    StatelessPreviewScaffold {
        HourlyUpsellBanner(
            data = HourlyUpsellBannerData(
                message = "Unlock minute-by-minute forecasts and all precipitation details",
                dismissLabel = "Dismiss",
                onTap = {},
                onDismiss = {},
            ),
        )
    }
}
