/*
 * Renders a vertical block with an optional large header, an optional section title and a
 * horizontally scrolling row of recommendation cards that snaps to card positions. The cards list
 * drives everything: an empty list renders nothing, and each item becomes a RecommendationCard
 * whose click hands the same data object back through onCardClick. Card width comes from the
 * measured width of the row, so layout depends on BoxWithConstraints running before the LazyRow
 * builds its items. The preview functions feed sample data through PreviewDependencyProvider to
 * show the titled, untitled and single-card layouts.
 */
package com.weather.corgikit.sdui.designlib.recommendationengine

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Gap placed between neighbouring cards by Arrangement.spacedBy; no gap is added before the first
 * or after the last card.
 */
private val CardSpacing = 12.dp
/**
 * Fixed height for every card, internal so other code in the module can match it.
 */
internal val CardHeight = 108.dp
private val TitleBottomMargin = 12.dp
private val SectionTitleBottomMargin = 24.dp
private val CarouselHorizontalPadding = 24.dp
/**
 * Share of the row's full width given to each card, so the next card peeks in: at 400dp wide a
 * card is 320dp, and after 24dp of padding and 12dp of spacing 44dp of the next card shows.
 */
private const val CardWidthFraction = 0.8f

// Text style for the optional header shown above the carousel
private val YouHeaderTextStyle = TextStyle(
    fontSize = 40.sp,
    fontWeight = FontWeight.Bold,
    letterSpacing = (-1.6).sp,
    lineHeight = 41.6.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)

/**
 * Recommendation Engine Carousel - A horizontal scrolling row of article cards.
 *
 * Displays a list of articles in a horizontal carousel with snap scrolling behavior.
 * Nothing is shown when the list is empty.
 *
 * @param cards List of recommendation card data
 * @param modifier Modifier for the carousel container
 * @param sectionTitle Optional section title displayed at the top
 * @param headerText Optional text displayed above the section title.
 * @param onCardClick Callback when a card is clicked. Provides the card data.
 */
@Composable
fun RecommendationEngineCarousel(
    cards: ImmutableList<RecommendationCardData>,
    modifier: Modifier = Modifier,
    sectionTitle: String? = null,
    headerText: String? = null,
    onCardClick: (RecommendationCardData) -> Unit = {},
) {
    // Returning before the Column means an empty list emits no semantics node, no header, no title
    // and no spacing.
    if (cards.isEmpty()) return

    // Built from the list size, so the three preview cards give "Horizontal carousel, 3 items".
    val accessibilityDescription = "Horizontal carousel, ${cards.size} items"

    // The content description sits on the whole column, so it covers the header, the title and the
    // row together.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = accessibilityDescription }
            .testTagId("recommendationEngineCarousel"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header text at top of carousel
        if (!headerText.isNullOrBlank()) {
            // Blank strings are treated like null, and the check smart-casts headerText to a
            // non-null String here.
            LocalizedText(
                text = headerText,
                style = YouHeaderTextStyle,
                color = appColors.panther,
                modifier = Modifier
                    .padding(horizontal = CarouselHorizontalPadding)
                    .testTagId("recommendationEngineHeader"),
            )
            // The spacer sits inside the branch, so a missing header leaves no empty 24dp gap
            // above the title.
            Spacer(modifier = Modifier.height(SectionTitleBottomMargin))
        }

        // Section title at top of carousel
        if (!sectionTitle.isNullOrBlank()) {
            // Shown only when sectionTitle has visible text; it uses the theme's section header
            // style rather than the larger header style.
            LocalizedText(
                text = sectionTitle,
                style = AppTheme.typography.sectionHeader,
                color = appColors.panther,
                modifier = Modifier
                    .padding(horizontal = CarouselHorizontalPadding)
                    .testTagId("recommendationEngineSectionTitle"),
            )
            // Uses the smaller 12dp margin, so the title sits closer to the cards than the header
            // sits to the title.
            Spacer(modifier = Modifier.height(TitleBottomMargin))
        }

        // BoxWithConstraints exposes maxWidth, which the card width needs before the row lays out
        // its items.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            val cardWidth = maxWidth * CardWidthFraction
            val listState = rememberLazyListState()
            // The snap behaviour reads the same list state the row uses, so a fling settles on an
            // item boundary instead of stopping midway.
            val flingBehavior = rememberSnapFlingBehavior(listState)

            LazyRow(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = CarouselHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(CardSpacing),
                flingBehavior = flingBehavior,
            ) {
                // Keys come from card ids, so items keep their identity and remembered state when
                // the list changes; LazyRow does not accept duplicate keys, so ids must be unique
                // within the list.
                items(cards.size, key = { i -> cards[i].id }) { index ->
                    val card = cards[index]
                    // The click lambda captures this card's data, so the callback receives the
                    // full RecommendationCardData rather than an index.
                    RecommendationCard(
                        headline = card.headline,
                        mediaType = card.mediaType,
                        modifier = Modifier.width(cardWidth).height(CardHeight),
                        thumbnailUrl = card.thumbnailUrl,
                        badge = card.badge,
                        onClick = { onCardClick(card) },
                    )
                }
            }
        }
    }
}

// =============================================================================
// PREVIEW DATA
// =============================================================================

internal val previewCards = persistentListOf(
    RecommendationCardData(
        id = "1",
        headline = "Facing a dire storm forecast, FL prepares",
        thumbnailUrl = null,
        mediaType = ContentType.ARTICLE,
        badge = RecommendationBadge.SmartLabel(text = "NEW", backgroundColor = "Whale3", textColor = "PureWhite"),
    ),
    RecommendationCardData(
        id = "2",
        headline = "Severe weather alert for the southeastern region",
        thumbnailUrl = null,
        mediaType = ContentType.VIDEO,
        badge = RecommendationBadge.SmartLabel(text = "BREAKING", backgroundColor = "Volcano", textColor = "PureWhite"),
    ),
    RecommendationCardData(
        id = "3",
        headline = "Today's forecast: sunny skies expected",
        thumbnailUrl = null,
        mediaType = ContentType.ARTICLE,
        badge = null,
    ),
)

// =============================================================================
// PREVIEWS - Carousel with multiple cards
// =============================================================================

@ScreenClasses
@Composable
private fun RecommendationEngineCarouselMultiPreview() {
    // Supplies the dependencies that the composables need when they run in a preview.
    PreviewDependencyProvider {
        RecommendationEngineCarousel(
            cards = previewCards,
            sectionTitle = "Your Top Picks",
        )
    }
}

// =============================================================================
// PREVIEWS - Carousel with no section title
// =============================================================================

@ScreenClasses
@Composable
private fun RecommendationEngineCarouselNoTitlePreview() {
    PreviewDependencyProvider {
        // With neither header nor section title, the card row is the first thing in the column.
        RecommendationEngineCarousel(cards = previewCards)
    }
}

// =============================================================================
// PREVIEWS - Carousel with single card
// =============================================================================

@ScreenClasses
@Composable
private fun RecommendationEngineCarouselSinglePreview() {
    PreviewDependencyProvider {
        // A one-item list shows the lone card at 80% width with empty space to its right.
        RecommendationEngineCarousel(
            cards = persistentListOf(previewCards.first()),
            sectionTitle = "Your Top Picks",
        )
    }
}
