/*
 * Tracks a privacy notice being shown, with its version id, type and locale as attributes.
 * toContract turns these into a PrivacyNoticeViewed contract, adding fields from the context
 * snapshot.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.NoticeType
import com.weather.corgikit.analytics.hightouchcontract.generated.PrivacyNoticeViewed

class PrivacyNoticeViewedEvent(
    private val noticeVersionId: String,
    private val noticeType: String,
    private val locale: String,
) : AnalyticEvent(
        name = NAME,
        attributes = mapOf("noticeVersionId" to noticeVersionId, "noticeType" to noticeType, "locale" to locale),
    ) {
    companion object {
        const val NAME = "privacy-notice-viewed"
    }

    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent? {
        return PrivacyNoticeViewed(
            locale = locale,
            noticeType = NoticeType.entries.firstOrNull { it.wire == noticeType } ?: return null,
            noticeVersionId = noticeVersionId,
            regime = ctx.regime ?: "",
            sessionId = ctx.sessionId ?: "",
            campaign = ctx.campaign,
            dayOfWeek = ctx.dayOfWeek,
            deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
            evaStatus = ctx.evaStatus,
            experimentJoinList = ctx.experimentJoinList,
            hourOfDay = ctx.hourOfDay?.toDouble(),
            launchSource = ctx.launchSource,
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
    }
}
