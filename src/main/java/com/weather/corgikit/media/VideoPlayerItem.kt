/*
 * Builds a Media3 MediaItem for one video, optionally with an IMA pre-roll ad tag. asMediaItem
 * first decides whether an ad is allowed, from the item's flag and the ads-free privacy setting.
 * For non-vertical slots it requests a fresh tag through updateAdTag; for vertical-video slots it
 * first awaits a tag cached by uuid and requests one only if none comes back. The ad-request
 * performance trace opened in updateAdTag is ended there when no tag is produced, and otherwise
 * ended in asMediaItem once the ads configuration is attached.
 */
package com.weather.corgikit.media

import android.net.Uri

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes

import com.weather.corgikit.sdui.viewdata.AdsMetrics
import com.weather.corgikit.sdui.viewdata.IabData
import com.weather.helios.AdUnit
import com.weather.helios.Iab
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.performance.utils.Monitor

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class VideoPlayerItem(
    override val title: String? = null,
    override val videoUrl: String,
    val canShowPreRollAd: Boolean = true,
    val isVvPreRollSlot: Boolean = false,
    val vvPreRollSlotName: String? = null,

    val thumbnailUrl: String? = null,
    val captionUrl: String? = null,

    val url: String? = null,
    val uuid: String,

    val pcollid: String?,
    val categoryId: String? = null,
    val adsMetrics: AdsMetrics? = null,
    val iab: IabData? = null,
    val videoLength: String? = null,

    val cf: String? = null,
    val providerName: String? = null,

    ) : PlayableItem, KoinComponent {

    companion object {
        const val VIDEO_AD_SLOT = "weather.video"
        const val VV_LIVE_AD_SLOT = "weather.vvlive"
        const val VV_STANDARD_AD_SLOT = "weather.vvstandard"
    }

    /**
     * Koin's inject() is lazy, so each dependency is resolved on first use rather than when the
     * data class is constructed.
     */
    private val heliosCoreService: HeliosCoreService by inject()
    private val vvPreRollAdTagCache: VvPreRollAdTagCache by inject()
    private val perfMonitor: Monitor by inject()

    private suspend fun updateAdTag(playlistIndex: Int): String? {
        // With no vertical-video slot name set, the standard video slot is used; asMediaItem
        // repeats this fallback so the trace ids match.
        val slotName = vvPreRollSlotName ?: VIDEO_AD_SLOT
        val adUnit = AdUnit(slotName, adsMetrics?.adZone)
        perfMonitor.start(
            PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(
                attributes = mapOf("slotName" to adUnit.slotName),
                id = adUnit.slotName,
            )
        )
        // A null result means no ad tag is available for this item, and the caller then builds the
        // MediaItem without an ads configuration.
        val tag = heliosCoreService.createIMATag(
            slotName = slotName,
            adUnitOverride = adsMetrics?.adZone,
            url = url,
            uuid = uuid,
            collectionId = pcollid,
            categoryId = categoryId,
            iab = Iab(
                v1 = iab?.v1,
                v2 = iab?.v2,
                v3 = iab?.v3
            ),
            videoLength = videoLength,
            cf = cf,
            // Breaking-news targeting only for the first playlist item, and never for the "pill5" category
            isBreakingNewsEnabled = !(playlistIndex != 0 || categoryId == "pill5"),
            providerName = providerName,
            isVerticalVideo = isVvPreRollSlot
        )
        if (tag == null) {
            perfMonitor.end(
                PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(
                    id = adUnit.slotName,
                )
            )
        }
        return tag
    }

    override suspend fun asMediaItem(index: Int): MediaItem {
        val subtitle = captionUrl?.let { captionUrl ->
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(captionUrl))
                .setMimeType(MimeTypes.TEXT_VTT)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
        }
        // Only an explicit true counts as ads-free; a null setting still allows ads.
        val adsFree = heliosCoreService.getHeliosConfig().privacyConfig.adsFree == true
        val adTagUrl = if (canShowPreRollAd && !adsFree) {
            if (!isVvPreRollSlot) {
                updateAdTag(index)
            } else {
                // A cached tag for this uuid takes precedence; a null from the cache falls back to
                // a live tag request.
                vvPreRollAdTagCache.await(uuid) ?: updateAdTag(index)
            }
        } else {
            null
        }

        // The video URL serves as the URI, media id and tag, so items with the same URL share one
        // media id.
        return MediaItem.Builder()
            .setUri(videoUrl)
            .setMediaId(videoUrl)
            .setTag(videoUrl)
            .apply {
                subtitle?.let { setSubtitleConfigurations(listOf(it)) }
                // Metadata is only set when a title exists; otherwise the builder's default
                // metadata stays in place.
                title?.let { setMediaMetadata(MediaMetadata.Builder().setDisplayTitle(it).build()) }
                if (adTagUrl != null) {
                    setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl)).build())
                    // Here the ad-request trace is closed when a tag was produced, using the same
                    // slot-name fallback as when it was opened.
                    perfMonitor.end(
                        PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(
                            id = vvPreRollSlotName ?: VIDEO_AD_SLOT,
                        )
                    )
                }
            }
            .build()
    }
}
