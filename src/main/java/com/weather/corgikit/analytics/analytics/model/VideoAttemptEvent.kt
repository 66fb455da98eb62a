/*
 * Builds the analytics event for a video play attempt from a Video and the page, module and
 * element that started it. The constructor flattens video metadata, tags and source details into
 * the base attribute map. toContract later builds a typed VideoAttempt, taking any null source
 * fields from the ContextSnapshot and resolving the IAB tag through the ContractResolver.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoSource
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.VideoAttempt
import com.weather.corgikit.convertUtcToEpochSecond
import com.weather.corgikit.sdui.viewdata.Video
import kotlin.time.Duration

/**
 * In both outputs the start method is the chosen method's key unless that method is Initial, in
 * which case the VideoSource key stands in. For example, Initial with a page and module set yields
 * the source key, while any other method yields its own key. Video length is sent in whole
 * seconds, so a 90.7-second Duration becomes 90. The ads metrics entry is an AdSlot wrapping the
 * ad zone, or an empty string when the video has no ads metrics.
 */
class VideoAttemptEvent(
    private val pageId: String?,
    private val sourcePage: String?,
    private val sourceModule: String?,
    private val sourceElement: String?,
    private val video: Video,
    private val startMethod: VideoStartMethod,
    private val videoLength: Duration,
    private val launchSource: String?
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "contentId" to video.id,
        "createdDate" to video.createdDate,
        "publishDate" to video.publishedDate,
        "videoLength" to videoLength.inWholeSeconds,
        "providerName" to video.providerName,
        "title" to "",
        "teaserTitle" to "",
        "tagsGeo" to video.tags.geo.toString(),
        "tagsKeyword" to video.tags.keyword.toString(),
        "tagsStorm" to video.tags.storm.toString(),
        "entitlements" to video.tags.entitlements.toString(),
        "iabContent" to video.tags.iab,
        "collection" to video.collectionId,
        "pillPlayed" to video.interests.categoryName.lowercase(),
        "aspectRatio" to video.aspectRatio,
        "adsMetricsUnitAndZone" to (video.adsMetrics?.let { AdSlot(it.adZone) } ?: ""),
        "videoSource" to VideoSource(sourcePage, sourceModule, sourceElement, launchSource).key,
        "videoStartMethod" to ((if (startMethod == VideoStartMethod.Initial) null else startMethod)?.key
            ?: VideoSource(sourcePage, sourceModule, sourceElement, launchSource).key),
        "liveStream" to false,
        "pageId" to pageId,
        "sourcePage" to sourcePage,
        "sourceModule" to sourceModule,
        "sourceElement" to sourceElement,
    ),
) {
    // Holds the same source key that the attribute map computes inline. toContract reads it both
    // for videoSource and for the Initial start-method fallback.
    private val source = VideoSource(sourcePage, sourceModule, sourceElement, launchSource)

    // Explicit page id, page, module, element and launch source take priority over the snapshot's
    // values. Created and published dates are converted with convertUtcToEpochSecond and sent as
    // strings, and they stay null when absent. A null or empty source key is sent as null for
    // videoSource, while the start-method fallback turns a null key into an empty string.
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? = VideoAttempt(
        dayOfWeek = ctx.dayOfWeek.orEmpty(),
        deviceTimeZone = (ctx.deviceTimeZone ?: 0).toDouble(),
        hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
        pageId = pageId ?: ctx.pageId,
        physicalCountry = ctx.physicalCountry,
        sessionId = ctx.sessionId.orEmpty(),
        sessionStartTime = (ctx.sessionStartTime ?: 0).toDouble(),
        sourceElement = sourceElement ?: ctx.sourceElement,
        sourceModule = sourceModule ?: ctx.sourceModule,
        sourcePage = sourcePage ?: ctx.sourcePage,
        videoStartMethod = (if (startMethod == VideoStartMethod.Initial) null else startMethod)?.key
            ?: source.key.orEmpty(),
        adsMetricsUnitAndZone = video.adsMetrics?.adZone,
        aspectRatio = video.aspectRatio,
        campaign = ctx.campaign,
        collection = video.collectionId,
        contentId = video.id,
        createdDate = video.createdDate?.convertUtcToEpochSecond()?.toString(),
        entitlements = video.tags.entitlements.toString(),
        evaStatus = ctx.evaStatus,
        experimentJoinList = ctx.experimentJoinList,
        iabContent = resolver.iabContent(video.tags.iab),
        launchSource = launchSource ?: ctx.launchSource,
        partner = ctx.partner,
        pillPlayed = video.interests.categoryName.lowercase(),
        providerName = video.providerName,
        publishDate = video.publishedDate?.convertUtcToEpochSecond()?.toString(),
        regime = ctx.regime,
        tagsGeo = video.tags.geo.toString(),
        tagsKeyword = video.tags.keyword.toString(),
        tagsStorm = video.tags.storm.toString(),
        videoLength = videoLength.inWholeSeconds.toDouble(),
        videoSource = source.key?.takeIf { it.isNotEmpty() },
        weatherMode = ctx.weatherMode
    )

    companion object {
        const val NAME = "video-attempt"
    }
}
