/*
 * Draws a tappable card of fixed height with a text column on the left and a fixed-width image
 * panel on the right. The text column stacks a small coloured badge, a one-line headline and a
 * body of at most two lines. The caller supplies all three strings and the click handler, and the
 * card keeps no state of its own. The four private previews render the same card with different
 * text, and one of them uses a body long enough to reach the two-line limit.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * Used both for the whole card's clip and for the image panel's right-hand corners, so the two
 * curves line up.
 */
private val CARD_CORNER_RADIUS = 16.dp
private val BADGE_CORNER_RADIUS = 4.dp
/**
 * Both the text column and the image panel use fillMaxHeight, so this one value sets the height of
 * the whole card.
 */
private val CARD_HEIGHT = 121.dp
private val THUMBNAIL_WIDTH = 110.dp

@Composable
fun ActivityHubUpsellCard(
    headline: String,
    body: String,
    badgeLabel: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters here. The clip comes before background and clickable, so both the
    // fill colour and the press indication stay inside the rounded shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(CARD_HEIGHT)
            .clip(RoundedCornerShape(CARD_CORNER_RADIUS))
            .background(getAppColors().panther5)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(
                    horizontal = AppTheme.dimensions.space16,
                    vertical = AppTheme.dimensions.space12,
                ),
            verticalArrangement = Arrangement.spacedBy(
                AppTheme.dimensions.space4,
                Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The badge box wraps its label. Padding comes after background, so the colour also
            // covers the padded area around the text.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(BADGE_CORNER_RADIUS))
                    .background(getAppColors().ocean)
                    .padding(
                        horizontal = AppTheme.dimensions.space8,
                        vertical = AppTheme.dimensions.space4,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                LocalizedText(
                    text = badgeLabel,
                    style = AppTheme.typography.captionMBold,
                    color = getAppColors().pureWhite,
                )
            }
            // The headline is limited to one line, so a long headline cannot push the body down
            // inside the fixed card height.
            LocalizedText(
                text = headline,
                style = AppTheme.typography.headingH4,
                color = getAppColors().panther,
                maxLines = 1,
            )
            // The body is capped at two lines, and any longer text is cut off rather than growing
            // the card. The long-text preview below exercises this.
            LocalizedText(
                text = body,
                modifier = Modifier.wrapContentHeight(),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala50,
                maxLines = 2,
            )
        }
        // The thumbnail panel has a fixed width. Only its right-hand corners are rounded, because
        // its left edge meets the text column.
        Box(
            modifier = Modifier
                .width(THUMBNAIL_WIDTH)
                .fillMaxHeight()
                .clip(RoundedCornerShape(topEnd = CARD_CORNER_RADIUS, bottomEnd = CARD_CORNER_RADIUS))
                .background(getAppColors().whale1),
            contentAlignment = Alignment.Center,
        ) {
            // Crop keeps the image's aspect ratio while filling the panel height. The null
            // contentDescription marks the picture as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.img_activity_hub_upsell_phone_mock),
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
        }
    }
}

@ScreenClasses
@Composable
private fun ActivityHubUpsellCardGardeningPreview() {
    // Every preview passes a no-op click handler, so tapping a preview card has no effect.
    PreviewDependencyProvider {
        ActivityHubUpsellCard(
            headline = "Gardening Report",
            body = "Design unique spaces to relax, create, and enjoy.",
            badgeLabel = "How to use",
            onClick = { },
        )
    }
}

@ScreenClasses
@Composable
private fun ActivityHubUpsellCardRunningPreview() {
    PreviewDependencyProvider {
        ActivityHubUpsellCard(
            headline = "Running",
            body = "Weather-aware running guidance with cadence alerts and air quality insights.",
            badgeLabel = "How to use",
            onClick = { },
        )
    }
}

@ScreenClasses
@Composable
private fun ActivityHubUpsellCardInContextPreview() {
    PreviewDependencyProvider {
        ActivityHubUpsellCard(
            headline = "Running",
            body = "Weather-aware running guidance with cadence alerts and air quality insights.",
            badgeLabel = "In context",
            onClick = { },
        )
    }
}

@ScreenClasses
@Composable
private fun ActivityHubUpsellCardLongTextPreview() {
    PreviewDependencyProvider {
        // This body is longer than two lines on purpose, to check that the maxLines cap on the
        // body text cuts it off.
        ActivityHubUpsellCard(
            headline = "Lawn and Garden",
            body = "A longer description body that intentionally exceeds two lines to verify the Compose Text's maxLines ellipsis (replacing the view-system app:layout_maxLines).",
            badgeLabel = "How to use",
            onClick = { },
        )
    }
}
