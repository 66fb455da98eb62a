/*
 * Shows a list of video driver cards under an optional title. An empty list draws nothing. Exactly
 * one card gets a full-width static layout, and two or more go into a horizontally scrolling row
 * that snaps to cards. The public composable adds the outer column, the accessibility label, the
 * title and the bottom spacing, then hands off to one of the two private layouts. The preview
 * functions feed fixed sample lists through that same public entry point.
 */
package com.weather.corgikit.sdui.designlib.videodriver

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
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
 * Share of the measured container width that each card takes in the multi-card row, so part of the
 * next card stays visible. For example, a 360dp-wide container gives 360 × 0.8 = 288dp per card.
 */
private const val MultiItemCardWidthFraction = 0.8f
/**
 * Horizontal inset used for the title, for the scrolling row's content padding and for the
 * single-card box, so all of them line up on the same edge.
 */
internal val HorizontalPadding = 16.dp
internal val CardSpacing = 8.dp
private val TitleBottomMargin = 16.dp
private val BottomPadding = 16.dp

@Composable
fun HorizontalVideoDriverCarousel(
    cards: ImmutableList<VideoDriverCardData>,
    modifier: Modifier = Modifier,
    sectionTitle: String? = null,
    onCardClick: (VideoDriverCardData) -> Unit = {},
) {
    // An empty list returns before any layout is emitted, so no title, spacer or semantics node
    // appears.
    if (cards.isEmpty()) return
    // Built from the list size. Three cards give "Horizontal carousel, 3 items", which is set as
    // the content description of the whole column.
    val a11yLabel = "Horizontal carousel, ${cards.size} items"
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = a11yLabel }
            .testTagId("videoDriverView"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null or blank title skips both the text and its spacer, so the cards start at the top
        // with no empty gap.
        if (!sectionTitle.isNullOrBlank()) {
            LocalizedText(
                text = sectionTitle,
                modifier = Modifier
                    .padding(
                        horizontal = HorizontalPadding,
                    )
                    .testTagId("videoDriverSectionTitle"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
            Spacer(modifier = Modifier.height(TitleBottomMargin))
        }
        // The size check alone picks the layout. One card is shown full width with no scrolling,
        // and every larger list uses the carousel.
        if (cards.size == 1) {
            SingleCardLayout(cards.first(), onCardClick)
        } else {
            MultiCardCarousel(cards, onCardClick)
        }
        // Added after either layout, so both variants end with the same bottom gap.
        Spacer(modifier = Modifier.height(BottomPadding))
    }
}

@Composable
private fun MultiCardCarousel(
    cards: ImmutableList<VideoDriverCardData>,
    onCardClick: (VideoDriverCardData) -> Unit,
) {
    // BoxWithConstraints exposes the incoming maximum width. That lets card width follow the
    // available space instead of a fixed dp value.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // The width is measured before the row's content padding is applied. The 80% is therefore
        // taken from the full container width, not from the width inside the 16dp insets.
        val cardWidth = maxWidth * MultiItemCardWidthFraction
        val listState = rememberLazyListState()
        // The snap behavior reads the same remembered list state as the row. A fling then settles
        // with a card aligned instead of stopping mid-item.
        val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = HorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(CardSpacing),
            flingBehavior = flingBehavior,
        ) {
            addCardItems(cards, cardWidth, onCardClick)
        }
    }
}

/**
 * Adds one lazy item per card. Items are keyed by card id, so ids must be unique within the list,
 * because a lazy list rejects duplicate keys. Keying by id also keeps each item's state attached
 * to its card when the list changes. Returning null for every content type puts all items in one
 * shared type.
 */
private fun LazyListScope.addCardItems(
    cards: ImmutableList<VideoDriverCardData>,
    cardWidth: Dp,
    onCardClick: (VideoDriverCardData) -> Unit,
) {
    items(
        count = cards.size,
        key = { index -> cards[index].id },
        contentType = { null },
    ) { index ->
        val card = cards[index]
        // Every card gets the same fixed width computed by the caller. The click lambda passes the
        // card's own data back to the caller's handler.
        VideoDriverCard(
            headline = card.headline,
            mediaType = card.mediaType,
            modifier = Modifier.width(cardWidth),
            thumbnailUrl = card.thumbnailUrl,
            badge = card.badge,
            onClick = { onCardClick(card) },
        )
    }
}

