/*
 * Describes a video-attempted analytics event keyed by content id and play method. The constructor
 * fills the base attribute map with the play method key, length in whole seconds, orientation,
 * provider and source fields. toContract maps these onto a typed VideoAttempted and falls back to
 * the ContextSnapshot for a missing page id, page, module or element.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.PlayMethod
import com.weather.corgikit.analytics.hightouchcontract.generated.VideoAttempted
import kotlin.time.Duration

class VideoAttemptedEvent(
    private val playMethod: VideoPlayMethod,
    private val pageId: String?,
    private val sourcePage: String?,
    private val sourceModule: String?,
    private val sourceElement: String?,
    val contentId: String,
    private val orientation: String?,
    private val videoLength: Duration,
    private val liveStream: Boolean = false,
    private val videoProvider: String?
    ) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "playMethod" to playMethod.key,
        "videoLength" to videoLength.inWholeSeconds,
        "contentId" to contentId,
        "orientation" to orientation,
        "liveStream" to liveStream,
        "pageId" to pageId,
        "sourcePage" to sourcePage,
        "sourceModule" to sourceModule,
        "sourceElement" to sourceElement,
        "provider" to videoProvider
    )
){
    /**
     * Returns null, so no contract event is produced, when no generated PlayMethod has a wire
     * value equal to the play method key. The labelled return leaves toContract from inside the
     * argument list before any VideoAttempted is built. launchSource and physicalState come only
     * from the snapshot, because the constructor takes neither.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? {
        return VideoAttempted(
        contentId = contentId,
        dayOfWeek = ctx.dayOfWeek.orEmpty(),
        deviceTimeZone = (ctx.deviceTimeZone ?: 0).toDouble(),
        hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
        liveStream = liveStream,
        physicalCountry = ctx.physicalCountry,
        playMethod = PlayMethod.entries.firstOrNull { it.wire == playMethod.key } ?: return@toContract null,
        provider = videoProvider,
        sessionId = ctx.sessionId.orEmpty(),
        sessionStartTime = (ctx.sessionStartTime ?: 0).toDouble(),
        sourceElement = sourceElement ?: ctx.sourceElement,
        sourceModule = sourceModule ?: ctx.sourceModule,
        sourcePage = sourcePage ?: ctx.sourcePage,
        videoLength = videoLength.inWholeSeconds.toDouble(),
        campaign = ctx.campaign,
        evaStatus = ctx.evaStatus,
        experimentJoinList = ctx.experimentJoinList,
        launchSource = ctx.launchSource,
        orientation = orientation,
        pageId = pageId ?: ctx.pageId,
        partner = ctx.partner,
        physicalState = ctx.physicalState,
        regime = ctx.regime,
        weatherMode = ctx.weatherMode
    )
    }

    companion object {
        const val NAME = "video-attempted"
    }

}
