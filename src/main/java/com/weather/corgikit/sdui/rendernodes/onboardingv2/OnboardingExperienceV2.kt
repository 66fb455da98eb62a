/*
 * Renders the second onboarding flow with fixed content. It builds a three-page carousel and
 * passes it to OnboardingV2Module together with constant strings for the welcome, location,
 * notification and final loading screens. Nothing is read from a server or from state. The only
 * dependency is the logger, which defaults to Koin injection and is passed straight through.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject

/**
 * The carousel list is built again on every recomposition because it is not wrapped in remember.
 * Its ids and texts are fixed, and the pages appear in the order listed.
 */
@Composable
fun OnboardingExperienceV2(
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
) {
    // Pages of the welcome carousel
    val carouselItems = persistentListOf(
        OnboardingV2CarouselItem(
            id = "onboarding_customize_conditions",
            title = "Onboarding:customizeYourConditions",
            subtitle = "Onboarding:setAndSaveTheApp"
        ),
        OnboardingV2CarouselItem(
            id = "onboarding_content_tailored",
            title = "Get Personalized Alerts",
            subtitle = "Stay informed with notifications tailored to your preferences."
        ),
        OnboardingV2CarouselItem(
            id = "onboarding_personalize_places",
            title = "Track Multiple Locations",
            subtitle = "Follow weather updates for all your favorite places."
        )
    )

    // The twelve unnamed arguments bind by position to the parameters after
    // permissionScreenSkipText. Kotlin allows this only while every earlier named argument sits in
    // its declared place. If OnboardingV2Module's parameters are reordered, these texts would move
    // to other screens without a compile error.
    OnboardingV2Module(
        id = "test-onboarding-experience-v2",
        modifier = modifier,
        title = "Onboarding:welcomeToTWC",
        subtitle = "Onboarding:worldsMostAccurateForecaster",
        googleLogInCTA = "Profile:continueWithGoogle",
        emailLogInCTA = "Profile:continueWithEmail",
        skipCTA = "Onboarding:skipForNow",
        continueCTA = "Onboarding:letsgo",
        termsOfUseText = "Legal:byContinuingYouAgreeToTermsAndPrivacy",
        carouselItems = carouselItems,
        permissionScreenCta = "Onboarding:createAnAccount",
        permissionScreenSkipText = "Onboarding:notRightNow",
        // Location permission screen
        "onboarding_enable_location",
        "Onboarding:whereYouAre",
        "Onboarding:enableCurrentLocation",
        "Onboarding:continue",
        // Notification permission screen
        "onboarding_notification_settings_image",
        "Stay Informed",
        "Receive important weather alerts and daily forecasts",
        "Enable Notifications",
        "Onboarding:maybeLater",
        // Final loading screen
        "onboarding_complete_setup",
        "Setting up your personalized weather experience...",
        "Almost there!",
        logger = logger
    )
}
