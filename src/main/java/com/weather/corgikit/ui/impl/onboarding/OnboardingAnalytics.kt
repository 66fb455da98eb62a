/*
 * Declares the analytics hooks an onboarding flow calls as the user views screens, interacts,
 * saves a location and moves through a purchase, with no recording logic of its own, so each
 * implementation decides how events are sent.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.context.AppState
import com.weather.purchases.api.Subscription

interface OnboardingAnalytics {
    fun pageViewed()

    fun screenViewed(screen: OnboardingScreen)

    /**
     * Optional details default to null, so callers pass only those that apply.
     */
    fun interaction(
        element: String,
        destination: OnboardingScreen? = null,
        userSelection: List<String>? = null,
        linkCta: String? = null,
    )

    fun locationSaved(location: AppState.Location)

    fun purchaseStarted()

    fun purchaseCompleted(subscription: Subscription)

    fun purchaseFinished()

    fun paywallShown(productId: String)

    fun placesPickerClosed()

    fun subscriptionHelpViewed()
}
