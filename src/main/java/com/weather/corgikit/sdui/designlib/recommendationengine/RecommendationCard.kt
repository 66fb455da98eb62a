/*
 * Renders a clickable recommendation card: a text column with an optional label chip and a
 * headline that starts with a media-type icon, beside a fixed-size thumbnail slot.
 * RecommendationCard builds the layout. It hands the headline to LocalizedText, whose callback
 * gets the translated string and places the icon in front of it as inline content. SmartLabelChip
 * turns the badge's colour token strings into theme colours through colorTokenOrDefault.
 * recommendationCardIcon picks the drawable for the icon, and three previews show the article,
 * long-headline and video cases.
 */
package com.weather.corgikit.sdui.designlib.recommendationengine

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.InlineContent
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * These sizes are shared across the card. CardLeftPadding also serves as the top and bottom
 * padding of the text column.
 */
private val CardCornerRadius = 16.dp
private val CardLeftPadding = 16.dp
private val ThumbnailWidth = 92.dp
private val ThumbnailHeight = 108.dp
private val ThumbnailRightCornerRadius = 16.dp
private val BadgeCornerRadius = 4.dp
private val CardBorderWidth = 1.dp
private val CardIconSize = 24.dp
private val CardIconHeadlineGap = 4.dp
private val ContentThumbnailGap = 16.dp

/**
 * Only the SmartLabel badge variant draws anything; null or any other variant leaves the chip out.
 * With the default no-op onClick the card still receives the clickable modifier, so it reacts to
 * touches.
 */
