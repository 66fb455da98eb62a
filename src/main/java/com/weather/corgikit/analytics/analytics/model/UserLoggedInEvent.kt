/*
 * Records a login, tagged with how the user signed in and with a registration status that is
 * always "existing". The method is regular by default, or another string such as the google
 * constant. Both values go into the attribute map at construction and into the generated
 * UserLoggedin contract built by toContract. The contract's remaining fields come from the
 * ContextSnapshot.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.UserLoggedin

/**
 * loginMethod is a free String, so any value is accepted without checks. The LOGIN_METHOD
 * constants are the only values named here.
 */
class UserLoggedInEvent(private val loginMethod: String = LOGIN_METHOD_REGULAR) :
    AnalyticEvent(
        name = NAME,
        attributes =
            mapOf(
                "loginMethod" to loginMethod,
                "registrationStatus" to REGISTRATION_STATUS_EXISTING,
            ),
    ) {

    companion object {
        const val NAME = "user-loggedin"

        const val LOGIN_METHOD_REGULAR = "regular"
        const val LOGIN_METHOD_GOOGLE = "google"

        // A login always reports an existing registration.
        const val REGISTRATION_STATUS_NEW = "new"
        const val REGISTRATION_STATUS_EXISTING = "existing"
    }

    /**
     * The defaults match SignUpStartEvent: an empty string for dayOfWeek and sessionId, and 0.0
     * for deviceTimeZone, hourOfDay and sessionStartTime. The other snapshot fields pass through
     * unchanged.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        UserLoggedin(
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            evaStatus = ctx.evaStatus,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            loginMethod = loginMethod,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            sourceModule = ctx.sourceModule,
            sourcePage = ctx.sourcePage,
            campaign = ctx.campaign,
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            partner = ctx.partner,
            regime = ctx.regime,
            registrationStatus = REGISTRATION_STATUS_EXISTING,
            weatherMode = ctx.weatherMode,
        )
}
