/*
 * Reports that the daily tab was shown. It reuses TabViewedEvent for the event name and the
 * hasPageHeader flag, and turns both, together with snapshot fields, into a DailyTabViewed
 * contract.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.DailyTabViewed

public class DailyTabViewedEvent(hasPageHeader: Boolean) : TabViewedEvent(NAME, hasPageHeader) {

    public companion object {
        public const val NAME: String = "daily_tab_viewed"
    }


    /**
     * Only dayOfWeek, sessionId, hourOfDay and sessionStartTime get fallbacks, "" or 0.0. Unlike
     * in the other two events, deviceTimeZone stays null when the snapshot has none. All remaining
     * snapshot fields are copied unchanged.
     */
    public override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent = DailyTabViewed(
            dayOfWeek = ctx.dayOfWeek ?: "",
            hasPageHeader = hasPageHeader,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            campaign = ctx.campaign,
            deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            pageId = ctx.pageId,
            partner = ctx.partner,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            regime = ctx.regime,
            weatherMode = ctx.weatherMode,
            wlocCity = ctx.wlocCity,
            wlocCountry = ctx.wlocCountry,
            wlocDMA =ctx.wlocDma,
            wlocState = ctx.wlocState,
        )
}
