/*
 * Describes a video-begin analytics event in two forms: a flat attribute map handed to the
 * AnalyticEvent base at construction, and, through toContract, a typed VideoBegin contract object
 * that merges the event's fields with ContextSnapshot values. Durations become whole seconds in
 * both forms.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoProgress
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.PlayMethod
import com.weather.corgikit.analytics.hightouchcontract.generated.VideoBegin
import kotlin.time.Duration

/**
 * Nullable arguments such as orientation or adProgress enter the attribute map as null values
 * rather than being left out; liveStream defaults to false, but videoProvider has no default and
 * must be passed.
 */
class VideoBeginEvent(
    private val playMethod: VideoPlayMethod,
    private val pageId: String?,
    private val contentId: String,
    private val orientation: String?,
    private val videoLength: Duration,
    private val adProgress: VideoProgress?,
    private val adClicked: Boolean?,
    private val adSkipped: Boolean?,
    private val liveStream: Boolean = false,
    private val videoProvider: String?
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "playMethod" to playMethod.key,
        "videoLength" to videoLength.inWholeSeconds,
        "contentId" to contentId,
        "orientation" to orientation,
        "adLength" to adProgress?.total?.inWholeSeconds,
        "adWatchedLength" to adProgress?.watched?.inWholeSeconds,
        "adClicked" to adClicked,
        "adSkipped" to adSkipped,
        "pageId" to pageId,
        "liveStream" to liveStream,
        "provider" to videoProvider
    )
) {
    /**
     * Returns null when the play method key matches no generated PlayMethod wire value; the return
     * inside the argument list exits before VideoBegin is built.
     */
    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent? {
        // Missing context values become an empty string or 0.0 where the contract needs a value
        // and stay null elsewhere. pageId prefers the event's own value. Lengths are truncated
        // first, so a 29.8 second ad gives adLength 29.0.
        return VideoBegin(
            adLength = adProgress?.total?.inWholeSeconds?.toDouble(),
            contentId = contentId,
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            liveStream = liveStream,
            orientation = orientation,
            pageId = pageId ?: ctx.pageId,
            physicalCountry = ctx.physicalCountry,
            playMethod = PlayMethod.entries
                .firstOrNull { it.wire == playMethod.key }
                ?: return null,
            provider = videoProvider,
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            sourceElement = ctx.sourceElement,
            sourceModule = ctx.sourceModule,
            sourcePage = ctx.sourcePage,
            videoLength = videoLength.inWholeSeconds.toDouble(),
            adClicked = adClicked,
            adSkipped = adSkipped,
            adWatchedLength = adProgress?.watched?.inWholeSeconds?.toDouble(),
            campaign = ctx.campaign,
            evaStatus = ctx.evaStatus,
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            partner = ctx.partner,
            physicalState = ctx.physicalState,
            regime = ctx.regime,
            weatherMode = ctx.weatherMode
        )
    }

    /**
     * NAME is also the name passed to the base class for every instance.
     */
    companion object {
        const val NAME = "video-begin"
    }
}
