package com.weather.corgikit.sdui.designlib.newsnearby

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AssetViewedEvent
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.analytics.util.logAssetViewedEvent
import com.weather.corgikit.analytics.util.onVisibilityChanged
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import org.koin.androidx.compose.get

// region Constants

private const val CardWidthFraction = 0.55f
/**
 * Gap between adjacent cards in the row; it is also part of the width a card must travel when
 * snapping.
 */
private val CardSpacing = 12.dp
/**
 * Vertical space between the section title and the card row.
 */
private val TitleBottomMargin = 12.dp
/**
 * Space below the row, inside the carousel's own Column, so it is present whenever the carousel
 * renders.
 */
private val BottomPadding = 16.dp

// endregion

/**
 * Horizontally-scrolling carousel of [NewsNearYouCard]s.
 *
 * This is a presentation-only entry point; the cards must already be resolved into an
 * [ImmutableList] of [NewsNearYouCardData] before invoking this composable.
 *
 * Behavior:
 * • If [cards] is empty, this renders nothing.
 * • Header rendering is controlled by the [title] parameter; when null, the
 * `LandingExperience:yourNewsTitle` localized string is used.
 * • Holds a single remembered lazy list state for the row.
 * • Snap-to-card alignment via [rememberSnapFlingBehavior].
 * • The row's content padding uses [LocalHorizontalPadding].
 *
 * Analytics:
 * • Logs an asset-viewed event when a card reports [VisibleEvent.Visible] through
 * `onVisibilityChanged`, using the [analyticsLogger] parameter.
 *
 * @param cards Non-null list to display. Empty renders nothing.
 * @param moduleId Module id associated with these cards; used for analytics
 * @param modifier Optional [Modifier] applied to the outer [Column] for layout customization.
 * @param title Optional title used to render the section header. If null,
 * `LandingExperience:yourNewsTitle` is used.
 * @param analyticsLogger Analytics logger used for firing asset-viewed events; defaults to the Koin-provided
 * [AnalyticsLogger] instance.
 * @param onCardClick Invoked when the user taps a card with the clicked [NewsNearYouCardData].
 * Default is a no-op callback.
 */
@Composable
internal fun NewsNearYouCarousel(
    cards: ImmutableList<NewsNearYouCardData>,
    moduleId: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    analyticsLogger: AnalyticsLogger = get<AnalyticsLogger>(),
    onCardClick: (NewsNearYouCardData) -> Unit = {}
) {
    // An empty list returns before anything is laid out, so no title, spacers or row take up space
    // for an empty module.
    if (cards.isEmpty()) return

    // This is read once so the title and the row's content padding share one inset and their left
    // edges line up.
    val horizontalPadding = LocalHorizontalPadding.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("newsNearYouCarousel"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title (localized fallback key when null)
        val resolvedTitle = title ?: "LandingExperience:yourNewsTitle"
        // A caller-supplied title goes through the same translationKey path as the fallback key.
        LocalizedText(
            text = resolvedTitle,
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .testTagId("newsNearYouSectionTitle"),
            style = AppTheme.typography.titleSmall,
            color = appColors.panther
        )

        // This is a fixed gap between the title and the row and does not depend on the title's
        // length.
        Spacer(modifier = Modifier.height(TitleBottomMargin))

        // Carousel
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Each card takes 55% of the full row width, including the padded edges. For example,
            // on a 400dp row a card is 220dp wide, so the next card always peeks in after the 12dp
            // gap.
            val cardWidth = maxWidth * CardWidthFraction
            // The list state lives inside BoxWithConstraints, so it is created alongside the width
            // it lays out against.
            val listState = rememberLazyListState()
            // The snap fling takes the same state as the LazyRow, so a fling settles aligned to a
            // card boundary instead of stopping mid-card.
            val snapBehavior = rememberSnapFlingBehavior(lazyListState = listState)

            LazyRow(
                state = listState,
                flingBehavior = snapBehavior,
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(CardSpacing),
                modifier = Modifier.fillMaxWidth()
            ) {
                // Items are keyed by card id, so ids must be unique within the list; LazyRow
                // throws on duplicate keys. Keying by id rather than index keeps scroll position
                // and item state attached to the right card when the list changes.
                items(
                    count = cards.size,
                    key = { index -> cards[index].id },
                    contentType = { _ -> null }
                ) { index ->
                    val card = cards[index]
                    // Each card gets its own modifier so the visibility callback captures that
                    // card's data.
                    val cardModifier = Modifier
                        .width(cardWidth)
                        .onVisibilityChanged { event ->
                            // Log an asset view when this card becomes visible
                            if (event is VisibleEvent.Visible) {
                                // This runs on every Visible event the modifier reports and does
                                // no de-duplication of its own. The card id is sent as contentId
                                // and the carousel's id as moduleId. The asset type comes
                                // from the card's content type key.
                                analyticsLogger.logAssetViewedEvent(
                                    assetTitle = card.headline,
                                    contentId = card.id,
                                    moduleId = moduleId,
                                    assetMediaType = AssetViewedEvent.AssetMediaType.fromString(card.contentType.key)
                                )
                            }
                        }
                    // The click lambda closes over this item's card, so the callback receives the
                    // tapped card and not an index.
                    NewsNearYouCard(
                        card = card,
                        modifier = cardModifier,
                        onClick = { onCardClick(card) }
                    )
                }
            }
        }

        // Trailing space is part of the carousel itself, so callers do not need to add it.
        Spacer(modifier = Modifier.height(BottomPadding))
    }
}

