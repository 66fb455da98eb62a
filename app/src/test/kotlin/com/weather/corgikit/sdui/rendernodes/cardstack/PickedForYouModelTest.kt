package com.weather.corgikit.sdui.rendernodes.cardstack

import com.weather.corgikit.sdui.viewdata.ContentMediaInstanceData
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.sdui.viewdata.InterestsData
import com.weather.corgikit.sdui.viewdata.ProviderData
import com.weather.corgikit.sdui.viewdata.TagsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** J41 picked-for-you cards: a media item becomes a card with its topic's colours, a WebP image and the premium mark; one without an image is left out. */
class PickedForYouModelTest {

    private fun media(src: String?, entitlements: List<String>) = ContentMediaInstanceData(
        id = "m1", type = ContentType.ARTICLE, headline = "Storm ahead", url = "/news/storm", caption = null,
        teaserTitle = "Storm teaser", src = src, srcSet = emptyList(), lqip = null, provider = ProviderData("Newsroom"),
        publishdate = null, icon = null, category = null, tags = TagsData(emptyList(), emptyList(), emptyList(), entitlements, null),
        webVideoData = null, interests = InterestsData("Safety", "Frog20", "#cfe"),
    )

    @Test
    fun mediaBecomesACardWithTopicColoursAndPremiumMark() {
        val card = PickedForYouModel.fromContentMedia(media("https://img.example/a.jpg?x=1", listOf("platform-all-premium")))!!

        assertEquals("Storm teaser", card.headline)
        assertEquals("https://img.example/a.jpg?width=320&format=pjpg&auto=webp&quality=85,75", card.backgroundImageUrl)
        assertEquals(listOf("Frog20", "Panther", "Koala50", "Safety", "Newsroom"), listOf(card.backgroundColor, card.textColor, card.topicTagColor, card.iconLabel, card.author))
        assertEquals(true, card.isPremium)

        val colored = PickedForYouModel.fromContentMedia(media("https://img.example/a.jpg", listOf("platform-all-premium", "x")), color = CardColor.colorList[3])!!
        assertEquals(listOf("Lobster50_Light", "Panther_Light", false), listOf(colored.backgroundColor, colored.textColor, colored.isPremium))

        assertNull(PickedForYouModel.fromContentMedia(media(null, emptyList())))
    }
}
