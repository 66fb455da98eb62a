/*
 * Turns content syndication items into an immutable list of news-near-you card data. transform
 * ranks the items, optionally caps how many are kept, and then maps each one through private
 * stateless helpers that pick its badge, footer and thumbnail. The only shared value is the
 * companion's list of preferred image variants.
 */
package com.weather.corgikit.sdui.rendernodes.newsnearby

import com.weather.corgikit.sdui.designlib.newsnearby.ContentBadge
import com.weather.corgikit.sdui.designlib.newsnearby.FooterContent
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData
import com.weather.corgikit.sdui.viewdata.ContentSyndicationItem
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.sdui.viewdata.Variant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal open class NewsNearYouDataTransformer {

    open fun transform(
        items: List<ContentSyndicationItem>,
        maxItems: Int? = null,
    ): ImmutableList<NewsNearYouCardData> {
        // Sorting runs before the cap, so the cap keeps the highest-ranked items. For example, if
        // the last of five items is breaking and maxItems = 2, that breaking item is still kept. A
        // null maxItems keeps every item, and take throws on a negative value.
        return items
            .sortByPriority()
            .let { sorted -> maxItems?.let { sorted.take(it) } ?: sorted }
            .map { it.transformItem() }
            .toImmutableList()
    }

    // Breaking items first, then local ones, then the rest.
    private fun List<ContentSyndicationItem>.sortByPriority() =
        sortedBy { syndicationItem ->
            when {
                // sortedBy is stable, so items of equal rank keep their input order. An item that
                // is both breaking and local ranks 0.
                syndicationItem.isBreaking -> 0
                syndicationItem.isLocal -> 1
                else -> 2
            }
        }

    /**
     * A null headline or provider name becomes "", and a blank partner logo becomes null.
     */
    private fun ContentSyndicationItem.transformItem() = NewsNearYouCardData(
        id = id,
        headline = headline ?: "",
        thumbnailUrl = resolveImageUrl(),
        partnerLogoUrl = partnerLogoUrl?.takeIf { it.isNotBlank() },
        partnerName = providerName ?: "",
        contentType = type,
        badge = resolveBadge(),
        footer = resolveFooter(),
    )

    private fun ContentSyndicationItem.resolveBadge(): ContentBadge? = when {
        isBreaking -> ContentBadge.Breaking
        isLocal -> ContentBadge.Local
        else -> null
    }

    private fun ContentSyndicationItem.resolveFooter(): FooterContent? = when (type) {
        // Video and article items get no footer when their minutes are null or not positive.
        // Liveblog items always get LiveUpdates.
        ContentType.VIDEO -> watchTime.formatMinutes()?.let { FooterContent.Watch(minutes = it) }
        ContentType.ARTICLE -> readTime.formatMinutes()?.let { FooterContent.Read(minutes = it) }
        ContentType.LIVEBLOG -> FooterContent.LiveUpdates
        else -> null
    }

    private fun ContentSyndicationItem.resolveImageUrl(): String? {
        val srcSet = imageSrcSet?.filterNotNull() ?: emptyList()
        // Variants are tried in list order, and a matching entry whose src is null is skipped. If
        // no variant yields a src, the item's imageUrl is used.
        return PREFERRED_IMAGE_VARIANTS.firstNotNullOfOrNull { variant ->
            srcSet.firstOrNull { it.variant == variant }?.src
        } ?: imageUrl
    }

    /**
     * 7 becomes "7", while 0, -3 and null all become null.
     */
    private fun Int?.formatMinutes(): String? = this?.takeIf { it > 0 }?.toString()

    companion object {
        private val PREFERRED_IMAGE_VARIANTS =
            listOf(
                Variant.VARIANT_815W,
                Variant.VARIANT_1024W,
                Variant.VARIANT_320W,
            )
    }
}
