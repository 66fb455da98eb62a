/*
 * Renders a vertical news card in Compose from a NewsNearYouCardData, with a clipped 16:9
 * thumbnail stack above a text column. The thumbnail box layers the branded fallback, then a Coil
 * image whose load callbacks set a remembered flag, and only that flag lets the scrim and partner
 * logo appear. The text column stacks the optional category and badge, a headline held to two
 * lines, and a footer whose key and duration arguments come from footerKeyAndArgs. Cards with
 * neither category nor badge then get padding at the bottom. The private previews build their data
 * through previewCardData, which always passes null image URLs, so every preview shows the
 * fallback.
 */
package com.weather.corgikit.sdui.designlib.newsnearby

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/** Headline line cap in the content info block. */
private const val MaxHeadlineLines = 2

/** Thumbnail corner radius. */
private val ThumbnailCornerRadius: Dp = 18.dp

/** Partner-logo inset from the thumbnail edges. */
private val PartnerLogoInset: Dp = 8.dp

/** Longest partner logo accepted, anything wider is scaled down to fit. */
private val PartnerLogoMaxWidth: Dp = 105.dp

/** Tallest partner logo accepted, anything taller is scaled down to fit. */
private val PartnerLogoMaxHeight: Dp = 42.dp

/** Tiny icon size inside a content-type badge. */
private val BadgeIconSize: Dp = 12.dp

/** Gap between a content-type badge icon and its text. */
private val BadgeIconTextSpacing: Dp = 3.dp

/**
 * Height of the content-type badge row, reserved when a card has neither a
 * category nor a badge.
 */
private val BadgeRowHeight: Dp = 14.dp

/** Top padding above the category label inside the content-info block. */
private val ContentInfoTopPadding: Dp = 8.dp

/** Vertical gap between the blocks inside the content-info block. */
private val ContentInfoSpacing: Dp = 6.dp

/** Footer icon size. */
private val FooterIconSize: Dp = 16.dp

/** Gap between the footer icon and its label. */
private val FooterIconTextSpacing: Dp = 6.dp

/**
 * Solid background shown behind the knockout logo when the thumbnail image
 * is missing or fails to load, so a card never paints as transparent.
 */
private val TwcFallbackBackground = Color(0xFF204794)

/** Size of the knockout logo drawn over the fallback background. */
private val TwcFallbackLogoSize: Dp = 54.dp

/**
 * Vertical gradient laid over the thumbnail so the partner logo anchored at the
 * bottom-start stays legible against any image.
 */
private val PartnerLogoScrim: Brush = Brush.verticalGradient(
    0.5f to Color.Transparent,
    1.0f to Color.Black.copy(alpha = 0.7f),
)

/**
 * Translations for [NewsNearYouCard]'s previews. The footer's `{{duration}}`
 * keys carry a placeholder filled from the [LocalizedText] arguments.
 */
@Suppress("MaxLineLength")
private val previewCardTranslations = mapOf(
    "LandingExperience:breakingBadge" to "BREAKING",
    "LandingExperience:localBadge" to "LOCAL",
    "LandingExperience:liveUpdates" to "Live updates",
    "LandingExperience:durationWatch" to "{{duration}} min watch",
    "LandingExperience:durationRead" to "{{duration}} min read",
)

/**
 * News near you's vertical card: a full-bleed thumbnail with the partner's
 * logo overlaid bottom-start, over a content info block below the image.
 *
 * **Thumbnail.** The image, when present, is shown full-bleed; the partner logo
 * is rendered only once the image has loaded and is anchored bottom-start with
 * padding. A branded fallback always paints underneath, so a missing or broken
 * thumbnail leaves it showing.
 *
 * **Content info block.** An optional category eyebrow, then an optional
 * content-type badge (Breaking or Local), the headline and the icon + timestamp
 * footer. With neither category nor badge, the badge row's height is reserved.
 */
