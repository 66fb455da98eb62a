/*
 * Contract for reporting a sign-up form's lifecycle to analytics: starting it, errors, completion
 * and abandonment, each carrying which opt-in choices were made.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant

interface SignUpAnalyticsHandler {
    /**
     * Only start suspends and returns a possibly null variant.
     */
    suspend fun start(
        variant: SignUpFormVariant,
        sourceElement: String? = null,
    ): SignUpFormVariant?
    fun error(
        marketingOptedIn: Boolean,
        newsletterOptedIn: Boolean,
        weeklyBriefOptedIn: Boolean,
        onYourRadarOptedIn: Boolean,
    )
    fun complete(
        variant: SignUpFormVariant,
        genderFilled: Boolean,
        marketingOptedIn: Boolean,
        newsletterOptedIn: Boolean,
        weeklyBriefOptedIn: Boolean,
        onYourRadarOptedIn: Boolean,
        loginMethod: String?,
    )
    /**
     * Unlike complete, abandon reports whether login was clicked instead of a login method.
     */
    fun abandon(
        variant: SignUpFormVariant,
        genderFilled: Boolean,
        marketingOptedIn: Boolean,
        newsletterOptedIn: Boolean,
        weeklyBriefOptedIn: Boolean,
        onYourRadarOptedIn: Boolean,
        loginClicked: Boolean,
    )
}
