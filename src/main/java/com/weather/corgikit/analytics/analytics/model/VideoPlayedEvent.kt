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
 * Event "video-played". The same inputs feed both the attribute map and the contract event.
 * Durations are whole seconds: Long in the map, Double in the contract.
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
    eventName = "video-played",
    eventAttributes = buildAttributes(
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
     * Built from the same four values passed to buildAttributes. It is the start-method fallback
     * and the e_video_source value.
     */
    private val source = VideoSource(
        sourcePage,
        sourceModule,
        sourceElement,
        launchSource,
    )

    /**
     * Values passed to the constructor win over ctx, which is only the fallback. A missing ctx
     * string becomes "" and a missing ctx number becomes 0.0. The start method Initial is replaced
     * by the source key, or "" if there is none. An empty source key is sent as null. Watch time
     * adds ad and content durations before dropping fractions, so 12.9 s + 30.5 s gives 43.0, not
     * 42.0.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent = VideoPlayed(
        p_adMetricsZone = video.adsMetrics?.adZone,
        p_apiVideoId = video.id,
        p_day = ctx.dayOfWeek ?: "",
        p_device_timezone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
        p_hour = ctx.hourOfDay?.toDouble() ?: 0.0,
        p_pageId = pageId ?: ctx.pageId,
        p_physical_country = ctx.physicalCountry,
        p_physical_state = ctx.physicalState,
        p_session_id = ctx.sessionId ?: "",
        p_session_timestamp = ctx.sessionStartTime?.toDouble() ?: 0.0,
        p_source_element = sourceElement ?: ctx.sourceElement,
        p_source_module = sourceModule ?: ctx.sourceModule,
        p_source_page = sourcePage ?: ctx.sourcePage,
        p_start_method = startMethod.takeIf { it != VideoStartMethod.Initial }?.key ?: source.key ?: "",
        e_adClicked = adClicked,
        e_adStarted = adProgress?.started == true,
        e_adCompleted = adProgress?.completed == true,
        e_adSeconds = adProgress?.total?.inWholeSeconds?.toDouble(),
        e_adWatchedSeconds = adProgress?.watched?.inWholeSeconds?.toDouble(),
        e_aspectRatio = video.aspectRatio,
        e_campaign = ctx.campaign,
        e_collectionId = video.collectionId,
        e_contentStarted = contentProgress.started,
        e_contentWatchedSeconds = contentProgress.watched.inWholeSeconds.toDouble(),
        e_content_timestamp = video.createdDate?.let { convertUtcToEpochSecond(it).toString() },
        e_entitlements = video.tags.entitlements.toString(),
        e_eva = ctx.evaStatus,
        e_experimentJoinList = ctx.experimentJoinList,
        e_iabContent = resolver.iabContent(video.tags.iab),
        e_launchSource = ctx.launchSource,
        e_partner = ctx.partner,
        e_pillPlayed = video.interests.categoryName.lowercase(Locale.ROOT),
        e_providerName = video.providerName,
        e_publish_timestamp = video.publishedDate?.let { convertUtcToEpochSecond(it).toString() },
        e_regime = ctx.regime,
        e_rewind = rewound,
        e_segmentViewed = contentProgress.segment.value,
        e_tagsGeo = video.tags.geo.toString(),
        e_tagsKeyword = video.tags.keyword.toString(),
        e_tagsStorm = video.tags.storm.toString(),
        e_videoExitReason = exitReason.value,
        e_videoLength = contentProgress.total.inWholeSeconds.toDouble(),
        e_videoPlayCount = ctx.videoPlayCount?.toDouble(),
        e_video_source = source.key?.takeIf { it.isNotEmpty() },
        e_watchTime = (adProgress?.watched ?: 0.toDuration(DurationUnit.SECONDS)).plus(contentProgress.watched).inWholeSeconds.toDouble(),
        e_weather_mode = ctx.weatherMode,
    )

    companion object {
        // Must match the eventName literal passed to AnalyticEvent.
        const val NAME = "video-played"

        // Lives in the companion because it runs as a superclass constructor argument, before
        // instance properties exist. Unlike toContract, a missing start method stays null here,
        // and "adsMetricsUnitAndZone" is "" without ad metrics. "title" and "teaserTitle" are
        // always "", and "liveStream" is always false.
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