@Composable
internal fun NewsNearYouCard(
    card: NewsNearYouCardData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Whether the thumbnail has loaded; reset whenever the thumbnail URL changes.
    var thumbnailLoaded by remember(card.thumbnailUrl) { mutableStateOf(false) }

    // The caller's modifier comes first, then clickable, so the whole card, image and text alike,
    // is one click target. The semantics description is the raw card.headline string, the same
    // value later passed as a key to LocalizedText.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .semantics { contentDescription = card.headline }
            .testTagId("newsNearYouCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth comes before aspectRatio, so the height is derived from the width: a
        // 320dp-wide card gets a 180dp-tall thumbnail. clip comes before background and the
        // children, so the 18dp rounded corners also cut the fallback, image, scrim and logo.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(ThumbnailCornerRadius))
                .background(appColors.koala50),
            contentAlignment = Alignment.TopStart,
        ) {
            // Fallback first, image on top -- a successful image draws opaque over it, any
            // other image state (null URL, still loading, error) leaves it showing.
            NewsNearYouThumbnailFallback(modifier = Modifier.fillMaxSize())
            // A null, empty or whitespace-only URL skips AsyncImage entirely, so onState never
            // fires and thumbnailLoaded stays false. In that case no scrim or partner logo is
            // drawn, even when partnerLogoUrl is set.
            if (!card.thumbnailUrl.isNullOrBlank()) {
                // Only Success sets the flag and only Error clears it. Because the remember above
                // is keyed on thumbnailUrl, a new URL starts from false, and the logo waits for
                // that new image to succeed. ContentScale.Crop fills the 16:9 box and trims the
                // edges of images with a different ratio.
                AsyncImage(
                    model = card.thumbnailUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .testTagId("newsNearYouThumbnail"),
                    onState = { imageState ->
                        when (imageState) {
                            is AsyncImagePainter.State.Success -> thumbnailLoaded = true
                            is AsyncImagePainter.State.Error -> thumbnailLoaded = false
                            else -> Unit // loading/empty leave the state as it is
                        }
                    },
                    contentScale = ContentScale.Crop,
                )
            }
            // The scrim behind the partner logo keeps it legible over the image.
            if (thumbnailLoaded && card.partnerLogoUrl != null) {
                // Box children draw in declaration order, so this scrim lands above the thumbnail
                // and below the logo that follows. Its gradient stays transparent over the top
                // half and darkens to 70% black at the bottom edge, where the logo sits.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(PartnerLogoScrim)
                        .testTagId("newsNearYouPartnerLogoScrim"),
                )
                // padding comes before sizeIn, so the 8dp inset lies outside the size cap. The
                // logo itself fits within 105x42dp. With ContentScale.Fit, a 300x60 logo scales by
                // min(105/300, 42/60) = 0.35 to 105x21. partnerName serves as its description
                // because the logo carries the partner's identity.
                AsyncImage(
                    model = card.partnerLogoUrl,
                    contentDescription = card.partnerName,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(PartnerLogoInset)
                        .sizeIn(
                            maxWidth = PartnerLogoMaxWidth,
                            maxHeight = PartnerLogoMaxHeight,
                        )
                        .testTagId("newsNearYouPartnerLogo"),
                    alignment = Alignment.BottomStart,
                    contentScale = ContentScale.Fit,
                )
            }
        }

        // The 8dp top padding is the only gap between the thumbnail and the first text line,
        // whether that line is the category, the badge or the headline.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ContentInfoTopPadding)
                .testTagId("newsNearYouContentInfo"),
        ) {
            // The category string is used as a translation key. Each optional block brings its own
            // trailing 6dp spacer, so an absent block leaves no gap behind.
            card.category?.let { category ->
                LocalizedText(
                    text = category,
                    modifier = Modifier.testTagId("newsNearYouCategory"),
                    style = AppTheme.typography.captionSBold,
                    color = appColors.koala50,
                    maxLines = 1,
                )
                Spacer(Modifier.height(ContentInfoSpacing))
            }
            // The badge follows the category, so a card with both stacks them as category, 6dp,
            // badge, 6dp before the headline.
            card.badge?.let { badge ->
                NewsNearYouBadge(
                    badge = badge,
                    modifier = Modifier.testTagId("newsNearYouBadge"),
                )
                Spacer(Modifier.height(ContentInfoSpacing))
            }
            // Setting minLines equal to maxLines makes the headline always take exactly two lines.
            // A one-line headline keeps a blank second line, and a three-line one is cut with an
            // ellipsis. This keeps footers level across cards placed side by side.
            LocalizedText(
                text = card.headline,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("newsNearYouHeadline"),
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                overflow = TextOverflow.Ellipsis,
                maxLines = MaxHeadlineLines,
                minLines = MaxHeadlineLines,
            )
            // This gap sits under the headline's fixed two-line block, so the footer lands at the
            // same offset on every card with the same leading blocks.
            Spacer(Modifier.height(ContentInfoSpacing))
            // The footer row centers the 16dp icon vertically against the label text.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Live updates show only the label; the icon-label spacer goes with the icon.
                if (card.footer !is FooterContent.LiveUpdates) {
                    // This branch runs for every footer that is not LiveUpdates, including a null
                    // footer, so a card with no footer shows this icon alone. Only VIDEO maps to
                    // the player icon; every other ContentType gets the article icon.
                    val iconRes = when (card.contentType) {
                        ContentType.VIDEO -> R.drawable.ic_video_player
                        else -> R.drawable.ic_media_article
                    }
                    // The icon has a null description because the card-level semantics already
                    // carry the headline.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(FooterIconSize)
                            .testTagId("newsNearYouContentTypeIcon"),
                        tint = appColors.koala50,
                    )
                }
                // A null footer renders no label. The spacer is added only when the icon above was
                // drawn, so a LiveUpdates label starts flush at the row's edge.
                card.footer?.let { footer ->
                    if (footer !is FooterContent.LiveUpdates) {
                        Spacer(Modifier.width(FooterIconTextSpacing))
                    }
                    // args is null only for LiveUpdates. For Watch and Read it maps duration to
                    // the value that fills the {{duration}} placeholder.
                    val (key, args) = footerKeyAndArgs(footer)
                    LocalizedText(
                        text = key,
                        modifier = Modifier.testTagId("newsNearYouTimestamp"),
                        args = args,
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.koala50,
                    )
                }
            }
            // With neither a category nor a badge, reserve the badge row's height so the
            // card keeps the same height as cards that have one.
            if (card.badge == null && card.category == null) {
                // The reserved height is 14 + 6 = 20dp, which equals one badge row plus its
                // spacer. It is placed after the footer, so on such a card the headline starts
                // higher, while the total height matches a card that has exactly one of category
                // or badge.
                Spacer(Modifier.height(BadgeRowHeight + ContentInfoSpacing))
            }
        }
    }
}

