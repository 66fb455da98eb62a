/*
 * Translates onboarding events into analytics calls on three collaborators, holding no state of
 * its own. Page views go to the analytics logger under fixed page names, screen views and
 * interactions go to the onboarding logger, and the purchase steps go to the purchase handler.
 * Every interaction is reported against the welcome page, whatever screen raised it, and its
 * destination, selections and link are passed through unchanged.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.analytics.util.logNativePageViewedEvent
import com.weather.corgikit.context.AppState
import com.weather.purchases.api.Subscription

internal class MainOnboardingAnalytics(
    private val onboardingLogger: AnalyticsOnboardingLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val purchaseAnalyticsHandler: PurchaseAnalyticsHandler,
) : OnboardingAnalytics {

    override fun pageViewed() {
        analyticsLogger.logNativePageViewedEvent(WELCOME)
    }

    override fun screenViewed(screen: OnboardingScreen) {
        onboardingLogger.trackScreenViewed(screen)
    }

    override fun interaction(
        element: String,
        destination: OnboardingScreen?,
        userSelection: List<String>?,
        linkCta: String?,
    ) {
        onboardingLogger.trackNativeInteraction(WELCOME, element, destination, userSelection, linkCta)
    }

    override fun locationSaved(location: AppState.Location) {
        // A current location is reported as saved from GPS and any other location as saved from
        // search, with the location's own type passed alongside.
        val source = if (location.isCurrent) LocationSavedEvent.SavedLocationSource.Gps else LocationSavedEvent.SavedLocationSource.Search
        onboardingLogger.trackLocationSaved(location, source, location.type)
    }

    override fun placesPickerClosed() {
        analyticsLogger.restorePreviousPage(PLACES)
    }

    override fun purchaseStarted() {
        // Both arguments are fixed, so every purchase started here carries the same two onboarding
        // labels.
        purchaseAnalyticsHandler.started("onboarding", "onboarding-notifications")
    }

    override fun purchaseCompleted(subscription: Subscription) {
        purchaseAnalyticsHandler.purchased(subscription)
    }

    override fun purchaseFinished() {
        purchaseAnalyticsHandler.finished()
    }

    override fun paywallShown(productId: String) {
        analyticsLogger.setContextValue(SOURCE_UPSELL_PLACEMENT, "onboarding")
        // The upsell placement context is set on every call, but an empty product id skips
        // initialising the handler, so it is never given a list holding an empty id.
        if (productId.isNotEmpty()) purchaseAnalyticsHandler.init(listOf(productId))
    }

    override fun subscriptionHelpViewed() {
        analyticsLogger.logNativePageViewedEvent(HAVE_SUBSCRIPTION_PLAN)
    }

    private companion object {
        const val WELCOME = "welcome"
        const val PLACES = "places"
        const val HAVE_SUBSCRIPTION_PLAN = "have-subscription-plan"
        const val SOURCE_UPSELL_PLACEMENT = "sourceUpsellPlacement"
    }
}
