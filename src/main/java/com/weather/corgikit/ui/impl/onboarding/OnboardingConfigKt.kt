package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.context.PremiumFeatureVisibility
import com.weather.corgikit.features.config.PaywallEntitlement
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep

import kotlinx.collections.immutable.persistentListOf

/**
 * Hardcoded post-purchase registration content used by [ONBOARDING_PREMIUM_UPSELL].
 */
private val POST_PURCHASE_REGISTRATION = PostPurchaseRegistrationConfig(
    headlinePrefix = "Profile:finalStep",
    headline = "Profile:createAccountButtonText",
    description = "Profile:postPurchaseRegDescriptionAndroidV2",
    signInButtonText = "Profile:signIn",
    registrationPartnersIcons = persistentListOf(
        "bundle-spotify",
        "bundle-lonelyplanet",
        "bundle-sleepcycle",
        "bundle-outside-plus",
        "bundle-viator-green",
        "bundle-18b",
    ),
    orDividerText = "Onboarding:orWithACapitalO",
    emailOptInLabel = "Profile:offersPromotionsFullDescription",
    newsletterOptInLabel = "Profile:morningBriefFullDescription",
    weeklyBriefLabel = "Profile:weeklyBriefFullDescription",
    onYourRadarLabel = "Profile:postPurchaseOnYourRadarV2",
    legalDisclaimer = "Legal:byContinuingYouAgreeToTermsAndPrivacy",
    primaryCTA = PremiumUpsellCTA(text = "Profile:signUp"),
    secondaryCTA = PremiumUpsellCTA(text = "Profile:postPurchaseSkip"),
    footerDescription = "Profile:postPurchaseFooterDescriptionAndroid",
)

/**
 * The tier string is passed to upsellVisibility when deciding whether the upsell step shows. The
 * entitlements list must stay non-empty, or the PremiumUpsell step stays hidden even when
 * visibility is Upsell. productId names one of the listed tierProducts.
 */
val ONBOARDING_PREMIUM_UPSELL: PremiumUpsellConfig = PremiumUpsellConfig(
    tier = "premium-pro",
    tierProducts = persistentListOf(
        "com.weather.twc.iap.renewing.1month.pro",
        "com.weather.twc.iap.renewing.1year.pro",
        "premium.pro.annual",
        "premium.pro.monthly",
    ),
    headline = "Premium:noAdsBestFeature",
    entitlements = persistentListOf(
        PaywallEntitlement.NoAds,
        PaywallEntitlement.Radar72Hour,
        PaywallEntitlement.FutureSnowfall48Hour,
        PaywallEntitlement.PremiumRadarDrawer,
        PaywallEntitlement.Forecast192Hours,
        PaywallEntitlement.Forecast15Minute,
    ),
    basicLabel = "Premium:basicAllCaps",
    premiumLabel = "Premium:premiumCapital",
    secondaryCTA = PremiumUpsellCTA(text = "Onboarding:noThanks"),
    legalDisclaimer = "Premium:legalDisclaimerAndroid",
    productId = "premium.pro.annual",
    offeringIdentifier = "multiTierOnboarding",
    postPurchaseRegistration = POST_PURCHASE_REGISTRATION,
)

/**
 * The wizard steps that will actually be displayed, in display order. A step is skipped only when
 * its [appliesTo] predicate is false — the relative order of the applicable steps
 * is never changed.
 */
fun applicableSteps(config: OnboardingConfig, inputs: OnboardingInputs): List<OnboardingStep> =
    config.stepOrder.filter { appliesTo(it, config, inputs) }

/**
 * Whether [step] is applicable for the given [config] and current [inputs]. A non-applicable
 * step is skipped.
 */
fun appliesTo(step: OnboardingStep, config: OnboardingConfig, inputs: OnboardingInputs): Boolean = when (step) {
    // Welcome always shows.
    OnboardingStep.Welcome -> true

    // This when has no else branch, so a new OnboardingStep entry fails to compile until it gets a
    // rule here. Value proposition needs four conditions to hold: a registration offer, an
    // unregistered user, available slides and no skip flag. Any one failing hides the step.
    OnboardingStep.ValueProposition -> valuePropositionApplies(config, inputs)

    // Enable Location and Enable Notifications always apply.
    OnboardingStep.EnableLocation -> true
    // For the upsell branch below, a null premiumUpsell makes let return null, and null == true is
    // false, so the step is skipped rather than shown.
    OnboardingStep.EnableNotifications -> true

    // Premium upsell: content present (`entitlements.isNotEmpty()`), gated by upsell visibility,
    // and only while the user hasn't seen the upsell yet.
    OnboardingStep.PremiumUpsell -> config.premiumUpsell?.let { upsell ->
        upsell.entitlements.isNotEmpty() &&
            inputs.premium.upsellVisibility(upsell.tier) == PremiumFeatureVisibility.Upsell &&
            !inputs.hasSeenPremiumUpsell
    } == true

    // Applicable only when advertising consent is required.
    OnboardingStep.AdvertisingConsent -> inputs.advertisingConsentRequired

    OnboardingStep.AppCustomization -> true

    // The location search step applies only while the user has not yet set a location.
    OnboardingStep.LocationSearch -> !inputs.hasLocation
}

/**
 * The value-proposition step applies only when a registration offer exists, the user isn't
 * already registered, value-prop slides are available and the step isn't skipped.
 */
private fun valuePropositionApplies(
    config: OnboardingConfig,
    inputs: OnboardingInputs,
): Boolean =
    config.registrationOffered &&
        !inputs.isRegistered &&
        inputs.hasValuePropSlides &&
        !inputs.skipsValueProposition
