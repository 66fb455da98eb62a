/*
 * Models an interaction on an onboarding screen. The attribute map holds only the details of the
 * interaction. toContract takes screenViewed and screenNumber from the constructor when they are
 * given and otherwise from the ContextSnapshot, so callers may leave them out. toString adds the
 * constructor's screenViewed to the printed attributes.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.OnboardingScreenInteraction

/**
 * screenViewed and screenNumber default to null and never enter the attribute map. userSelection
 * is stored as the list's text form, so listOf("a", "b") becomes "[a, b]".
 */
internal class OnboardingScreenInteractionEvent(
    private val interactionElement: String,
    private val linkCta: String?,
    private val destination: OnboardingScreen?,
    private val userSelection: List<String>?,
    private val screenViewed: String? = null,
    private val screenNumber: Int? = null,
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "interactionElement" to interactionElement,
        "linkCTA" to linkCta,
        "destination" to destination?.value,
        "userSelection" to userSelection?.toString()
    )
) {
    /**
     * Each screen field falls back on its own. If only screenNumber 3 is passed and the snapshot's
     * screenViewed is "intro", the contract gets 3.0 and "intro". If neither source has a number,
     * screenNumber stays null.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent = OnboardingScreenInteraction(
        dayOfWeek = ctx.dayOfWeek ?: "",
        destination = this.destination?.value,
        deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        interactionElement = this.interactionElement,
        physicalState = ctx.physicalState,
        screenNumber = (screenNumber ?: ctx.screenNumber)?.toDouble(),
        screenViewed = this.screenViewed ?: ctx.screenViewed,
        sessionId = ctx.sessionId ?: "",
        sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
        experimentJoinList = ctx.experimentJoinList,
        linkCTA = this.linkCta,
        physicalCountry = ctx.physicalCountry,
        regime = ctx.regime,
        userSelection = this.userSelection?.toString(),
    )

    override fun toString(): String {
        // Only the constructor's screenViewed is added, even when it is null, and the snapshot is
        // not consulted. Adding the pair creates a new map, so attributes itself is unchanged.
        val extendedMap = attributes + (SCREEN_VIEWED to this@OnboardingScreenInteractionEvent.screenViewed)

        return "AnalyticEvent($name, $extendedMap)"
    }

    companion object {
        const val NAME = "onboarding-screen-interaction"
        private const val ATTR_DESTINATION = "destination"
        private const val ATTR_LINK_CTA = "linkCTA"
        private const val ATTR_USER_SELECTION = "userSelection"
        /**
         * This is the key toString uses for the extra screenViewed entry.
         */
        private const val SCREEN_VIEWED = "screenViewed"
    }
}