/** The Breaking or Local content-type badge above the headline. */
@Composable
private fun NewsNearYouBadge(badge: ContentBadge, modifier: Modifier = Modifier) {
    // In each branch the caller's modifier goes on the outermost element, so in the Local case the
    // test tag covers the whole Row rather than just the text.
    when (badge) {
        is ContentBadge.Breaking -> LocalizedText(
            text = "LandingExperience:breakingBadge",
            modifier = modifier,
            style = AppTheme.typography.captionSBold,
            color = appColors.veryLikely,
            maxLines = 1,
        )
        is ContentBadge.Local -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(BadgeIconTextSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 12dp pin icon uses the same koala50 tint as the label beside it. Its description
            // is null because that label follows it.
            Icon(
                painter = painterResource(R.drawable.ic_location_filled),
                contentDescription = null,
                modifier = Modifier.size(BadgeIconSize),
                tint = appColors.koala50,
            )
            // This LocalizedText takes no modifier; spacing comes from the Row's 3dp spacedBy, and
            // tagging comes from the Row's modifier.
            LocalizedText(
                text = "LandingExperience:localBadge",
                style = AppTheme.typography.captionSBold,
                color = appColors.koala50,
                maxLines = 1,
            )
        }
    }
}

/**
 * The branded fallback shown when a card's thumbnail misses, fails, or was
 * never provided -- a solid branded background with the knockout logo
 * centered on top, so a card never reads as a blank hole in the grid.
 */
