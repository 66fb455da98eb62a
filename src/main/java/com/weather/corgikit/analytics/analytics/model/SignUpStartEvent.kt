/*
 * Builds the signup-start analytics event, which carries the chosen form variant in two places: as
 * a plain attribute, and as a field of the generated SignupStart contract when converted with
 * toContract. The rest of the contract comes from the ContextSnapshot passed in by the caller.
 * When the snapshot lacks them, required text fields fall back to an empty string and required
 * numeric fields fall back to 0.0.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SignupStart

/**
 * The attribute map and toContract both read variant.key, so the plain attributes and the contract
 * carry the same form variant.
 */
class SignUpStartEvent(private val variant: SignUpFormVariant) :
    AnalyticEvent(name = NAME, attributes = mapOf("formVariant" to variant.key)) {
    companion object {
        const val NAME = "signup-start"
    }

    /**
     * Only dayOfWeek and sessionId default to an empty string, and only deviceTimeZone, hourOfDay
     * and sessionStartTime default to 0.0. Every other field is passed through as the snapshot
     * holds it.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        SignupStart(
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            evaStatus = ctx.evaStatus,
            formVariant = variant.key,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            sourceModule = ctx.sourceModule,
            sourcePage = ctx.sourcePage,
            campaign = ctx.campaign,
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            pageId = ctx.pageId,
            partner = ctx.partner,
            regime = ctx.regime,
            weatherMode = ctx.weatherMode,
        )
}