/**
 * The lone card fills the width left after 16dp of padding on each side. Its test tag is the only
 * per-card tag in this file, so tests can tell this layout apart from the carousel.
 */
@Composable
private fun SingleCardLayout(
    card: VideoDriverCardData,
    onCardClick: (VideoDriverCardData) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = HorizontalPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        VideoDriverCard(
            headline = card.headline,
            mediaType = card.mediaType,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("videoDriverSingleCell"),
            thumbnailUrl = card.thumbnailUrl,
            badge = card.badge,
            onClick = { onCardClick(card) },
        )
    }
}

/**
 * Three short-headline cards with a title, exercising the snapping multi-card row.
 */
@ScreenClasses
@Composable
private fun HorizontalVideoDriverCarouselMultipleItemsPreview() {
    PreviewDependencyProvider {
        HorizontalVideoDriverCarousel(
            cards =
                persistentListOf(
                    VideoDriverCardData(
                        id = "1",
                        headline = "This is a video card",
                        thumbnailUrl = null,
                        mediaType = ContentType.VIDEO,
                    ),
                    VideoDriverCardData(
                        id = "2",
                        headline = "This is a video card",
                        thumbnailUrl = null,
                        mediaType = ContentType.VIDEO,
                    ),
                    VideoDriverCardData(
                        id = "3",
                        headline = "This is a video card",
                        thumbnailUrl = null,
                        mediaType = ContentType.VIDEO,
                    ),
                ),
            sectionTitle = "Multiple Items in a Carousel",
        )
    }
}

/**
 * Two cards with a long headline and a title, showing how the fixed-width carousel cards handle
 * lengthy text.
 */
@ScreenClasses
@Composable
private fun HorizontalVideoDriverCarouselLongTextPreview() {
    PreviewDependencyProvider {
        HorizontalVideoDriverCarousel(
            cards =
                persistentListOf(
                    VideoDriverCardData(
                        id = "1",
                        headline =
                            "There is a bit of a blizzard in Kansas as it " +
                                "reached 50 miles per hour in parts, and visibility dropped to under a mile",
                        thumbnailUrl = null,
                        mediaType = ContentType.VIDEO,
                    ),
                    VideoDriverCardData(
                        id = "2",
                        headline =
                            "There is a bit of a blizzard in Kansas as it " +
                                "reached 50 miles per hour in parts, and visibility dropped to under a mile",
                        thumbnailUrl = null,
                        mediaType = ContentType.VIDEO,
                    ),
                ),
            sectionTitle = "Multiple Items in a Carousel",
        )
    }
}

/**
 * A null title, which removes the title text and its spacer above the carousel.
 */
@ScreenClasses
@Composable
private fun HorizontalVideoDriverCarouselNoTitlePreview() {
    PreviewDependencyProvider {
        HorizontalVideoDriverCarousel(
            cards =
                persistentListOf(
                    VideoDriverCardData(
                        id = "1",
                        headline = "This is a video card",
                        thumbnailUrl = null,
                        mediaType = ContentType.VIDEO,
                    ),
                    VideoDriverCardData(
                        id = "2",
                        headline = "This is a video card",
                        thumbnailUrl = null,
                        mediaType = ContentType.VIDEO,
                    ),
                ),
            sectionTitle = null,
        )
    }
}

/**
 * A single card with no title, which takes the full-width single-card branch instead of the
 * scrolling row.
 */
@ScreenClasses
@Composable
private fun HorizontalVideoDriverCarouselSingleItemPreview() {
    PreviewDependencyProvider {
        HorizontalVideoDriverCarousel(
            cards =
                persistentListOf(
                    VideoDriverCardData(
                        id = "1",
                        headline = "This is a single video card",
                        thumbnailUrl = null,
                        mediaType = ContentType.VIDEO,
                    ),
                ),
            sectionTitle = null,
        )
    }
}