@Composable
private fun NewsNearYouThumbnailFallback(modifier: Modifier = Modifier) {
    // The caller's modifier, fillMaxSize in the card, sets this box's size. The solid background
    // paints first, then the scrim darkens its lower half, and the logo is centered on top.
    Box(
        modifier = modifier
            .background(TwcFallbackBackground)
            .testTagId("newsNearYouThumbnailFallback"),
        contentAlignment = Alignment.Center,
    ) {
        // Same gradient the partner-logo case uses.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PartnerLogoScrim),
        )
        // The logo keeps a fixed 54dp size whatever the card's width. Its description is null,
        // leaving the card's accessible text to the headline.
        Image(
            painter = painterResource(R.drawable.twc_logo_knockout_white),
            contentDescription = null,
            modifier = Modifier
                .size(TwcFallbackLogoSize)
                .testTagId("newsNearYouThumbnailFallbackLogo"),
        )
    }
}

/**
 * Maps a [FooterContent] to its [LocalizedText] key and `{{duration}}`
 * arguments.
 */
private fun footerKeyAndArgs(footer: FooterContent): Pair<String, Map<String, Any>?> = when (footer) {
    is FooterContent.LiveUpdates -> "LandingExperience:liveUpdates" to null
    is FooterContent.Watch -> "LandingExperience:durationWatch" to mapOf("duration" to footer.minutes)
    is FooterContent.Read -> "LandingExperience:durationRead" to mapOf("duration" to footer.minutes)
}

/**
 * The badge is Breaking and there is no category, so no height is reserved. For Read(3),
 * footerKeyAndArgs yields the durationRead key with duration = 3, and the translation
 * "{{duration}} min read" becomes "3 min read".
 */
@Suppress("LongMethod")
@ScreenClasses
@Composable
private fun NewsNearYouCardBreakingPreview() {
    // The provider supplies previewCardTranslations, which covers the badge and footer keys but
    // not the headline or category strings passed as keys.
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewCardTranslations),
    ) {
        NewsNearYouCard(
            card = previewCardData(
                id = "1",
                headline = "The approach of two tropical systems will bring rain chances back to the region this week.",
                badge = ContentBadge.Breaking,
                partnerName = "Sample News Network",
                contentType = ContentType.ARTICLE,
                footer = FooterContent.Read("3"),
            ),
        )
    }
}

/**
 * There is a category and no footer, so the footer row shows the article icon alone, and the
 * category's presence skips the reserved 20dp spacer.
 */
@Suppress("LongMethod")
@ScreenClasses
@Composable
private fun NewsNearYouCardCategoryEyebrowPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewCardTranslations),
    ) {
        NewsNearYouCard(
            card = previewCardData(
                id = "1c",
                headline = "Why this system is bringing rain to your area later this week",
                partnerName = "Sample News Network",
                contentType = ContentType.ARTICLE,
                category = "Weather News",
            ),
        )
    }
}

/**
 * ContentType.VIDEO selects the player icon, and Watch(2) resolves through durationWatch to "2 min
 * watch". The Local badge draws the pin icon and label row.
 */
@Suppress("LongMethod")
@ScreenClasses
@Composable
private fun NewsNearYouCardLocalPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewCardTranslations),
    ) {
        NewsNearYouCard(
            card = previewCardData(
                id = "2",
                headline = "Why this system is bringing rain to your area later this week",
                badge = ContentBadge.Local,
                partnerName = "Your Forecast Station",
                contentType = ContentType.VIDEO,
                footer = FooterContent.Watch("2"),
            ),
        )
    }
}

/**
 * The row mixes a card with no badge and no category, which gets the 20dp bottom spacer, with
 * Breaking and Local cards, to compare their heights side by side.
 */
