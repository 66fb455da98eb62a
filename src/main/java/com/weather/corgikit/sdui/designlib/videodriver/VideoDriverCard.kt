/*
 * Renders a 16:9 media tile in which a network thumbnail fills a rounded, clickable box. An
 * optional badge sits in the top-start corner, and a dark strip along the bottom holds a
 * media-type icon and a headline. VideoDriverCard takes its width from the caller's modifier and
 * derives its height. It picks the badge composable by the Badge subtype and picks the icon by
 * ContentType. The private previews render the same card at 240dp wide with a smart label, no
 * badge, a long article headline and the premium badge.
 */
package com.weather.corgikit.sdui.designlib.videodriver

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * Sizes shared by the card and overlay. The badge inset and overlay padding are measured inside
 * the clipped box, so they are offsets from the card's rounded edge.
 */
private val CardCornerRadius = 16.dp
private val BadgeInset = 12.dp
private val OverlayPadding = 13.dp
private val MediaIconSize = 26.dp
private val IconTextSpacing = 12.dp
/**
 * Caps the headline at two lines and ellipsizes any longer text. The bottom strip therefore grows
 * to at most two text lines plus 26dp of vertical padding.
 */
private const val MaxHeadlineLines = 2

/**
 * Premium lock badge for media video card thumbnails.
 *
 * A flat dark square (no rounded corners) containing a lock icon.
 */
@Composable
private fun PremiumBadgeIcon(modifier: Modifier = Modifier) {
    // Background is applied before padding, so the dark fill also covers the 8dp inset. Around the
    // 16dp icon this gives a 32dp square, with no clip or shape.
    Box(
        modifier =
            modifier
                .background(color = getAppColors().panther50)
                .padding(8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_locked),
            contentDescription = "Premium locked",
            modifier = Modifier.size(16.dp),
            tint = getAppColors().pureWhite,
        )
    }
}

/**
 * Element `videoDriverCell` — a media thumbnail tile.
 *
 * The parent component controls width via the [modifier] passed in.
 * Height is derived from the 16:9 aspect ratio.
 *
 * @param headline   Displayed in a bold lockup overlaying the bottom of the thumbnail.
 * @param mediaType  Determines the overlay icon (play for video, article icon for articles).
 * @param thumbnailUrl Network URL for the thumbnail image; `null` shows only the placeholder background.
 * @param badge      Optional badge — a [Badge.SmartLabel] or [Badge.Premium] locked tag,
 *   shown in the top-start corner.
 */
