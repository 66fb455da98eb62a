/*
 * Records the end of an email sign-up funnel with four opt-in flags, a completion flag and an
 * email type. The same values go into the plain attribute map passed to AnalyticEvent and, via
 * toContract, into a generated EmailFunnelEnd contract. That contract also takes page, session,
 * location and source fields from a ContextSnapshot, and toContract never returns null.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.EmailFunnelEnd

/**
 * emailType defaults to registered, so callers that omit it report "registered".
 */
class EmailFunnelEndEvent(
    private val marketingOptIn: Boolean,
    private val newsletterOptIn: Boolean,
    private val weeklyBriefOptIn: Boolean,
    private val onYourRadarOptIn: Boolean,
    private val registrationComplete: Boolean,
    private val emailType: EmailType = EmailType.EMAIL_TYPE_REGISTERED
) : AnalyticEvent(
    NAME,
    mapOf(
    "marketingOptIn" to marketingOptIn,
    "newsletterOptIn" to newsletterOptIn,
    "weeklyBriefOptIn" to weeklyBriefOptIn,
    "onYourRadarOptIn" to onYourRadarOptIn,
    "registrationComplete" to registrationComplete,
    "emailType" to emailType.value
    )
) {
    companion object {
        const val NAME = "email-funnel-end"
    }

    enum class EmailType(val value: String) {
        EMAIL_TYPE_REGISTERED("registered"),
        EMAIL_TYPE_ANONYMOUS("anonymous"),
    }

    /**
     * Here a missing sessionStartTime stays null, while a missing dayOfWeek or sessionId becomes
     * "" and a missing hourOfDay becomes 0.0.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent? {
        // The bare null is bound by position to whatever EmailFunnelEnd parameter sits in that
        // slot, so the named arguments before it must stay in the constructor's declared order.
        return EmailFunnelEnd(
          dayOfWeek = ctx.dayOfWeek ?: "",
          emailType = this.emailType.value,
          hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
          marketingOptIn = this.marketingOptIn,
          newsletterOptIn = this.newsletterOptIn,
          pageId = ctx.pageId,
          partner = ctx.partner,
          physicalCountry = ctx.physicalCountry,
          physicalState = ctx.physicalState,
          sessionId = ctx.sessionId ?: "",
          wlocCity = ctx.wlocCity,
          wlocCountry = ctx.wlocCountry,
          wlocState = ctx.wlocState,
          campaign = ctx.campaign,
          experimentJoinList = ctx.experimentJoinList,
          launchSource = ctx.launchSource,
          null,
          onYourRadarOptIn = this.onYourRadarOptIn,
          regime = ctx.regime,
          registrationComplete = this.registrationComplete,
          sessionStartTime = ctx.sessionStartTime?.toDouble(),
          sourceElement = ctx.sourceElement,
          sourceModule = ctx.sourceModule,
          sourcePage = ctx.sourcePage,
          weeklyBriefOptIn = this.weeklyBriefOptIn,
          wlocDMA = ctx.wlocDma
        )
    }
}