@Suppress("LongMethod")
@ScreenClasses
@Composable
private fun NewsNearYouCardNoBadgeLongHeadlinePreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewCardTranslations),
    ) {
        Row {
            // Same headline length, no badge on this one -- the second card sits
            // beside it in the row.
            val headline = "National Weather Service issues flood warnings for large portions of the " +
                "United States ahead of coastal rain"
            // weight(1f) on each of the three cards splits the Row's width equally, so each
            // thumbnail's height is one third of the row width times 9/16.
            NewsNearYouCard(
                card = previewCardData(
                    id = "3a",
                    headline = headline,
                    partnerName = "Sample Weather Site",
                    contentType = ContentType.ARTICLE,
                    footer = FooterContent.Read("3"),
                ),
                modifier = Modifier.weight(1f),
            )
            NewsNearYouCard(
                card = previewCardData(
                    id = "3b",
                    headline = headline,
                    badge = ContentBadge.Breaking,
                    partnerName = "Sample News Network",
                    contentType = ContentType.VIDEO,
                    footer = FooterContent.Watch("4"),
                ),
                modifier = Modifier.weight(1f),
            )
            // This card's headline is shorter, yet minLines still gives it two lines, keeping its
            // footer level with the cards beside it.
            NewsNearYouCard(
                card = previewCardData(
                    id = "3c",
                    headline = "Why this system is bringing rain to your area later this week",
                    badge = ContentBadge.Local,
                    partnerName = "Your Forecast Station",
                    contentType = ContentType.ARTICLE,
                    footer = FooterContent.Read("3"),
                ),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * previewCardData always passes null thumbnail and logo URLs, so these cards show the fallback
 * just as every other preview does. Here it is shown across badge and footer variants.
 */
@Suppress("LongMethod")
@ScreenClasses
@Composable
private fun NewsNearYouCardThumbnailFallbackPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = previewCardTranslations),
    ) {
        Row {
            // Cards without a thumbnail render the branded fallback rather than a blank hole.
            NewsNearYouCard(
                card = previewCardData(
                    id = "4a",
                    headline = "National Weather Service issues flood warnings for large portions of the " +
                        "United States ahead of coastal rain",
                    partnerName = "Sample Weather Site",
                    contentType = ContentType.ARTICLE,
                    footer = FooterContent.Read("3"),
                ),
                modifier = Modifier.weight(1f),
            )
            // The Breaking card with Watch(4) shows the player icon and "4 min watch" under the
            // fallback thumbnail.
            NewsNearYouCard(
                card = previewCardData(
                    id = "4b",
                    headline = "Why this system is bringing rain to your area later this week",
                    badge = ContentBadge.Breaking,
                    partnerName = "Sample News Network",
                    contentType = ContentType.VIDEO,
                    footer = FooterContent.Watch("4"),
                ),
                modifier = Modifier.weight(1f),
            )
            NewsNearYouCard(
                card = previewCardData(
                    id = "4c",
                    headline = "Why this system is bringing rain to your area later this week",
                    badge = ContentBadge.Local,
                    partnerName = "Your Forecast Station",
                    contentType = ContentType.ARTICLE,
                    footer = FooterContent.Read("3"),
                ),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * thumbnailUrl and partnerLogoUrl are always null, so AsyncImage is skipped, thumbnailLoaded never
 * becomes true, and no preview draws the scrim or partner logo. All other fields pass through,
 * with a badge, footer and category of null by default.
 */
internal fun previewCardData(
    id: String,
    headline: String,
    badge: ContentBadge? = null,
    partnerName: String = "Test Provider",
    contentType: ContentType = ContentType.ARTICLE,
    footer: FooterContent? = null,
    category: String? = null,
) = NewsNearYouCardData(
    id = id,
    headline = headline,
    thumbnailUrl = null,
    partnerLogoUrl = null,
    partnerName = partnerName,
    contentType = contentType,
    badge = badge,
    footer = footer,
    category = category,
)