@Composable
fun VideoDriverCard(
    headline: String,
    mediaType: ContentType,
    modifier: Modifier = Modifier,
    thumbnailUrl: String? = null,
    badge: Badge? = null,
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first, so its width feeds aspectRatio: a 240dp width yields a
    // 135dp height. Clip runs before clickable so the touch ripple is cut to the 16dp rounded
    // corners.
    Box(
        modifier =
            modifier
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(CardCornerRadius))
                .clickable(onClick = onClick)
                .semantics(mergeDescendants = false) {
                    // Puts the headline on the card node itself. With mergeDescendants false, the
                    // child icon and text keep their own semantics nodes.
                    contentDescription = headline
                }
                .testTagId("videoDriverCell"),
    ) {
        // Thumbnail background
        AsyncImage(
            model = thumbnailUrl,
            contentDescription = null,
            modifier =
                Modifier.fillMaxSize()
                    .background(color = getAppColors().koala50)
                    .testTagId("videoMediaViewThumbnail"),
            contentScale = ContentScale.Crop,
        )

        // Badge slot — top start
        if (badge != null) {
            // Align places the slot at the top-start corner, and the padding after it pushes the
            // badge 12dp in from both the top and start edges.
            Box(modifier = Modifier.align(Alignment.TopStart).padding(BadgeInset)) {
                // Dispatches on the badge subtype, passing a SmartLabel's text and colours through
                // and rendering Premium as the fixed lock square.
                when (badge) {
                    is Badge.SmartLabel ->
                        SmartLabelBadge(
                            text = badge.text,
                            modifier = Modifier.testTagId("videoDriverSmartLabel"),
                            backgroundColor = badge.backgroundColor,
                            textColor = badge.textColor,
                        )

                    is Badge.Premium ->
                        PremiumBadgeIcon(
                            modifier = Modifier.testTagId("videoDriverPremiumBadge"),
                        )
                }
            }
        }

        // Overlay at bottom with media icon and headline
        Row(
            modifier =
                Modifier.align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .background(
                        color = getAppColors().panther80,
                    )
                    .padding(OverlayPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // VIDEO maps to the play icon and ARTICLE to the article icon. Every other ContentType
            // falls back to ic_media_video.
            val iconRes =
                when (mediaType) {
                    ContentType.VIDEO -> R.drawable.ic_play
                    ContentType.ARTICLE -> R.drawable.ic_media_article
                    else -> R.drawable.ic_media_video
                }
            // Uses the content type's key as the accessibility label. The tint comes from
            // LightColors directly, unlike the getAppColors() calls used for the backgrounds.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = mediaType.key,
                modifier = Modifier.size(MediaIconSize).testTagId("videoDriverMediaIcon"),
                tint = LightColors.pureWhite,
            )
            // Fixed 12dp gap, so the headline starts 13 + 26 + 12 = 51dp from the card's start
            // edge.
            Spacer(modifier = Modifier.width(IconTextSpacing))
            // weight(1f) gives the headline whatever width the icon and spacer leave. For a 240dp
            // card that is 240 − 26 padding − 26 icon − 12 gap = 176dp.
            LocalizedText(
                text = headline,
                modifier = Modifier.weight(1f).testTagId("videoDriverCellHeadline"),
                style = AppTheme.typography.bodyMBold,
                color = LightColors.pureWhite,
                overflow = TextOverflow.Ellipsis,
                maxLines = MaxHeadlineLines,
            )
        }
    }
}

/**
 * Each preview fixes the width at 240dp, so the card renders 135dp tall.
 */
@ScreenClasses
@Composable
private fun VideoDriverCardFigmaPreview() {
    // Wraps the card in PreviewDependencyProvider and passes no thumbnailUrl, so only the koala50
    // placeholder background shows behind the overlay.
    PreviewDependencyProvider {
        VideoDriverCard(
            headline = "Be Cool, Not Cold: Chillest Winter Style Trends of 2025",
            mediaType = ContentType.VIDEO,
            modifier = Modifier.width(240.dp),
            badge =
                Badge.SmartLabel(
                    text = "Weather",
                    backgroundColor = WeatherSmartLabel.TYPHOON_ORANGE,
                    textColor = WeatherSmartLabel.PURE_WHITE,
                ),
        )
    }
}

/**
 * With a null badge, the whole top-start slot is skipped and no wrapper Box is composed.
 */
@ScreenClasses
@Composable
private fun VideoDriverCardNoBadgePreview() {
    PreviewDependencyProvider {
        VideoDriverCard(
            headline = "Severe Weather Alert: What to Expect This Week",
            mediaType = ContentType.VIDEO,
            modifier = Modifier.width(240.dp),
            badge = null,
        )
    }
}

@ScreenClasses
@Composable
private fun VideoDriverCardLongTextPreview() {
    PreviewDependencyProvider {
        // The long article headline exceeds two lines at 176dp of text width, exercising the
        // ellipsis and the article icon.
        VideoDriverCard(
            headline = "Wells County police say a 5-year-old boy has been found safe after an Amber Alert was issued.",
            mediaType = ContentType.ARTICLE,
            modifier = Modifier.width(240.dp),
            badge =
                Badge.SmartLabel(
                    text = "Article",
                    backgroundColor = WeatherSmartLabel.TYPHOON_ORANGE,
                    textColor = WeatherSmartLabel.PURE_WHITE,
                ),
        )
    }
}

@ScreenClasses
@Composable
private fun VideoDriverCardPremiumBadgePreview() {
    // Badge.Premium is passed without arguments and takes the lock-icon branch.
    PreviewDependencyProvider {
        VideoDriverCard(
            headline = "Full access to exclusive weather video content.",
            mediaType = ContentType.VIDEO,
            modifier = Modifier.width(240.dp),
            badge = Badge.Premium,
        )
    }
}
