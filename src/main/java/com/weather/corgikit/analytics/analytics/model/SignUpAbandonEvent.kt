/*
 * Builds the analytics event for a sign-up form left unfinished. It records the form variant's
 * key, whether gender was filled, each opt-in flag, and whether login was clicked. The constructor
 * places these flags in the attribute map. toContract copies them into a SignupAbandon contract
 * alongside context values. Unlike the session events, the session id and start time come from the
 * ContextSnapshot.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SignupAbandon

/** Event fired when a user abandons the sign-up form. */
class SignUpAbandonEvent(
    private val variant: SignUpFormVariant,
    private val genderFilled: Boolean,
    private val marketingOptedIn: Boolean,
    private val newsletterOptedIn: Boolean,
    private val weeklyBriefOptedIn: Boolean,
    private val onYourRadarOptedIn: Boolean,
    private val clickedLogin: Boolean,
) : AnalyticEvent(
        NAME,
        mapOf(
            "formVariant" to variant.key,
            "genderFilled" to genderFilled,
            "marketingOptedIn" to marketingOptedIn,
            "newsletterOptedIn" to newsletterOptedIn,
            "weeklyBriefOptedIn" to weeklyBriefOptedIn,
            "onYourRadarOptedIn" to onYourRadarOptedIn,
            "clickedLogin" to clickedLogin,
        ),
    ) {
    /**
     * The resolver is not read. variant.key feeds both the map and the contract, so both carry the
     * same variant string. sessionId and sessionStartTime default to "" and 0.0 when ctx lacks
     * them. launchSource is passed through as nullable, unlike the session events, which default
     * it to "".
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        SignupAbandon(
            clickedLogin = clickedLogin,
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            evaStatus = ctx.evaStatus,
            formVariant = variant.key,
            genderFilled = genderFilled,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            marketingOptedIn = marketingOptedIn,
            newsletterOptedIn = newsletterOptedIn,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            sourceModule = ctx.sourceModule,
            sourcePage = ctx.sourcePage,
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
        const val NAME = "signup-abandon"
    }
}
