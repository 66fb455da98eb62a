/*
 * Holds the app's choices for onboarding: whether the registration and premium-upsell pages
 * appear, and the order the steps run in. Its fields and ImmutableList are read-only, so a config
 * can be shared and compared by value.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * App-supplied configuration for the onboarding flow.
 *
 * @property registrationOffered Whether the flow should show the registration page at all.
 * Defaults to `false`.
 *
 * @property premiumUpsell Configuration for the premium-upsell page, or `null` (the default) to
 * leave the page out. See [PremiumUpsellConfig].
 *
 * @property stepOrder The order of the onboarding steps. Defaults to [DEFAULT_STEP_ORDER].
 */
data class OnboardingConfig(
    val registrationOffered: Boolean = false,
    val premiumUpsell: PremiumUpsellConfig? = null,
    val stepOrder: ImmutableList<OnboardingStep> = DEFAULT_STEP_ORDER,
) {
    /**
     * DEFAULT_STEP_ORDER must stay above Default: companion properties initialize top to bottom,
     * and Default's constructor reads it as the stepOrder default.
     */
    companion object {
        /** Every [OnboardingStep] in declaration order. */
        val DEFAULT_STEP_ORDER: ImmutableList<OnboardingStep> = OnboardingStep.entries.toImmutableList()

        /**
         * Shared all-defaults instance; copy(...) on it derives variations without altering it.
         */
        val Default = OnboardingConfig()
    }
}
