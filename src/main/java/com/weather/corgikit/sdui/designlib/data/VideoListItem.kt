package com.weather.corgikit.sdui.designlib.data

import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.viewdata.AdsMetrics
import com.weather.corgikit.sdui.viewdata.IabData

/**
 * An entry of a video playlist: a playable [Video], or an [Upsell] slot that the playlist shows as
 * an ad row.
 */
sealed interface VideoListItem {

    /**
     * A playable video. [parentPill] is the category pill whose list holds it; [isBlockedContent]
     * marks a premium video the user may not play. Fields 7 to 14 are the video data's ad metrics,
     * length, collection id, last modified date, caption URL, IAB tags, page URL and caption file.
     */
    data class Video(
        val id: String,
        val parentPill: Pill,
        val isBlockedContent: Boolean,
        val title: String,
        val thumbnailUrl: String,
        val videoUrl: String,
        val adsmetrics: AdsMetrics?,
        val videoLength: String?,
        val pcollid: String?,
        val lastModifiedDate: String?,
        val captionUrl: String?,
        val iab: IabData?,
        val url: String?,
        val cf: String?,
        val isLiveStream: Boolean = false,
        val canShowPreRollAd: Boolean = true,
        val isVvPreRollSlot: Boolean = false,
        val vvPreRollSlotName: String? = null,
        val providerName: String? = null,
        val streamType: String,
    ) : VideoListItem

    /** An upsell entry placed in a playlist at [adPosition]. */
    data class Upsell(
        val adLink: String,
        val adPosition: Int,
        val adTitle: String,
        val linkText: String,
        val actionTitle: String,
    ) : VideoListItem
}
