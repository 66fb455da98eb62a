/*
 * Shows NewsNearYouCarousel in three Compose previews. Each one passes an immutable
 * persistentListOf of cards built by previewCard, along with the same configId "preview" and
 * titleKey "LandingExperience:yourNewsTitle". The card sets differ in badges, content types and
 * footers: breaking video stories, two long headlines, and an all-article list. Unlike the card
 * previews, these set no widthDp, so they use the full device frame.
 */
package com.weather.corgikit.sdui.designlib.newsnearby

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.viewdata.ContentType
import kotlinx.collections.immutable.persistentListOf

// region Carousel previews

/** Carousel with two breaking stories and one article */
@Preview(showSystemUi = true, device = "id:pixel_9_pro")
@Composable
private fun previewBreakingCarousel() {
    // Two Breaking VIDEO cards with LiveUpdates footers are followed by an ARTICLE card whose
    // footer is passed explicitly as null rather than left out. Ids run from "1" to "3" here and
    // restart in the next preview, so they are distinct only within one carousel.
    NewsNearYouCarousel(
        cards = persistentListOf(
            previewCard(
                id = "1",
                headline = "Alvin Expected To Form In East",
                badge = ContentBadge.Breaking,
                source = "KOMO4",
                contentType = ContentType.VIDEO,
                footer = FooterContent.LiveUpdates,
            ),
            previewCard(
                id = "2",
                headline = "Breaking: Storm Warning Issued For Multiple Counties",
                badge = ContentBadge.Breaking,
                source = "KOMO4",
                contentType = ContentType.VIDEO,
                footer = FooterContent.LiveUpdates,
            ),
            previewCard(
                id = "3",
                headline = "Things To Know For Hurricane Season",
                source = "Lonely Planet",
                contentType = ContentType.ARTICLE,
                footer = null,
            ),
        ),
        configId = "preview",
        titleKey = "LandingExperience:yourNewsTitle",
    )
}

/** Carousel with two cards with long headlines */
@Preview(showSystemUi = true, device = "id:pixel_9_pro")
@Composable
private fun previewLandingCarousel() {
    // Both headlines are long. Only the first card sets a badge and a footer; the second gives
    // neither, so it relies on previewCard's defaults for both.
    NewsNearYouCarousel(
        cards = persistentListOf(
            previewCard(
                id = "1",
                headline = "Extended Weather Forecast: Multiple Tropical Storm Systems Expected to Impact the Region",
                badge = ContentBadge.Breaking,
                source = "USA TODAY",
                contentType = ContentType.ARTICLE,
                footer = FooterContent.Read(minutes = "5"),
            ),
            previewCard(
                id = "2",
                headline = "Severe Weather Warning Across Multiple Counties in Southern Region",
                source = "KOMO4",
                contentType = ContentType.VIDEO,
            ),
        ),
        configId = "preview",
        titleKey = "LandingExperience:yourNewsTitle",
    )
}

/** Carousel of article cards */
@Preview(showSystemUi = true, device = "id:pixel_9_pro")
@Composable
private fun previewArticleCarousel() {
    // Every card here is an ARTICLE. The first two carry the Local badge, and only the first has a
    // Read footer, with its minutes passed as the string "4". The third card sets no badge or
    // footer, so it falls back to previewCard's defaults.
    NewsNearYouCarousel(
        cards = persistentListOf(
            previewCard(
                id = "1",
                headline = "Wait time at Atlanta airport TSA?",
                badge = ContentBadge.Local,
                source = "USA TODAY",
                contentType = ContentType.ARTICLE,
                footer = FooterContent.Read(minutes = "4"),
            ),
            previewCard(
                id = "2",
                headline = "Summer travel tips for the Southeast",
                badge = ContentBadge.Local,
                source = "Lonely Planet",
                contentType = ContentType.ARTICLE,
            ),
            previewCard(
                id = "3",
                headline = "Best hiking trails near you this weekend",
                source = "Test Provider",
                contentType = ContentType.ARTICLE,
            ),
        ),
        configId = "preview",
        titleKey = "LandingExperience:yourNewsTitle",
    )
}

// endregion
