/*
 * Builds a data-subject-request analytic event for one RequestType. The type's wire string goes
 * into the plain attribute map given to AnalyticEvent and, through toContract, into a generated
 * DataSubjectRequest contract filled from a ContextSnapshot. toContract maps the local enum onto
 * the generated one by comparing wire strings, so the two enums must share their strings for a
 * contract to exist.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.DataSubjectRequest

class DataSubjectRequestEvent(private val requestType: RequestType) : AnalyticEvent(
    NAME,
    mapOf("requestType" to requestType.value)
) {
    companion object {
        const val NAME = "data-subject-request"
        /**
         * Holds the same key string that the constructor writes literally into the attribute map.
         */
        const val ATTR_REQUEST_TYPE = "requestType"
    }

    /**
     * value is the wire string: DELETE yields "delete", which becomes the requestType attribute
     * and must equal some generated RequestType wire to match.
     */
    enum class RequestType(val value: String) {
        DELETE("delete"),
        PORTABILITY("portability"),
    }

    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent? {
        // Required fields fall back to defaults, so a null hourOfDay becomes 0.0 and 9 becomes
        // 9.0. Optional numeric fields are converted only when present and otherwise stay null.
        return DataSubjectRequest(
          dayOfWeek = ctx.dayOfWeek ?: "",
          hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
          physicalState = ctx.physicalState,
          // No contract event when the request type has no matching wire value.
          requestType = com.weather.corgikit.analytics.hightouchcontract.generated.RequestType.entries.firstOrNull { it.wire == this.requestType.value }
              ?: return null,
          sessionId = ctx.sessionId ?: "",
          sessionStartTime = (ctx.sessionStartTime ?: 0).toDouble(),
          campaign = ctx.campaign,
          deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
          experimentJoinList = ctx.experimentJoinList,
          launchSource = ctx.launchSource,
          localSevere = ctx.localSevere,
          observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
          observedTemperature = ctx.observedTemperature?.toDouble(),
          partner = ctx.partner,
          physicalCountry = ctx.physicalCountry,
          physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
          regime = ctx.regime,
          todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
          todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
          wlocCity = ctx.wlocCity,
          wlocCountry = ctx.wlocCountry,
          wlocDMA = ctx.wlocDma,
          wlocState = ctx.wlocState
        )
    }
}
