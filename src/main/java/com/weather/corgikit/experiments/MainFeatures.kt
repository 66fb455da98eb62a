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
            idpExperiment = "slim-onboarding-plus-hard-gate",
            treatmentVariant = "welcome-softgate",
            secondaryTreatmentVariant = "welcome-locations-registration-last-hard-gate",
        )

    /**
     * Reopen grace-period bucket.
     */
    val leReopenGracePeriod: Feature =
        Feature.create(
            idpExperiment = "flg-le-reopen-grace-period",
            treatmentVariant = "grace-period-60s",
        )

    /**
     * DNS readiness fix.
     */
    val dnsReadinessFix: Feature =
        Feature.create(
            idpExperiment = "ca-7415-dns-readiness-fix",
            treatmentVariant = "on",
        )

    /**
     * CTA copy for the bottom-nav upgrade row.
     */
    val bottomNavUpgradeCtaCopy: Feature =
        Feature.create(
            idpExperiment = "bottom-nav-upgrade-cta-copy-unlock-android",
            controlVariant = "control",
            treatmentVariant = "unlock",
        )

    /**
     * Onboarding tooltip pointing at the radar map menu.
     */
    val radarMapMenuOnboardingTooltip: Feature =
        Feature.create(
            idpExperiment = "radar_map_menu_onboarding_tooltip",
            treatmentVariant = "enabled",
        )

    /**
     * Onboarding without the welcome carousel. The `control` bucket keeps the
     * carousel; `no-carousel` skips it.
     */
    val onboardingSkipNoCarousel: Feature =
        Feature.create(
            idpExperiment = "onboarding_skip_no_carousel",
            controlVariant = "control",
            treatmentVariant = "no-carousel",
        )

    /**
     * Notification permission primer during onboarding.
     */
    val notificationPrimer: Feature =
        Feature.create(
            idpExperiment = "onboarding_notif_primer_experiment",
            controlVariant = "control",
            treatmentVariant = "continue-no-opt-out",
        )

    /**
     * Sign-in button hierarchy on the welcome screen; the treatment makes the
     * Google action primary.
     */
    val welcomeSignInHierarchy: Feature =
        Feature.create(
            idpExperiment = "onboarding_signin_hierarchy",
            controlVariant = "control",
            treatmentVariant = "google-primary",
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
