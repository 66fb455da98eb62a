package com.weather.corgikit.experiments

import com.weather.experiments.Feature

/**
 * Experiment features for `launch-main`.
 *
 * Consumers reference the features directly, e.g. `MainFeatures.leReopenGracePeriod`.
 */
data object MainFeatures {

    /**
     * Slim onboarding with a hard registration gate at the end of the flow.
     */
    val slimOnboardingPlusHardGate: Feature =
        Feature.create(
            name = "slim-onboarding-plus-hard-gate",
            variation1 = "welcome-softgate",
            variation2 = "welcome-locations-registration-last-hard-gate",
        )

    /**
     * Reopen grace-period bucket.
     */
    val leReopenGracePeriod: Feature =
        Feature.create(
            name = "flg-le-reopen-grace-period",
            variation1 = "grace-period-60s",
        )

    /**
     * DNS readiness fix.
     */
    val dnsReadinessFix: Feature =
        Feature.create(
            name = "ca-7415-dns-readiness-fix",
            variation1 = "on",
        )

    /**
     * CTA copy for the bottom-nav upgrade row.
     */
    val bottomNavUpgradeCtaCopy: Feature =
        Feature.create(
            name = "bottom-nav-upgrade-cta-copy-unlock-android",
            variation0 = "control",
            variation1 = "unlock",
        )

    /**
     * Onboarding tooltip pointing at the radar map menu.
     */
    val radarMapMenuOnboardingTooltip: Feature =
        Feature.create(
            name = "radar_map_menu_onboarding_tooltip",
            variation1 = "enabled",
        )

    /**
     * Onboarding without the welcome carousel. The `control` bucket keeps the
     * carousel; `no-carousel` skips it.
     */
    val onboardingSkipNoCarousel: Feature =
        Feature.create(
            name = "onboarding_skip_no_carousel",
            variation0 = "control",
            variation1 = "no-carousel",
        )

    /**
     * Notification permission primer during onboarding.
     */
    val notificationPrimer: Feature =
        Feature.create(
            name = "onboarding_notif_primer_experiment",
            variation0 = "control",
            variation1 = "continue-no-opt-out",
        )

    /**
     * Sign-in button hierarchy on the welcome screen; the treatment makes the
     * Google action primary.
     */
    val welcomeSignInHierarchy: Feature =
        Feature.create(
            name = "onboarding_signin_hierarchy",
            variation0 = "control",
            variation1 = "google-primary",
        )

    /**
     * Kotlin initializes object properties in textual order, so this list must stay below every
     * feature it names. Placed any higher, it would read those properties before they are set. A
     * new feature declared above is not part of this list until it is also added here.
     */
    val all: List<Feature> =
        listOf(
            slimOnboardingPlusHardGate,
            leReopenGracePeriod,
            dnsReadinessFix,
            bottomNavUpgradeCtaCopy,
            radarMapMenuOnboardingTooltip,
            onboardingSkipNoCarousel,
            notificationPrimer,
            welcomeSignInHierarchy,
        )
}
