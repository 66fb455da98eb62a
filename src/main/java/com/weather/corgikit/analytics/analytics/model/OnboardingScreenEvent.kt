/*
 * Models an onboarding screen view. The attribute map stores the screen wrapper's value and the
 * screen number. toContract builds an OnboardingScreen contract from those two values plus
 * session, time and location fields from the ContextSnapshot. That contract is imported under an
 * alias because it shares its name with the wrapper type, and the resolver is not used.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.OnboardingScreen as OnboardingScreenContract

/**
 * screenViewed is reduced to its value in both the map and the contract. screenNumber is an Int in
 * the map and a Double in the contract, so 2 becomes 2.0.
 */
internal class OnboardingScreenEvent(
    private val screenViewed: OnboardingScreen,
    private val screenNumber: Int,
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "screenViewed" to screenViewed.value,
        "screenNumber" to screenNumber,
    )
) {
    /**
     * deviceTimeZone and sessionStartTime default to 0.0 and sessionId defaults to "" here. The
     * notification events leave deviceTimeZone null instead.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent = OnboardingScreenContract(
        dayOfWeek = ctx.dayOfWeek ?: "",
        deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        physicalState = ctx.physicalState,
        screenNumber = this.screenNumber.toDouble(),
        screenViewed = this.screenViewed.value,
        sessionId = ctx.sessionId ?: "",
        sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
        experimentJoinList = ctx.experimentJoinList,
        physicalCountry = ctx.physicalCountry,
        regime = ctx.regime,
    )

    /**
     * The attribute keys are written inline in the constructor call, so NAME is the only constant
     * kept here.
     */
    companion object {
        const val NAME = "onboarding-screen"
    }
}
