/*
 * Describes a video-ended analytics event both as the flat attribute map handed to the
 * AnalyticEvent base and, through toContract, as a typed VideoEnded contract object combining the
 * event's fields with ContextSnapshot values. Content progress supplies both the total and watched
 * video lengths, in whole seconds.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.VideoEndedExitReason
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoProgress
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.ExitReason
import com.weather.corgikit.analytics.hightouchcontract.generated.PlayMethod
import com.weather.corgikit.analytics.hightouchcontract.generated.VideoEnded

/**
 * As a data class, instances compare and copy by these constructor values. The attribute map
 * carries the ad's total length but not its watched length, which only the contract form includes,
 * and rewound is sent under the key rewind.
 */
data class VideoEndedEvent(
    val playMethod: VideoPlayMethod,
    val contentId: String,
    val orientation: String?,
    val adProgress: VideoProgress?,
    val contentProgress: VideoProgress,
    val exitReason: VideoEndedExitReason,
    val rewound: Boolean,
    val sessionId: String?,
    val liveStream: Boolean = false,
    val videoProvider: String?
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "playMethod" to playMethod.key,
        "videoLength" to contentProgress.total.inWholeSeconds,
        "videoWatchedLength" to contentProgress.watched.inWholeSeconds,
        "contentId" to contentId,
        "orientation" to orientation,
        "adLength" to adProgress?.total?.inWholeSeconds,
        "rewind" to rewound,
        "exitReason" to exitReason.value,
        "sessionId" to sessionId,
        "liveStream" to liveStream,
        "provider" to videoProvider,
    )
) {
    /**
     * Produces null when either the exit reason value or the play method key matches no generated
     * wire value; exitReason is checked first, so an unmatched exit reason returns before the play
     * method is looked up.
     */
    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent? {
        // sessionId tries the event's own value, then the snapshot's, then an empty string, while
        // pageId comes only from the snapshot. Other missing context values become an empty string
        // or 0.0 where required. With truncation, 125.6 of 300 seconds watched gives
        // videoWatchedLength 125.0 and videoLength 300.0.
        return VideoEnded(
            adLength = adProgress?.total?.inWholeSeconds?.toDouble(),
            contentId = contentId,
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            exitReason = ExitReason.entries
                .firstOrNull { it.wire == exitReason.value }
                ?: return null,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            liveStream = liveStream,
            orientation = orientation,
            pageId = ctx.pageId,
            physicalCountry = ctx.physicalCountry,
            playMethod = PlayMethod.entries
                .firstOrNull { it.wire == playMethod.key }
                ?: return null,
            provider = videoProvider,
            rewind = rewound,
            sessionId = sessionId ?: ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            sourceElement = ctx.sourceElement,
            sourceModule = ctx.sourceModule,
            sourcePage = ctx.sourcePage,
            videoLength = contentProgress.total.inWholeSeconds.toDouble(),
            videoWatchedLength = contentProgress.watched.inWholeSeconds.toDouble(),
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
     * Wire name shared by every video-ended event and passed to the base class.
     */
    companion object {
        const val NAME = "video-ended"
    }
}
