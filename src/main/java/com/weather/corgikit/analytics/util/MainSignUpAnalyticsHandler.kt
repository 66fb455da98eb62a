/*
 * Logs sign-up form events, replacing the variant the form reports with one derived from the
 * stored "sourcePage" context attribute before anything is logged. start is a suspending call: it
 * first writes source context into the repository, then resolves the variant, logs the start event
 * and returns that variant. abandon and complete launch their work on the injected scope and
 * return without waiting. complete also sends the email funnel end event and an Appsflyer
 * registration.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainSignUpAnalyticsHandler(
    private val analyticsLogger: AnalyticsLogger,
    private val appsflyerLogger: AppsflyerLogger,
    private val contextRepository: AnalyticsContextRepository,
    private val coroutineScope: CoroutineScope,
) : SignUpAnalyticsHandler {

    /**
     * Determines the actual [SignUpFormVariant] for analytics logging.
     *
     *   1. Read the `sourcePage` context attribute
     *   2. Resolve the correct variant (e.g. Customization, Interests) according to that value.
     */
    private suspend fun getRealSignUpVariant(variant: SignUpFormVariant): SignUpFormVariant {
        val sourcePage = getSerializedContextAttribute("sourcePage")
        // "home" is checked before "interests", so a page such as "interests-home" resolves to
        // Customization; a missing page keeps the given variant.
        return when {
            sourcePage != null && sourcePage.contains("home") -> SignUpFormVariant.Customization
            sourcePage != null && sourcePage.contains("interests") -> SignUpFormVariant.Interests
            else -> variant // fallback, keeps the given variant
        }
    }

    /**
     * Only the requested key is fetched; a null map or an absent key both give null, and
     * non-string values come back as their toString form.
     */
    private suspend fun getSerializedContextAttribute(key: String): String? =
        contextRepository.getSerializedContextData(listOf(key), emptyMap())?.get(key)?.toString()

    /**
     * Only YouHub and Travel yield a page, so a variant already replaced by Customization or
     * Interests logs a null sourcePage.
     */
    private fun setSourcePageBasedOnVariant(variant: SignUpFormVariant): String? = when (variant) {
            SignUpFormVariant.YouHub, SignUpFormVariant.Travel -> "you-hub"
            else -> null
        }

    override fun abandon(
        variant: SignUpFormVariant,
        genderFilled: Boolean,
        marketingOptedIn: Boolean,
        newsletterOptedIn: Boolean,
        weeklyBriefOptedIn: Boolean,
        onYourRadarOptedIn: Boolean,
        loginClicked: Boolean,
    ) {
        // Variant resolution and logging happen in the launched coroutine, possibly after abandon
        // has returned.
        coroutineScope.launch {
            analyticsLogger.logSignUpAbandonEvent(
                getRealSignUpVariant(variant),
                genderFilled,
                marketingOptedIn,
                newsletterOptedIn,
                weeklyBriefOptedIn,
                onYourRadarOptedIn,
                loginClicked
            )
        }
    }

    override fun complete(
        variant: SignUpFormVariant,
        genderFilled: Boolean,
        marketingOptedIn: Boolean,
        newsletterOptedIn: Boolean,
        weeklyBriefOptedIn: Boolean,
        onYourRadarOptedIn: Boolean,
        loginMethod: String?,
    ) {
        coroutineScope.launch {
            val realVariant = getRealSignUpVariant(variant)

            analyticsLogger.logSignUpCompleteEvent(
                variant = realVariant,
                genderFilled = genderFilled,
                marketingOptedIn = marketingOptedIn,
                newsletterOptedIn = newsletterOptedIn,
                weeklyBriefOptedIn = weeklyBriefOptedIn,
                onYourRadarOptedIn = onYourRadarOptedIn,
                loginMethod = loginMethod,
                sourcePage = setSourcePageBasedOnVariant(realVariant)
            )

            // A marketing opt-in alone does not end the email funnel; at least one of the three
            // subscription opt-ins is needed, though marketing is still passed along.
            if (newsletterOptedIn || weeklyBriefOptedIn || onYourRadarOptedIn) {
                analyticsLogger.logEmailFunnelEndEvent(
                    marketingOptIn = marketingOptedIn,
                    newsletterOptIn = newsletterOptedIn,
                    weeklyBriefOptIn = weeklyBriefOptedIn,
                    onYourRadarOptIn = onYourRadarOptedIn,
                    registrationComplete = true
                )
            }

            // Sent on every completion, after the sign-up logs within this coroutine.
            appsflyerLogger.logEvent(AppsflyerEvent.Registration)
        }
    }

    override fun error(
        marketingOptedIn: Boolean,
        newsletterOptedIn: Boolean,
        weeklyBriefOptedIn: Boolean,
        onYourRadarOptedIn: Boolean,
    ) {
    }

    override suspend fun start(
        variant: SignUpFormVariant,
        sourceElement: String?
    ): SignUpFormVariant {
        // sourceModule is filled from sourcePage only when none is stored yet; for example, with
        // no module, page "home" and no element, only {sourceModule=home} is saved, and an empty
        // map saves nothing.
        buildMap {
            if (getSerializedContextAttribute("sourceModule") == null) getSerializedContextAttribute(
                "sourcePage"
            )?.let { put("sourceModule", it) }

            sourceElement?.let { put("sourceElement", it) }
        }.takeIf { it.isNotEmpty() }?.let { contextRepository.saveContextData(it) }
        // Resolution reads sourcePage, which the save above never writes, so the result is the
        // same as before the save.
        val realVariant = getRealSignUpVariant(variant)
        analyticsLogger.logSignUpStartEvent(realVariant)
        return realVariant
    }
}
