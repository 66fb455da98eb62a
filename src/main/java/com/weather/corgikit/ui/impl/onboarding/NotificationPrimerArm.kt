package com.weather.corgikit.ui.impl.onboarding

import androidx.annotation.DrawableRes
import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStepLayout

/** The two notification-primer arms and their render data. */
enum class NotificationPrimerArm(
    val variation: String,
    /** Whether this arm offers an opt-out. */
    val showsOptOut: Boolean,
    /** Lookup key for the primary button's label. */
    val primaryButtonKey: String,
    /** Call-to-action text of the primary link. */
    val primaryLinkCta: String,
    @param:DrawableRes val image: Int,
    val layout: OnboardingStepLayout,
) {
    /**
     * Control keeps the opt-out and the Standard layout. Keep each variation string unique so it
     * names exactly one arm.
     */
    Control(
        variation = "control",
        showsOptOut = true,
        primaryButtonKey = "Onboarding:allowNotifications",
        primaryLinkCta = "allow notifications",
        image = R.drawable.onboarding_notification_settings_image,
        layout = OnboardingStepLayout.Standard,
    ),
    /**
     * Variant1 offers no opt-out; its button key and link text both say continue.
     */
    Variant1(
        variation = "continue-no-opt-out",
        showsOptOut = false,
        primaryButtonKey = "Onboarding:continue",
        primaryLinkCta = "continue",
        image = R.drawable.onboarding_notification_primer_image,
        layout = OnboardingStepLayout.NotificationPrimer,
    ),
}