// region Previews

@Preview
@ScreenClasses
@Composable
private fun NewsNearYouCarouselDefaultPreview() {
    // Supplies previewTranslations so the title and footer keys resolve in previews.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            translations = previewTranslations
        )
    ) {
        // Vertical padding keeps the preview content off the frame edges.
        Box(modifier = Modifier.padding(vertical = 16.dp)) {
            NewsNearYouCarousel(
                cards = persistentListOf(
                    previewCard(
                        id = "1",
                        headline = "New Hurricane Model Shows Storm Shifting Northeast",
                        badge = ContentBadge.Local,
                        partnerName = "News on 6",
                        footer = FooterContent.Read(minutes = "2")
                    ),
                    previewCard(
                        id = "2",
                        headline = "Major Flight Delays and Cancellations at Orlando Airports",
                        badge = ContentBadge.Local,
                        partnerName = "Orlando Sentinel",
                        contentType = ContentType.VIDEO,
                        footer = FooterContent.Watch(minutes = "3")
                    ),
                    previewCard(
                        id = "3",
                        headline = "Pre-Game Scramble: Magic Foster Takes Care Of Detail",
                        partnerName = "Orlando Magic",
                    ),
                    previewCard(
                        id = "4",
                        headline = "LIVE: Magic Prepare For Game 6 At Home",
                        badge = ContentBadge.Breaking,
                        partnerName = "Orlando Sentinel",
                        contentType = ContentType.VIDEO
                    )
                ),
                moduleId = "The Orlando Sentinel"
            )
        }
    }
}

/**
 * Uses a shorter two-card list that mixes a local text-footer card with a breaking video card that
 * has no footer.
 */
@Preview
@ScreenClasses
@Composable
private fun NewsNearYouCarouselBreakingPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            translations = previewTranslations
        )
    ) {
        Box(modifier = Modifier.padding(vertical = 16.dp)) {
            NewsNearYouCarousel(
                moduleId = "The Orlando Sentinel",
                cards = persistentListOf(
                    previewCard(
                        id = "1",
                        headline = "New Hurricane Model Shows Storm Shifting Northeast",
                        badge = ContentBadge.Local,
                        partnerName = "News on 6",
                        footer = FooterContent.Read(minutes = "2")
                    ),
                    previewCard(
                        id = "2",
                        headline = "LIVE: Magic Prepare For Game 6 At Home",
                        badge = ContentBadge.Breaking,
                        partnerName = "Orlando Sentinel",
                        contentType = ContentType.VIDEO
                    )
                )
            )
        }
    }
}
/**
 * Uses headlines far longer than a card's width, together with an explicit title, to check how
 * text fits inside the fixed card width.
 */
@Preview
@ScreenClasses
@Composable
private fun NewsNearYouCarouselLongHeadlinePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            translations = previewTranslations
        )
    ) {
        Box(modifier = Modifier.padding(vertical = 16.dp)) {
            NewsNearYouCarousel(
                moduleId = "The Orlando Sentinel",
                title = "Your News!",
                cards = persistentListOf(
                    previewCard(
                        id = "1",
                        headline = "Supreme Court Hears Arguments in High-Stakes Case That Could Reshape Federal Law and Impact Millions of Americans",
                        partnerName = "Associated Press",
                        contentType = ContentType.ARTICLE,
                        footer = FooterContent.Read(minutes = "8")
                    ),
                    previewCard(
                        id = "2",
                        headline = "New Study Reveals Surprising Connection Between Ocean Temperatures and Severe Weather Patterns Across North America",
                        partnerName = "Scientific American",
                        contentType = ContentType.VIDEO,
                        footer = FooterContent.Watch(minutes = "12")
                    ),
                    previewCard(
                        id = "3",
                        headline = "Major Airlines Announce Sweeping Changes to Boarding Procedures and Baggage Policies Starting Next Quarter",
                        badge = ContentBadge.Breaking,
                        partnerName = "CNN Business",
                        contentType = ContentType.ARTICLE,
                        footer = FooterContent.Read(minutes = "5")
                    )
                )
            )
        }
    }
}

// endregion

// region Test Helpers ---

internal fun previewCard(
    id: String,
    headline: String,
    badge: ContentBadge? = null,
    partnerName: String = "Test Provider",
    contentType: ContentType = ContentType.ARTICLE,
    footer: FooterContent? = null
): NewsNearYouCardData = NewsNearYouCardData(
    id,
    headline,
    null,
    null,
    partnerName,
    contentType,
    badge,
    footer
)

/**
 * The keys here must match the fallback title key and the keys used by the footers and badges in
 * the previews, or those strings will not resolve.
 */
private val previewTranslations = mapOf(
    "LandingExperience:yourNewsTitle" to "Your News",
    "LandingExperience:breakingBadge" to "BREAKING",
    "LandingExperience:localBadge" to "LOCAL",
    "LandingExperience:liveUpdates" to "Live updates",
    "LandingExperience:durationWatch" to "{{duration}} min watch",
    "LandingExperience:durationRead" to "{{duration}} min read"
)

// endregion
