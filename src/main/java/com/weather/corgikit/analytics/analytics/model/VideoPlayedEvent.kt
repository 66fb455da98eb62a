/*
 * Builds the "video-played" analytics event from a video's metadata, its playback progress and the
 * page or module it was started from. The event has two outputs. The constructor computes an
 * attributes map through buildAttributes while the superclass is being set up. toContract later
 * maps the same inputs onto a VideoPlayed contract event, falling back to ContextSnapshot values
 * wherever the event's own page or source fields are null. A VideoSource key built from the four
 * source values feeds both videoSource and the fallback start method in each output.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.convertUtcToEpochSecond
import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoExitReason
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoProgress
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoSource
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.VideoPlayed
import com.weather.corgikit.sdui.viewdata.Video
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Takes every input as a constructor parameter so that buildAttributes and toContract read the
 * same values. The ad progress is nullable and means no ad data, while content progress is always
 * required.
 */
class VideoPlayedEvent(
    private val pageId: String?,
    private val sourcePage: String?,
    private val sourceModule: String?,
    private val sourceElement: String?,
    private val video: Video,
    private val startMethod: VideoStartMethod,
    private val exitReason: VideoExitReason,
    private val adProgress: VideoProgress?,
    private val contentProgress: VideoProgress,
    private val adClicked: Boolean,
    private val rewound: Boolean,
    private val launchSource: String?,
) : AnalyticEvent(
    name = "video-played",
    attributes = buildAttributes(
        pageId = pageId,
        sourcePage = sourcePage,
        sourceModule = sourceModule,
        sourceElement = sourceElement,
        video = video,
        startMethod = startMethod,
        exitReason = exitReason,
        adProgress = adProgress,
        contentProgress = contentProgress,
        adClicked = adClicked,
        rewound = rewound,
        launchSource = launchSource
    )
) {
    /**
     * Holds the same four values that buildAttributes wraps. buildAttributes runs inside the
     * superclass call, before this property exists, so it builds its own VideoSource instances
     * instead of using this field.
     */
    private val source = VideoSource(
        sourcePage,
        sourceModule,
        sourceElement,
        launchSource,
    )

    /**
     * Fills the contract in three ways. Page and source fields use the event's own value and fall
     * back to ctx. Non-null contract fields default to "" or 0.0 when ctx has no value. Durations
     * are cut to whole seconds and turned into Double. videoStartMethod uses startMethod's key
     * unless it is Initial; otherwise it uses source.key, then "". An empty source key becomes a
     * null videoSource. watchedSeconds adds the two durations before cutting them, so 15.6 s of ad
     * plus 42.7 s of content gives 58.0, not 15 + 42 = 57. A null adProgress counts as zero.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent = VideoPlayed(
        adsMetricsUnitAndZone = video.adsMetrics?.adZone,
        contentId = video.id,
        dayOfWeek = ctx.dayOfWeek ?: "",
        deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        pageId = pageId ?: ctx.pageId,
        physicalCountry = ctx.physicalCountry,
        physicalState = ctx.physicalState,
        sessionId = ctx.sessionId ?: "",
        sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
        sourceElement = sourceElement ?: ctx.sourceElement,
        sourceModule = sourceModule ?: ctx.sourceModule,
        sourcePage = sourcePage ?: ctx.sourcePage,
        videoStartMethod = startMethod.takeIf { it != VideoStartMethod.Initial }?.key ?: source.key ?: "",
        adClicked = adClicked,
        adStarted = adProgress?.started == true,
        adCompleted = adProgress?.completed == true,
        adSeconds = adProgress?.total?.inWholeSeconds?.toDouble(),
        adWatchedSeconds = adProgress?.watched?.inWholeSeconds?.toDouble(),
        aspectRatio = video.aspectRatio,
        campaign = ctx.campaign,
        collection = video.collectionId,
        contentStarted = contentProgress.started,
        contentWatchedSeconds = contentProgress.watched.inWholeSeconds.toDouble(),
        createdDate = video.createdDate?.convertUtcToEpochSecond()?.toString(),
        entitlements = video.tags.entitlements.toString(),
        evaStatus = ctx.evaStatus,
        experimentJoinList = ctx.experimentJoinList,
        iabContent = resolver.iabContent(video.tags.iab),
        launchSource = launchSource ?: ctx.launchSource,
        partner = ctx.partner,
        pillPlayed = video.interests.categoryName.lowercase(Locale.ROOT),
        providerName = video.providerName,
        publishDate = video.publishedDate?.convertUtcToEpochSecond()?.toString(),
        regime = ctx.regime,
        rewind = rewound,
        segmentViewed = contentProgress.segment.value,
        tagsGeo = video.tags.geo.toString(),
        tagsKeyword = video.tags.keyword.toString(),
        tagsStorm = video.tags.storm.toString(),
        videoExitReason = exitReason.value,
        videoLength = contentProgress.total.inWholeSeconds.toDouble(),
        videoPlayCount = ctx.videoPlayCount?.toDouble(),
        videoSource = source.key?.takeIf { it.isNotEmpty() },
        watchedSeconds = (adProgress?.watched ?: 0.toDuration(DurationUnit.SECONDS)).plus(contentProgress.watched).inWholeSeconds.toDouble(),
        weatherMode = ctx.weatherMode,
    )

    /**
     * Holds buildAttributes here because instance members can't be called while the superclass
     * constructor arguments are still being evaluated.
     */
    companion object {
        // Must match the name literal passed to AnalyticEvent.
        const val NAME = "video-played"

        // Returns the plain-map form of the event. It uses the same rules as toContract for start
        // method, ad flags and watchedSeconds, but it does not fall back to ctx. Seconds stay as
        // Long values from inWholeSeconds, and iabContent is the raw tag value rather than the
        // resolver output. adsMetricsUnitAndZone is wrapped in AdSlot, or is "" when adsMetrics is
        // null. videoStartMethod may be null here when both keys are null. title and teaserTitle
        // are always "", and liveStream is always false.
        private fun buildAttributes(
            pageId: String?,
            sourcePage: String?,
            sourceModule: String?,
            sourceElement: String?,
            video: Video,
            startMethod: VideoStartMethod,
            exitReason: VideoExitReason,
            adProgress: VideoProgress?,
            contentProgress: VideoProgress,
            adClicked: Boolean,
            rewound: Boolean,
            launchSource: String?,
        ): Map<String, Any?> = mapOf(
            "contentId" to video.id,
            "createdDate" to video.createdDate,
            "publishDate" to video.publishedDate,
            "videoLength" to contentProgress.total.inWholeSeconds,
            "providerName" to video.providerName,
            "title" to "",
            "teaserTitle" to "",
            "tagsGeo" to video.tags.geo.toString(),
            "tagsKeyword" to video.tags.keyword.toString(),
            "tagsStorm" to video.tags.storm.toString(),
            "entitlements" to video.tags.entitlements.toString(),
            "iabContent" to video.tags.iab,
            "collection" to video.collectionId,
            "pillPlayed" to video.interests.categoryName.lowercase(Locale.ROOT),
            "aspectRatio" to video.aspectRatio,
            "adsMetricsUnitAndZone" to (video.adsMetrics?.let { AdSlot(it.adZone) } ?: ""),
            "videoSource" to VideoSource(
                sourcePage,
                sourceModule,
                sourceElement,
                launchSource,
            ).key,
            "videoStartMethod" to
                (startMethod.takeIf { it != VideoStartMethod.Initial }?.key
                    ?: VideoSource(sourcePage, sourceModule, sourceElement, launchSource).key),
            "videoExitReason" to exitReason.value,
            "adStarted" to (adProgress?.started == true),
            "adCompleted" to (adProgress?.completed == true),
            "adSeconds" to adProgress?.total?.inWholeSeconds,
            "adWatchedSeconds" to adProgress?.watched?.inWholeSeconds,
            "contentStarted" to contentProgress.started,
            "contentWatchedSeconds" to contentProgress.watched.inWholeSeconds,
            "segmentViewed" to contentProgress.segment.value,
            "watchedSeconds" to
                (adProgress?.watched ?: 0.toDuration(DurationUnit.SECONDS))
                    .plus(contentProgress.watched)
                    .inWholeSeconds,
            "adClicked" to adClicked,
            "rewind" to rewound,
            "liveStream" to false,
            "pageId" to pageId,
            "sourcePage" to sourcePage,
            "sourceModule" to sourceModule,
            "sourceElement" to sourceElement,
        )
    }
}
