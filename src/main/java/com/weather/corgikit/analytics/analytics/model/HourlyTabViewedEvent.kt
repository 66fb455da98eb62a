/*
 * Specializes TabViewedEvent for the hourly tab, passing its own NAME and the page-header flag up
 * to the base class. It maps the snapshot into a generated HourlyTabViewed contract. toContract
 * always returns a contract and never consults the resolver.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.HourlyTabViewed

/**
 * hasPageHeader here is a plain constructor parameter, not a property, so the hasPageHeader read
 * in toContract is the member inherited from TabViewedEvent.
 */
class HourlyTabViewedEvent(hasPageHeader: Boolean) : TabViewedEvent(NAME, hasPageHeader) {
    companion object {
        /**
         * Uses underscores, unlike the hyphenated NAME values of DataSubjectRequestEvent,
         * EmailFunnelEndEvent and EnrolledInExperimentEvent.
         */
        const val NAME = "hourly_tab_viewed"
    }

    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent? {
        // A missing dayOfWeek or sessionId becomes "". A missing hourOfDay or sessionStartTime
        // becomes 0.0. deviceTimeZone and the location fields stay null.
        return HourlyTabViewed(
          dayOfWeek = ctx.dayOfWeek ?: "",
          hasPageHeader = hasPageHeader,
          hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
          sessionId = ctx.sessionId ?: "",
          sessionStartTime = (ctx.sessionStartTime ?: 0).toDouble(),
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
          wlocDMA = ctx.wlocDma,
          wlocState = ctx.wlocState
        )
    }
}
