package com.weather.corgikit.sdui.rendernodes.cardstack

import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.designlib.newsnearby.FooterContent
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData
import com.weather.corgikit.sdui.viewdata.ContentMediaInstanceData
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.utils.fastly.jpegToWebP

/**
 * Maps [ContentMediaInstanceData] into [NewsNearYouCardData].
 */
internal object ContentMediaToNewsNearYouCardMapper {

    /**
     * isPremium needs the entitlements list to equal exactly this one tag, so any extra entry
     * makes it false.
     */
    private const val PREMIUM_TAG = "platform-all-premium"

    /**
     * Maps [ContentMediaInstanceData] into [NewsNearYouCardData].
     *
     * - headline = teaserTitle ?: headline ?: ""
     * - no partner logo or badge: the content media carries neither
     * - footer = Watch when video + parseable duration
     * - isPremium when tags.entitlements is exactly the premium tag
     *
     * The image URL, if present, is rewritten through [jpegToWebP] with [screenSize].
     */
    fun fromContentMedia(
        media: ContentMediaInstanceData,
        screenSize: AppState.ScreenLogicalSize? = null,
    ): NewsNearYouCardData {
        return NewsNearYouCardData(
            id = media.id,
            headline = media.teaserTitle ?: media.headline ?: "",
            thumbnailUrl = media.src?.let { jpegToWebP(it, screenSize) },
            partnerLogoUrl = null,
            partnerName = media.provider.name,
            contentType = media.type,
            badge = null,
            footer = media.resolveFooter(),
            // Falls back to the category title when interests has no category name.
            category = media.interests?.categoryName?.takeIf { it.isNotEmpty() }
                ?: media.category?.title,
            isPremium = media.tags?.entitlements == listOf(PREMIUM_TAG),
        )
    }

    private fun ContentMediaInstanceData.resolveFooter(): FooterContent? = when (type) {
        // Only videos with a parseable, positive duration get a Watch footer; every other type
        // gets none.
        ContentType.VIDEO -> parseWatchMinutes(duration)?.let { FooterContent.Watch(it) }
        else -> null
    }

    /**
     * Parses a colon-delimited duration like "0:00:35" (H:M:S), "1:30" (M:S), or
     * "45" (S only) and returns the total minutes as a ceiling-rounded string.
     *
     * - Seconds < 60 rounds up to "1 minute"
     * - >= 60s: total seconds / 60, ceiling rounded
     */
    private fun parseWatchMinutes(duration: String?): String? {
        // Non-numeric segments are dropped, not rejected. An empty result or more than three
        // numbers returns null.
        val parts = duration?.split(":")
            ?.mapNotNull { it.toIntOrNull() }
            ?.takeIf { it.isNotEmpty() && it.size <= 3 }
            ?: return null

        // Base-60 fold: "0:00:35" gives 35 and "1:30" gives 90.
        val totalSeconds = parts.fold(0) { acc, v -> acc * 60 + v }

        // Zero or negative totals give no footer.
        if (totalSeconds <= 0) return null

        // Rounds up, so 35 seconds gives 1 and 90 seconds gives 2.
        val minutes = kotlin.math.ceil(totalSeconds / 60.0).toInt()
        return minutes.toString()
    }
}
