/*
 * Renders NewsNearYouCard in Compose previews, each building its data with previewCardData from a
 * different mix of badge, source, content type, tag and footer. Every single-card preview pins the
 * card to 210dp inside a 360dp-wide Pixel 9 Pro frame, so layouts can be compared at one fixed
 * size. The last preview stacks two of those cards in a column. Arguments left out of a
 * previewCardData call fall back to that helper's defaults.
 */
package com.weather.corgikit.sdui.designlib.newsnearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.viewdata.ContentType

/** Breaking news card with live updates footer — compact fixed width */
@Preview(showSystemUi = true, device = "id:pixel_9_pro", widthDp = 360)
@Composable
private fun previewBreakingCard() {
    // Pairs the Breaking badge with a VIDEO type and the LiveUpdates footer, which takes no
    // minutes value.
    NewsNearYouCard(
        cardData = previewCardData(
            id = "1",
            headline = "Alvin Expected To Form In East",
            badge = ContentBadge.Breaking,
            source = "KOMO4",
            contentType = ContentType.VIDEO,
            footer = FooterContent.LiveUpdates,
        ),
        modifier = Modifier.width(210.dp),
    )
}

/** Local news card with read-time footer — compact fixed width */
@Preview(showSystemUi = true, device = "id:pixel_9_pro", widthDp = 360)
@Composable
private fun previewLocalBadgeCard() {
    // Read takes its minutes as a string, here "4", rather than as a number.
    NewsNearYouCard(
        cardData = previewCardData(
            id = "2",
            headline = "Wait time at Atlanta airport TSA?",
            badge = ContentBadge.Local,
            source = "USA TODAY",
            contentType = ContentType.ARTICLE,
            footer = FooterContent.Read(minutes = "4"),
        ),
        modifier = Modifier.width(210.dp),
    )
}

/** Card with no footer */
@Preview(showSystemUi = true, device = "id:pixel_9_pro", widthDp = 360)
@Composable
private fun previewCardWithoutFooter() {
    // Only id, headline and source are given, so badge, content type and footer come from
    // previewCardData's defaults.
    NewsNearYouCard(
        cardData = previewCardData(
            id = "3",
            headline = "Things To Know For Hurricane Season This Year",
            source = "Lonely Planet",
        ),
        modifier = Modifier.width(210.dp),
    )
}

/** Card with a long headline and a watch-time footer */
@Preview(showSystemUi = true, device = "id:pixel_9_pro", widthDp = 360)
@Composable
private fun previewLongHeadlineCard() {
    // The headline is long enough to run past two lines at 210dp, which is the case the headline
    // text itself names. Watch carries its minutes as the string "2".
    NewsNearYouCard(
        cardData = previewCardData(
            id = "4",
            headline = "Extremely Long Headline That Should Be Truncated After Two Lines Of Text In The Card",
            source = "USA TODAY",
            contentType = ContentType.VIDEO,
            footer = FooterContent.Watch(minutes = "2"),
        ),
        modifier = Modifier.width(210.dp),
    )
}

/** Card without a source label */
@Preview(showSystemUi = true, device = "id:pixel_9_pro", widthDp = 360)
@Composable
private fun previewLogoFallbackCard() {
    // No source is passed, so this card shows whatever source previewCardData uses by default.
    NewsNearYouCard(
        cardData = previewCardData(
            id = "5",
            headline = "TWC Logo Fallback When Thumbnail Is Missing",
            contentType = ContentType.VIDEO,
            footer = FooterContent.Watch(minutes = "3"),
        ),
        modifier = Modifier.width(210.dp),
    )
}

/** Card with a source label and a tag */
@Preview(showSystemUi = true, device = "id:pixel_9_pro", widthDp = 360)
@Composable
private fun previewWrappingSourceCard() {
    // This is the only preview in this file that passes a tag, and it pairs the tag with a
    // three-word source name.
    NewsNearYouCard(
        cardData = previewCardData(
            id = "6",
            headline = "How Much Longer Is Allergy Season",
            source = "The Weather Channel",
            tag = "Allergies",
        ),
        modifier = Modifier.width(210.dp),
    )
}

/** Two cards stacked in a padded column */
@Preview(showSystemUi = true, device = "id:pixel_9_pro", widthDp = 360)
@Composable
private fun previewCardColumn() {
    // spacedBy(16.dp) puts 16dp between the two cards and padding adds 16dp on every side, so the
    // column needs 210 + 16 + 16 = 242dp of width.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.padding(16.dp),
    ) {
        // Uses the same data as the no-footer preview, including id "3", so this card can be
        // checked against its single preview.
        NewsNearYouCard(
            cardData = previewCardData(
                id = "3",
                headline = "Things To Know For Hurricane Season This Year",
                source = "Lonely Planet",
            ),
            modifier = Modifier.width(210.dp),
        )
        // Reuses the long-headline data with id "4", so the column holds one short card and one
        // long card.
        NewsNearYouCard(
            cardData = previewCardData(
                id = "4",
                headline = "Extremely Long Headline That Should Be Truncated After Two Lines Of Text In The Card",
                source = "USA TODAY",
                contentType = ContentType.VIDEO,
                footer = FooterContent.Watch(minutes = "2"),
            ),
            modifier = Modifier.width(210.dp),
        )
    }
}
