/*
 * Turns content-media items into video-driver card data. transform caps the list and maps each
 * item through transformItem. transformItem first resolves an entitlement-based tag state, then
 * derives the headline, the thumbnail and a badge that depends on that tag state. The result is an
 * immutable list.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.sdui.designlib.videodriver.Badge
import com.weather.corgikit.sdui.designlib.videodriver.TagState
import com.weather.corgikit.sdui.designlib.videodriver.VideoDriverCardData
import com.weather.corgikit.sdui.viewdata.ContentMediaInstanceData
import com.weather.corgikit.sdui.viewdata.Variant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class VideoDriverDataTransformer {
    companion object {
        private const val MAX_ITEMS = 12
        private val PREFERRED_IMAGE_VARIANTS = listOf(
            Variant.VARIANT_815W,
            Variant.VARIANT_1024W,
            Variant.VARIANT_320W,
        )

        private const val ENTITLEMENT_PREMIUM = "platform-all-premium"
        private const val ENTITLEMENT_STANDARD = "platform-all-standard"
        private const val ENTITLEMENT_FREEMIUM = "platform-all-freemium"
        private const val ENTITLEMENT_FREE = "platform-all-free"
    }

    fun transform(
        items: List<ContentMediaInstanceData>,
        userHasPremium: Boolean,
    ): ImmutableList<VideoDriverCardData> {
        // Only the first MAX_ITEMS are mapped, so 20 items give 12 cards; an empty list gives an
        // empty list.
        return items.take(MAX_ITEMS).map { item ->
            transformItem(item, userHasPremium)
        }.toImmutableList()
    }

    private fun transformItem(
        item: ContentMediaInstanceData,
        userHasPremium: Boolean,
    ): VideoDriverCardData {
        // Missing tags or entitlements count as an empty list, which resolves to NONE.
        val tagState = resolveTagState(item.tags?.entitlements ?: emptyList(), userHasPremium)

        return VideoDriverCardData(
            id = item.id,
            headline = resolveHeadline(item),
            thumbnailUrl = resolveImageUrl(item),
            mediaType = item.type,
            badge = resolveBadge(item, tagState),
            tagState = tagState,
        )
    }

    private fun resolveHeadline(item: ContentMediaInstanceData): String {
        // A blank teaser title such as "  " falls through to headline, and with no headline the
        // result is an empty string.
        return item.teaserTitle?.takeIf { it.isNotBlank() }
            ?: item.headline
            ?: ""
    }

    private fun resolveImageUrl(item: ContentMediaInstanceData): String? {
        val srcSet = item.srcSet.filterNotNull()

        // Variants are tried in list order, so 815w wins over 1024w when both exist. If the first
        // entry matching a variant has a null src, the next variant is tried.
        val preferredUrl = PREFERRED_IMAGE_VARIANTS.firstNotNullOfOrNull { variant ->
            srcSet.find { it.variant == variant }?.src
        }

        return preferredUrl ?: srcSet.firstOrNull()?.src ?: item.src
    }

    private fun resolveTagState(entitlements: List<String>, userHasPremium: Boolean): TagState {
        // Branch order decides mixed lists: freemium plus premium unlocks even without premium,
        // and standard or free beats premium.
        return when {
            entitlements.contains(ENTITLEMENT_FREEMIUM) -> TagState.UNLOCKED

            // If no entitlements, then tagState should be none
            entitlements.isEmpty() -> TagState.NONE
            entitlements.contains(ENTITLEMENT_STANDARD) -> TagState.NONE
            entitlements.contains(ENTITLEMENT_FREE) -> TagState.NONE
            // Premium content is unlocked only for premium users
            entitlements.contains(ENTITLEMENT_PREMIUM) -> if (userHasPremium) TagState.UNLOCKED else TagState.LOCKED

            // Otherwise, assume any entitlement not covered is premium, and therefore locked
            else -> TagState.LOCKED
        }
    }

    private fun resolveBadge(
        item: ContentMediaInstanceData,
        tagState: TagState,
    ): Badge? {
        val smartLabel = item.smartContentLabel

        // A smart label with non-blank text overrides the tag state, and missing colors fall back
        // to named tokens.
        if (smartLabel?.text?.isNotBlank() == true) {
            return Badge.SmartLabel(
                text = smartLabel.text,
                backgroundColor = smartLabel.color ?: "Whale3",
                textColor = smartLabel.textColor ?: "PureWhite",
            )
        }

        // Without a smart label, only locked content gets the premium badge.
        return when (tagState) {
            TagState.LOCKED -> Badge.Premium
            TagState.UNLOCKED -> null
            TagState.NONE -> null
        }
    }
}
