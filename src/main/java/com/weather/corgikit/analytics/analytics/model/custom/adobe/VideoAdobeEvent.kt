package com.weather.corgikit.analytics.analytics.model.custom.adobe

import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import com.weather.corgikit.sdui.viewdata.Video
import java.util.Locale
import kotlin.time.Duration

/**
 * Represents a video-related analytics event sent to Adobe Analytics.
 *
 * This event captures video playback milestones and interactions.
 * It defines the event type, playback context, and video metadata.
 *
 * @param type The type of video event (e.g., start, progress milestones, completion).
 * @param video The video being played, including metadata such as ID, collection, and provider.
 * @param startMethod The method used to start playback.
 * @param progress The current playback offset at the time of the event, reported in whole seconds.
 * @param sourcePage The page on which the video was started, if available.
 * @param sourceModule The UI module within the page associated with the video start, if available.
 * @param sourceElement The element (e.g., button, card) that triggered the playback, if available.
 * @param videoPlayCount Optional count of how many times the video was played.
 * @param launchSource Optional launch source for tracking purposes.
 */
class VideoAdobeEvent(
    type: Type,
    video: Video,
    startMethod: VideoStartMethod,
    progress: Duration?,
    sourcePage: String?,
    sourceModule: String?,
    sourceElement: String?,
    videoPlayCount: Int?,
    launchSource: String?
) : AdobeEvent(
    name = type.eventName,
    type = AdobeEvent.Type.linkClicks,
    referrer = null,
    attributes = mapOf(
        "videoName" to "",
        "videoPublishDate" to video.publishedDate?.toEpochMilliseconds(),
        "videoID" to video.id,
        "videoCollectionName" to video.collectionId,
        "videoPlaylistName" to video.collectionId,
        "playlistPlayed" to video.interests.categoryName.lowercase(Locale.ROOT),
        // An initial start (or one without a key) is reported by its source instead
        "videoPlayType" to (startMethod.takeIf { it != VideoStartMethod.Initial }?.key ?: getVideoSource(sourcePage, sourceModule, sourceElement, launchSource)),
        "videoSource" to getVideoSource(sourcePage, sourceModule, sourceElement, launchSource),
        "entitlements" to video.tags.entitlements.joinToString("|"),
        "iabContent" to video.tags.iab?.let { (it.v1.orEmpty() + it.v2.orEmpty() + it.v3.orEmpty()).joinToString("|") },
        "providerName" to video.providerName,
        "videoTagKeywords" to video.tags.keyword.joinToString("|"),
        "videoPosition" to progress?.inWholeSeconds,
        "videoPlayCount" to videoPlayCount,
        "videoTitle" to "",
    )
) {
    /**
     * Enumerates all possible video analytics event types sent to Adobe.
     *
     * Each type corresponds to a specific playback milestone or state.
     *
     * @property eventName The string used when sending to Adobe.
     */
    enum class Type(val eventName: String) {
        /**
         * Event names are sent verbatim and differ in casing: the first two start lowercase, the
         * rest TitleCase. This nested Type shadows AdobeEvent.Type, which is why the superclass
         * argument is qualified; all video events are link clicks.
         */
        VideoAttempt("videoAttempt"),
        VideoPlayed("videoPlayed"),
        VideoStart("VideoStart"),
        Video7Second("Video7Second"),
        Video25("Video25"),
        Video50("Video50"),
        Video75("Video75"),
        VideoComplete("VideoComplete"),
        AdStarted("AdStarted");
    }

    // Kept in the companion so it can be called while building the superclass constructor
    // arguments, where instance members are not yet usable.
    companion object {
        /**
         * Generates a composite identifier for the source of the video.
         *
         * Combines available page, module, and element identifiers with a separator,
         * or falls back to a provided launch source if none are available.
         */
        private fun getVideoSource(
            sourcePage: String?,
            sourceModule: String?,
            sourceElement: String?,
            launchSource: String?,
        ): String? {
            // Null parts are dropped but empty strings are kept. Example: page "home", module
            // null, element "card" gives "home - card".
            val segments = listOfNotNull(
                sourcePage,
                sourceModule,
                sourceElement,
            ).takeIf { it.isNotEmpty() }

            // With all three parts null the list is empty and becomes null, so launchSource is
            // returned, which may itself be null.
            return segments?.joinToString(" - ") ?: launchSource
        }
    }
}