@Composable
fun RecommendationCard(
    headline: String,
    mediaType: ContentType,
    modifier: Modifier = Modifier,
    thumbnailUrl: String? = null,
    badge: RecommendationBadge? = null,
    onClick: () -> Unit = {},
) {
    // Two-column row inside a single Koala10 card with a 1dp Koala20 outline.
    // Left column: optional SmartLabel chip + headline prefixed with an inline
    // media-type icon (reserved at 24sp via an InlineTextContent placeholder).
    // Right column: right-rounded 92×108dp AsyncImage thumbnail on a Koala30 fill,
    // shown even when [thumbnailUrl] is null.
    val colors = getAppColors()
    // Modifier order matters here. clip comes before background so the fill follows the rounded
    // shape. The border is drawn with the same shape. clickable is applied after clip, so its
    // touch area and indication stay inside the corners. The headline becomes the content
    // description of the whole card.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(CardCornerRadius))
                .background(colors.koala10)
                .border(CardBorderWidth, colors.koala20, RoundedCornerShape(CardCornerRadius))
                .clickable(onClick = onClick)
                .semantics { contentDescription = headline }
                .testTagId("recommendationCard"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Row children are pinned to the start. The text column grows to fill the
        // remaining width; the thumbnail keeps its fixed 92×108dp size.
        Row(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = CardLeftPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column whatever width the 16dp start padding, the 16dp gap and
            // the 92dp thumbnail leave over. In the 360dp preview with 16dp padding the card is
            // 328dp wide, so the text gets 328 - 16 - 16 - 92 = 204dp.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(vertical = CardLeftPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The smart cast lets badge.text and the colour tokens be read directly. When no
                // chip is drawn, spacedBy adds no gap and the headline moves to the top of the
                // column.
                if (badge is RecommendationBadge.SmartLabel) {
                    SmartLabelChip(
                        text = badge.text,
                        backgroundColorToken = badge.backgroundColor,
                        textColorToken = badge.textColor,
                    )
                }

                // The two-line limit and the ellipsis apply to the whole annotated string, so the
                // icon and the space take room on the first line.
                LocalizedText(
                    text = headline,
                    modifier = Modifier.testTagId("recommendationCardHeadline"),
                    style = AppTheme.typography.bodyMBold,
                    color = colors.panther,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContentFor = { translatedText ->
                        // Headline layout: `[icon]` + " " + translated text, with the
                        // `[icon]` literal replaced by the media-type icon.
                        val annotated =
                            buildAnnotatedString {
                                // The id passed here must equal the key of the inlineContent map
                                // below. The 24sp placeholder reserves the space, and the Icon is
                                // drawn into it.
                                appendInlineContent("headlineIcon", "[icon]")
                                // The space keeps the icon from touching the first word of the
                                // headline.
                                append(" ")
                                // translatedText is the value LocalizedText supplies, not the raw
                                // headline parameter.
                                append(translatedText)
                            }
                        val inlineContent =
                            mapOf(
                                "headlineIcon" to
                                    InlineTextContent(
                                        placeholder =
                                            Placeholder(
                                                width = 24.sp,
                                                height = 24.sp,
                                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                                            ),
                                        children = {
                                            Icon(
                                                painter = painterResource(recommendationCardIcon(mediaType)),
                                                contentDescription = null,
                                                modifier =
                                                    Modifier
                                                        .fillMaxSize()
                                                        .testTagId("recommendationCardMediaIcon"),
                                                tint = getAppColors().panther,
                                            )
                                        },
                                    ),
                            )
                        InlineContent(annotatedText = annotated, annotatedMap = inlineContent)
                    },
                )
            }

            // The fixed gap keeps the text column from running into the thumbnail even when the
            // headline fills its width.
            Spacer(modifier = Modifier.width(ContentThumbnailGap))

            // Thumbnail: fixed 92×108dp, right-rounded only (topStart/bottomStart = 0).
            // Placeholder Box paints a Koala30 fill so the slot has consistent color whether
            // or not [thumbnailUrl] is provided or coil is still loading.
            Box(
                modifier =
                    Modifier
                        .width(ThumbnailWidth)
                        .height(ThumbnailHeight)
                        .clip(
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = ThumbnailRightCornerRadius,
                                bottomEnd = ThumbnailRightCornerRadius,
                                bottomStart = 0.dp,
                            ),
                        ).background(colors.koala30),
                contentAlignment = Alignment.TopStart,
            ) {
                // ContentScale.Crop scales the image to cover the whole 92×108dp slot and cuts off
                // what overflows, so wide and tall images both fill it. A null model draws nothing
                // over the background fill.
                AsyncImage(
                    model = thumbnailUrl,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .testTagId("recommendationCardThumbnail"),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Smart Label chip. Background and text colors come from color tokens
 * (e.g. `Volcano`, `Whale3`); unrecognized tokens fall back to the supplied defaults.
 */
@Composable
private fun SmartLabelChip(
    text: String,
    backgroundColorToken: String,
    textColorToken: String,
    modifier: Modifier = Modifier,
) {
    // The defaults are used when a token is not recognised: a whale3 background and pureWhite
    // text.
    val backgroundColor = colorTokenOrDefault(backgroundColorToken, getAppColors().whale3)
    // Because the lookup is exact, a token such as "panther" in lower case falls back to
    // pureWhite.
    val textColor = colorTokenOrDefault(textColorToken, getAppColors().pureWhite)
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(BadgeCornerRadius))
                .background(backgroundColor)
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .testTagId("recommendationCardSmartLabel"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The chip text goes through LocalizedText like the headline does. It uses the smaller
        // captionMBold style.
        LocalizedText(
            text = text,
            style = AppTheme.typography.captionMBold,
            color = textColor,
        )
    }
}

/**
 * Matches only the four exact, case-sensitive token strings and returns default for anything else,
 * including an empty string. Because it reads theme colours through getAppColors, it must be
 * called from composition.
 */
@Composable
private fun colorTokenOrDefault(
    token: String,
    default: Color,
): Color =
    when (token) {
        "Volcano" -> getAppColors().volcano
        "Whale3" -> getAppColors().whale3
        "PureWhite" -> getAppColors().pureWhite
        "Panther" -> getAppColors().panther
        else -> default
    }

/**
 * Each preview wraps the card in PreviewDependencyProvider and a 360dp-wide Box with 16dp padding,
 * so the card's width is set by the parent as it would be in a list.
 */
@Composable
@ScreenClasses
private fun RecommendationCardArticlePreview() =
    PreviewDependencyProvider {
        // Here the headline is short and a thumbnail URL is given, showing the usual article
        // layout.
        Box(modifier = Modifier.width(360.dp).padding(16.dp)) {
            RecommendationCard(
                headline = "Wondering how the recent rain might impact your AFL team's rounds 22-28?",
                mediaType = ContentType.ARTICLE,
                thumbnailUrl = "https://example.com/recommendation-thumb.jpg",
            )
        }
    }

@Composable
@ScreenClasses
private fun RecommendationCardLongHeadlinePreview() =
    PreviewDependencyProvider {
        // This long headline should be cut to two lines with an ellipsis. With no thumbnail URL,
        // the slot shows only its background fill.
        Box(modifier = Modifier.width(360.dp).padding(16.dp)) {
            RecommendationCard(
                headline = "The forecast for this semester is sure to give students in ELW184 some very good feels before exam week.",
                mediaType = ContentType.ARTICLE,
            )
        }
    }

@Composable
@ScreenClasses
private fun RecommendationCardVideoNoBadgePreview() =
    PreviewDependencyProvider {
        Box(modifier = Modifier.width(360.dp).padding(16.dp)) {
            // VIDEO selects the video icon through recommendationCardIcon. A null badge means no
            // chip is drawn.
            RecommendationCard(
                headline = "Video: rain returns to central Queensland after short dry spell",
                mediaType = ContentType.VIDEO,
                badge = null,
            )
        }
    }

/**
 * Returns a drawable resource id for the inline headline icon.
 */
fun recommendationCardIcon(mediaType: ContentType): Int =
    when (mediaType) {
        // VIDEO is the only value with its own icon; every other ContentType gets the article
        // icon.
        ContentType.VIDEO -> R.drawable.ic_video_player
        else -> R.drawable.ic_media_article
    }
