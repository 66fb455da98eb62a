/*
 * Turns two kinds of CMS content, media instances and For You items, into design-library
 * recommendation cards, capped at a caller-given count, with a negative cap giving an empty list.
 * Every media instance yields a card, with headline, thumbnail and smart-label badge picked
 * through fallback chains. For You items are dropped when their CMS data, id or headline is
 * missing, and they never get a badge. Image choice walks a fixed preference list before falling
 * back to any available entry.
 */
package com.weather.corgikit.sdui.rendernodes.recommendationengine

import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationBadge
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardData
import com.weather.corgikit.sdui.viewdata.ContentMediaInstanceData
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.sdui.viewdata.ForYouContentItem
import com.weather.corgikit.sdui.viewdata.ForYouItem
import com.weather.corgikit.sdui.viewdata.Variant

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Maps CMS ContentMediaInstance to design library RecommendationCardData.
 * Single responsibility: data transformation only (no UI logic).
 */
class RecommendationEngineDataTransformer {

    companion object {
        /**
         * Checked in this order, so a 320w image beats 160w, and the larger sizes are used only
         * when both smaller ones are absent.
         */
        private val PREFERRED_IMAGE_VARIANTS = listOf(
            Variant.VARIANT_320W,
            Variant.VARIANT_160W,
            Variant.VARIANT_815W,
            Variant.VARIANT_1024W,
        )

        /**
         * Keys of the For You variants map, tried in this order before any other non-blank value.
         */
        private val PREFERRED_FOR_YOU_VARIANT_KEYS = listOf("0", "1", "2", "3")
    }

    /**
     * A null or empty map gives null; for {"1" to "", "2" to "b.jpg"}, key 1 is blank, so "b.jpg"
     * is returned.
     */
    private fun resolveForYouImageUrl(variants: Map<String, String>?): String? {
        if (variants.isNullOrEmpty()) return null
        return PREFERRED_FOR_YOU_VARIANT_KEYS.firstNotNullOfOrNull { key ->
            variants[key]?.takeIf { it.isNotBlank() }
        } ?: variants.values.firstOrNull { it.isNotBlank() }
    }

    private fun transformForYouItem(cms: ForYouContentItem): RecommendationCardData? {
        // A missing id, or a teaser title and title that are both missing or blank, drops the item
        // by returning null.
        val id = cms.id ?: return null
        val headline = cms.teaserTitle?.takeIf { it.isNotBlank() }
            ?: cms.title?.takeIf { it.isNotBlank() }
            ?: return null

        val imageUrl = resolveForYouImageUrl(cms.variants)

        // Matched case-insensitively, so "Video" maps to VIDEO; any other type, or null, becomes
        // UNKNOWN.
        val contentType = when (cms.type?.lowercase()) {
            "article" -> ContentType.ARTICLE
            "video" -> ContentType.VIDEO
            "liveblog" -> ContentType.LIVEBLOG
            else -> ContentType.UNKNOWN
        }

        return RecommendationCardData(
            id = id,
            headline = headline,
            thumbnailUrl = imageUrl,
            mediaType = contentType,
            badge = null,
        )
    }

    // Smart label badge from a non-blank label text, with default colors when none are given
    private fun resolveBadge(item: ContentMediaInstanceData): RecommendationBadge? {
        val label = item.smartContentLabel ?: return null
        val text = label.text?.takeIf { it.isNotBlank() } ?: return null
        return RecommendationBadge.SmartLabel(
            text = text,
            backgroundColor = label.color ?: "Whale3",
            textColor = label.textColor ?: "PureWhite",
        )
    }

    // Prefers a non-blank teaserTitle; falls back to headline
    private fun resolveHeadline(item: ContentMediaInstanceData): String {
        return item.teaserTitle?.takeIf { it.isNotBlank() }
            ?: item.headline.orEmpty()
    }

    // Prefers the specific variant; falls back to the first entry; then to the flat src field
    private fun resolveImageUrl(item: ContentMediaInstanceData): String? {
        // Null srcSet entries are removed before matching; if none remain, the flat src is
        // returned, which may itself be null.
        val srcSet = item.srcSet.filterNotNull()
        return PREFERRED_IMAGE_VARIANTS.firstNotNullOfOrNull { variant ->
            srcSet.firstOrNull { it.variant == variant }?.src
        } ?: srcSet.firstOrNull()?.src ?: item.src
    }

    /**
     * Unlike the For You path, this never drops an item; missing data comes through as an empty
     * headline or a null thumbnail or badge.
     */
    private fun transformItem(item: ContentMediaInstanceData): RecommendationCardData {
        return RecommendationCardData(
            id = item.id,
            headline = resolveHeadline(item),
            thumbnailUrl = resolveImageUrl(item),
            mediaType = item.type,
            badge = resolveBadge(item),
        )
    }

    /**
     * Transforms a list of ContentMediaInstanceData into RecommendationCardData,
     * capped at [maxItems].
     */
    fun transform(
        items: List<ContentMediaInstanceData>,
        maxItems: Int,
    ): ImmutableList<RecommendationCardData> =
        items.take(maxItems.coerceAtLeast(0))
            .map(::transformItem)
            .toImmutableList()

    /**
     * Transforms ForYou items into [RecommendationCardData], capped at [maxItems].
     * Drops items with null [ForYouItem.cmsData] or missing id.
     */
    fun transformForYou(
        items: List<ForYouItem>,
        maxItems: Int,
    ): ImmutableList<RecommendationCardData> =
        items.asSequence()
            .mapNotNull { item -> item.cmsData?.let { cmsData -> transformForYouItem(cmsData) } }
            .take(maxItems.coerceAtLeast(0))
            .toList()
            .toImmutableList()

}
