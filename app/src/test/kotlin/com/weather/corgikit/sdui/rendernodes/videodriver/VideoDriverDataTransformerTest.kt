package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.sdui.designlib.videodriver.Badge
import com.weather.corgikit.sdui.designlib.videodriver.TagState
import com.weather.corgikit.sdui.viewdata.ContentMediaInstanceData
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.sdui.viewdata.ProviderData
import com.weather.corgikit.sdui.viewdata.SmartContentLabel
import com.weather.corgikit.sdui.viewdata.SrcSetItem
import com.weather.corgikit.sdui.viewdata.TagsData
import com.weather.corgikit.sdui.viewdata.Variant
import org.junit.Assert.assertEquals
import org.junit.Test

/** J10 video driver: the cards the video module shows, their lock state by entitlement and premium, their badge, thumbnail and headline, and the 12-card cap. */
class VideoDriverDataTransformerTest {

    private fun item(
        id: String,
        entitlements: List<String>? = null,
        srcSet: List<SrcSetItem> = emptyList(),
        teaserTitle: String? = null,
        label: SmartContentLabel? = null,
    ) = ContentMediaInstanceData(
        id = id, type = ContentType.VIDEO, headline = "headline $id", url = "u", caption = null,
        teaserTitle = teaserTitle, src = "src $id", srcSet = srcSet, lqip = null, provider = ProviderData("p"),
        publishdate = null, icon = null, category = null,
        tags = entitlements?.let { TagsData(emptyList(), emptyList(), emptyList(), it, null) },
        webVideoData = null, smartContentLabel = label,
    )

    @Test
    fun tagStateFollowsEntitlementsAndPremium() {
        val items = listOf(
            item("none"),
            item("premium", listOf("platform-all-premium")),
            item("freemium", listOf("platform-all-premium", "platform-all-freemium")),
            item("free", listOf("platform-all-free", "platform-all-premium")),
            item("other", listOf("something-else")),
        )

        val free = VideoDriverDataTransformer().transform(items, userHasPremium = false)
        val paid = VideoDriverDataTransformer().transform(items, userHasPremium = true)

        assertEquals(
            listOf(TagState.NONE, TagState.LOCKED, TagState.UNLOCKED, TagState.NONE, TagState.LOCKED),
            free.map { it.tagState },
        )
        assertEquals(listOf(null, Badge.Premium, null, null, Badge.Premium), free.map { it.badge })
        assertEquals(TagState.UNLOCKED, paid[1].tagState)
        assertEquals(null, paid[1].badge)
    }

    @Test
    fun aSmartLabelReplacesThePremiumBadgeWithDefaultColours() {
        val locked = item("l", listOf("platform-all-premium"), label = SmartContentLabel("Live", null, null, null))

        val card = VideoDriverDataTransformer().transform(listOf(locked), userHasPremium = false).single()

        assertEquals(TagState.LOCKED, card.tagState)
        assertEquals(Badge.SmartLabel(text = "Live", backgroundColor = "Whale3", textColor = "PureWhite"), card.badge)
    }

    @Test
    fun thumbnailAndHeadlineFollowTheirPreferenceOrder() {
        val items = listOf(
            item("a", srcSet = listOf(SrcSetItem("320", Variant.VARIANT_320W), SrcSetItem("1024", Variant.VARIANT_1024W)), teaserTitle = " "),
            item("b", srcSet = listOf(SrcSetItem("160", Variant.VARIANT_160W)), teaserTitle = "teaser"),
            item("c"),
        )

        val cards = VideoDriverDataTransformer().transform(items, userHasPremium = false)

        assertEquals(listOf("1024", "160", "src c"), cards.map { it.thumbnailUrl })
        assertEquals(listOf("headline a", "teaser", "headline c"), cards.map { it.headline })
    }

    @Test
    fun onlyTheFirstTwelveItemsBecomeCards() {
        val cards = VideoDriverDataTransformer().transform((1..15).map { item("$it") }, userHasPremium = false)

        assertEquals((1..12).map { "$it" }, cards.map { it.id })
    }
}
