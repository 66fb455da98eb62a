/*
 * Builds a card model for a picked-for-you card stack from one content media item, resolving its
 * headline, image, colors, premium flag and elapsed-time label. fromContentMedia is the entry
 * point and calls getComponentColor to derive foreground colors from the background color name; a
 * supplied CardColor overrides those derived colors.
 */
package com.weather.corgikit.sdui.rendernodes.cardstack

import com.weather.corgikit.context.AppState
import com.weather.corgikit.datetime.toFormattedElapsedTime
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.viewdata.ContentMediaInstanceData
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.utils.fastly.jpegToWebP

data class PickedForYouModel(
    val id: String,
    val headline: String,
    val backgroundImageUrl: String,
    val backgroundColor: String,
    val textColor: String,
    val iconColor: String,
    val topicTagColor: String,
    val author: String,
    val timestamp: TextTemplate,
    val type: ContentType,
    val iconLabel: String,
    val url: String,
    val isPremium: Boolean
) {
    companion object {
        private const val FALLBACK_BG_COLOR = "Frog70"
        private const val PREMIUM_TAG = "platform-all-premium"

        fun fromContentMedia(
            media: ContentMediaInstanceData,
            screenSize: AppState.ScreenLogicalSize? = null,
            color: CardColor? = null
        ): PickedForYouModel? {
            // Prefers teaserTitle, then headline, and uses an empty string when both are null.
            val headline = media.teaserTitle ?: media.headline ?: ""
            // No card is built when src is null or jpegToWebP returns null for it.
            val image = media.src?.let {
                jpegToWebP(it, screenSize) ?: return null
            } ?: return null
            val iconLabel = media.interests?.categoryName ?: ""
            val mediaUrl = media.url
            // An empty or missing color name falls back to FALLBACK_BG_COLOR.
            val bgColorName = media.interests?.backgroundColorName?.ifEmpty { null } ?: FALLBACK_BG_COLOR

            val bgColor = getComponentColor(bgColorName)
            val componentColor = getComponentColor(bgColorName, true)

            // True only when entitlements is exactly the single premium tag; extra entitlements or
            // a null list give false.
            val isPremium = media.tags?.entitlements == listOf(PREMIUM_TAG)

            return PickedForYouModel(
                id = media.id,
                headline = headline,
                backgroundImageUrl = image,
                backgroundColor = color?.backgroundColor ?: bgColorName,
                textColor = color?.otherColor ?: bgColor,
                iconColor = color?.otherColor ?: componentColor,
                topicTagColor = color?.otherColor ?: componentColor,
                author = media.provider.name,
                timestamp = media.publishdate?.date?.toInstant().toFormattedElapsedTime(),
                type = media.type,
                iconLabel = iconLabel,
                url = mediaUrl,
                isPremium = isPremium
            )
        }

        /**
         * Names containing "20" or "30" get a dark foreground, "Koala50" for topic tags and
         * "Panther" otherwise; the fallback "Frog70" matches neither, so it gets "PureWhite".
         */
        fun getComponentColor(backgroundColor: String, isTopicTag: Boolean = false) = if (backgroundColor.contains("20") || backgroundColor.contains("30")) {
            if (isTopicTag) {
                "Koala50"
            } else {
                "Panther"
            }
        } else {
            "PureWhite"
        }
    }
}
