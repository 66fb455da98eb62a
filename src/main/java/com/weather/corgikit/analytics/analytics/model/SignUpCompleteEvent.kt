/*
 * Builds the analytics event for a finished sign-up. It carries the form variant, gender and
 * opt-in flags, login method, and the page the sign-up came from. Both the attribute map and the
 * SignupComplete contract substitute "regular" when loginMethod is null. Both also always send
 * registrationStatus "new". toContract fills session and time fields from the ContextSnapshot,
 * defaulting required ones to "" or 0.0.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SignupComplete

/** Event fired when a user successfully completes sign-up. */
class SignUpCompleteEvent(
    private val variant: SignUpFormVariant,
    private val genderFilled: Boolean,
    private val marketingOptedIn: Boolean,
    private val newsletterOptedIn: Boolean,
    private val weeklyBriefOptedIn: Boolean,
    private val onYourRadarOptedIn: Boolean,
    private val loginMethod: String?,
    private val sourcePage: String?,
) : AnalyticEvent(
        NAME,
        mapOf(
            "formVariant" to variant.key,
            "genderFilled" to genderFilled,
            "marketingOptedIn" to marketingOptedIn,
            "newsletterOptedIn" to newsletterOptedIn,
            "weeklyBriefOptedIn" to weeklyBriefOptedIn,
            "onYourRadarOptedIn" to onYourRadarOptedIn,
            "loginMethod" to (loginMethod ?: "regular"),
            "registrationStatus" to "new",
            "sourcePage" to sourcePage,
        ),
    ) {
    /**
     * sourcePage prefers the constructor value and falls back to ctx.sourcePage. The attribute
     * map, however, holds the raw constructor value. For example, with sourcePage null and
     * ctx.sourcePage "home", the map has null but the contract sends "home". The resolver is not
     * read.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        SignupComplete(
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            evaStatus = ctx.evaStatus,
            formVariant = variant.key,
            genderFilled = genderFilled,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            loginMethod = loginMethod ?: "regular",
            marketingOptedIn = marketingOptedIn,
            newsletterOptedIn = newsletterOptedIn,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            registrationStatus = "new",
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            sourceModule = ctx.sourceModule,
            sourcePage = sourcePage ?: ctx.sourcePage,
            // ContextSnapshot mappings
            campaign = ctx.campaign,
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            onYourRadarOptedIn = onYourRadarOptedIn,
            pageId = ctx.pageId,
            partner = ctx.partner,
            regime = ctx.regime,
            weatherMode = ctx.weatherMode,
            weeklyBriefOptedIn = weeklyBriefOptedIn,
        )

    companion object {
        // Event name given to AnalyticEvent by the constructor and exposed for callers that match
        // on it.
        const val NAME = "signup-complete"
    }
}
