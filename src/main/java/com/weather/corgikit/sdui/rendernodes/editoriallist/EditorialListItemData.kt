/*
 * Maps one content media instance to the fields an editorial list row shows, filling in empty
 * strings or false where the source is missing.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.viewdata.ContentMediaInstanceData
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.utils.fastly.jpegToWebP

data class EditorialListItemData(
    val id: String,
    val headline: String,
    val imageUrl: String?,
    val type: ContentType,
    val iconLabel: String,
    val isPremium: Boolean,
) {
    companion object {
        /**
         * isPremium is true only when entitlements equals a one-element list holding this tag;
         * extra entries, an empty list or null give false.
         */
        private const val PREMIUM_TAG = "platform-all-premium"
        /**
         * Headline prefers teaserTitle, then headline, then empty string; imageUrl stays null when
         * src is null, otherwise it goes through jpegToWebP with the optional screen size.
         */
        fun fromContentMedia(media: ContentMediaInstanceData, screenSize: AppState.ScreenLogicalSize? = null) =
            EditorialListItemData(
                id = media.id,
                headline = media.teaserTitle ?: media.headline ?: "",
                imageUrl = media.src?.let { jpegToWebP(it, screenSize) },
                type = media.type,
                iconLabel = media.interests?.categoryName ?: "",
                isPremium = media.tags?.entitlements?.equals(listOf(PREMIUM_TAG)) ?: false
            )
    }
}
