/*
 * Builds the analytics record for a user logout in two shapes. At construction it hands the
 * AnalyticEvent base a one-entry attribute map holding the logout reason's value. On demand,
 * toContract builds a typed UserLoggedout contract that carries the same value plus fields copied
 * from a ContextSnapshot.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.UserLoggedout
import com.weather.upsx.model.LogoutReason

class UserLoggedOutEvent(
    private val logoutMethod: LogoutReason,
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        ATTR_LOGOUT_METHOD to logoutMethod.value
    )
) {

    /**
     * Missing day of week and session id become empty strings, and missing time zone, hour and
     * session start become 0 before conversion to Double, so those contract fields are always
     * filled. The resolver is unused here, and the result is never null.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? = UserLoggedout(
        dayOfWeek = ctx.dayOfWeek.orEmpty(),
        deviceTimeZone = (ctx.deviceTimeZone ?: 0).toDouble(),
        evaStatus = ctx.evaStatus,
        hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
        logoutMethod = logoutMethod.value,
        physicalCountry = ctx.physicalCountry,
        physicalState = ctx.physicalState,
        sessionId = ctx.sessionId.orEmpty(),
        sessionStartTime = (ctx.sessionStartTime ?: 0L).toDouble(),
        sourceModule = ctx.sourceModule,
        sourcePage = ctx.sourcePage,
        campaign = ctx.campaign,
        experimentJoinList = ctx.experimentJoinList,
        launchSource = ctx.launchSource,
        partner = ctx.partner,
        regime = ctx.regime,
        weatherMode = ctx.weatherMode,
    )

    companion object {
        const val NAME = "user-loggedout"
        const val ATTR_LOGOUT_METHOD = "logoutMethod"
    }
}
