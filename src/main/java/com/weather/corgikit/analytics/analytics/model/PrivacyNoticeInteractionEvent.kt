/*
 * Tracks a user interacting with a privacy notice, such as clicking a link or dismissing it. The
 * constructor strings become an attribute map right away. Later, toContract maps them onto the
 * generated enums by their wire value and fills the context fields from the snapshot.
 * Auto-dismissals are returned wrapped in a separate contract type rather than as the bare
 * interaction.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.DismissMethod
import com.weather.corgikit.analytics.hightouchcontract.generated.InteractionElement
import com.weather.corgikit.analytics.hightouchcontract.generated.InteractionType
import com.weather.corgikit.analytics.hightouchcontract.generated.LinkTarget
import com.weather.corgikit.analytics.hightouchcontract.generated.NoticeType
import com.weather.corgikit.analytics.hightouchcontract.generated.PrivacyNoticeInteraction

class PrivacyNoticeInteractionEvent(
    private val noticeVersionId: String,
    private val noticeType: String,
    private val interactionType: String,
    private val locale: String,
    private val dismissMethod: String? = null,
    private val linkTarget: String? = null,
    private val interactionElement: String? = null,
) : AnalyticEvent(
        name = NAME,
        attributes =
            buildMap {
                put("noticeVersionId", noticeVersionId)
                put("noticeType", noticeType)
                put("interactionType", interactionType)
                put("locale", locale)
                /**
                 * Optional fields are left out of the map entirely when null, so consumers see
                 * only the keys that apply. For example, a dismissal with no link has no
                 * linkTarget key at all.
                 */
                dismissMethod?.let { put("dismissMethod", it) }
                linkTarget?.let { put("linkTarget", it) }
                interactionElement?.let { put("interactionElement", it) }
            },
    ) {
    companion object {
        const val NAME = "privacy-notice-interaction"
    }

    // Returns null when interactionType or noticeType has no generated enum entry with a matching
    // wire string. The early return inside the constructor call skips building the object
    // entirely. The three optional enums instead fall back to null when unmatched, including when
    // their input is null. Only regime and sessionId get empty-string defaults; the other context
    // fields pass through as null when absent.
    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent? {
        val interaction = PrivacyNoticeInteraction(
            interactionType = InteractionType.entries.firstOrNull { it.wire == interactionType } ?: return null,
            locale = locale,
            noticeType = NoticeType.entries.firstOrNull { it.wire == noticeType } ?: return null,
            noticeVersionId = noticeVersionId,
            regime = ctx.regime ?: "",
            sessionId = ctx.sessionId ?: "",
            campaign = ctx.campaign,
            dayOfWeek = ctx.dayOfWeek,
            deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
            dismissMethod = DismissMethod.entries.firstOrNull { it.wire == dismissMethod },
            evaStatus = ctx.evaStatus,
            experimentJoinList = ctx.experimentJoinList,
            hourOfDay = ctx.hourOfDay?.toDouble(),
            interactionElement = InteractionElement.entries.firstOrNull { it.wire == interactionElement },
            launchSource = ctx.launchSource,
            linkTarget = LinkTarget.entries.firstOrNull { it.wire == linkTarget },
            pageId = ctx.pageId,
            partner = ctx.partner,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionStartTime = ctx.sessionStartTime?.toDouble(),
            weatherMode = ctx.weatherMode,
            wlocCity = ctx.wlocCity,
            wlocCountry = ctx.wlocCountry,
            wlocDMA = ctx.wlocDma,
            wlocState = ctx.wlocState,
        )

        // Auto-dismissed notices are wrapped in AutoDismissedContract
        if (dismissMethod == PrivacyNoticeDismissMethod.AUTO_DISMISS) {
            // The check uses the raw dismissMethod string, so wrapping still happens even if
            // DismissMethod had no matching entry and the contract's dismissMethod field is null.
            return AutoDismissedContract(interaction)
        }

        return interaction
    }
}
