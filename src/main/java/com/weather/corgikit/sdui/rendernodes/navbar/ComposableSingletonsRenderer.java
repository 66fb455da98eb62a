/*
 * Dispatches Compose content calls for thirty variants from a single Function2 class. Each
 * instance keeps the int given at construction, and each call to invoke passes the Composer and an
 * Integer on to the one static method that variant selects. The targets sit in classes across the
 * navbar, notification, onboarding, onboardingv2, premiumperks, profile and radar packages, and no
 * state is shared between them. The only thing an instance owns is its variant, and return values
 * pass through untouched as Object.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import com.weather.corgikit.sdui.rendernodes.onboarding.ComposableSingletons$LoginCommonKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.ComposableSingletons$RegisterCommonKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsRenderer implements Function2 {
    /**
     * Fixed for the instance's life, so the same object always calls the same target.
     */
    public final /* synthetic */ int variant;

    /**
     * Any value is accepted here; values outside 0 to 28 are routed to the default branch when
     * invoke runs.
     */
    public ComposableSingletonsRenderer(int variant) {
        this.variant = variant;
    }

    /**
     * Every branch casts the first argument to Composer and unboxes the second as an Integer
     * before the call. A null second argument throws NullPointerException, and a non-Integer
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object intNum) {
        switch (this.variant) {
            case 0:
                // Variant 0 goes to the navbar class in this same package, so it needs no
                // qualified name; the others name their class in full or through the imports.
                return ComposableSingletons$NavItemsKt.renderNavbarPreviewClose((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 1:
                // Variants 1 and 2 call two different methods on the same alerts class, so keeping
                // them as separate numbers lets one class serve both.
                return com.weather.corgikit.sdui.rendernodes.notification.significantweather.ComposableSingletons$SignificantWeatherAlertsModalKt.renderAlertsModalPrimary((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 2:
                return com.weather.corgikit.sdui.rendernodes.notification.significantweather.ComposableSingletons$SignificantWeatherAlertsModalKt.renderAlertsModalSecondary((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 3:
                // Variants 3 to 5 use the imported onboarding classes; 4 and 5 share a class but
                // call different methods.
                return ComposableSingletons$LoginCommonKt.renderClearIcon((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 4:
                return ComposableSingletons$RegisterCommonKt.renderRegisterCloseIcon((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 5:
                return ComposableSingletons$RegisterCommonKt.renderCloseIcon((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 6:
                // Variants 6 to 13 span two onboardingv2 classes: three methods on the sign-in
                // form class, then five on the signup form class. A caller must pass the number
                // that matches the method it wants.
                return com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$OnboardingSignInFormKt.renderGoogleButtonPreview((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 7:
                return com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$OnboardingSignInFormKt.renderEmailPasswordFieldsPreview((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 8:
                return com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$OnboardingSignInFormKt.renderSignInFormPreview((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 9:
                return com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt.renderGoogleContinueButtonContent((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 10:
                return com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt.renderSocialButtonSurface((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 11:
                return com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt.renderFormContentPreview((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 12:
                return com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt.renderErrorStatePreview((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 13:
                return com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt.renderFormStatePreview((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 14:
                // Variant 14 is on the perks card class, and 15 to 17 are on the parent page
                // class.
                return com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksCardModuleKt.renderPerksCardContent((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 15:
                return com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksParentPageKt.renderPerksGrid((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 16:
                return com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksParentPageKt.renderSpotifyDetail((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 17:
                return com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksParentPageKt.renderLonelyPlanetDetail((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 18:
                // Variants 18 and 19 each forward to a single method in their own profile class.
                return com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.ComposableSingletons$AboutThisAppModuleKt.invokeAboutThisAppLambda((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 19:
                return com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.ComposableSingletons$TwcLicensesModuleKt.invokeTwcLicensesLambda((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 20:
                // Variants 20 to 25 split three and three between the promotion class and the plan
                // card class.
                return com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SpotifyPromotionModuleKt.renderSpotifyPremiumPromo((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 21:
                return com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SpotifyPromotionModuleKt.renderSpotifyRedeemPrompt((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 22:
                return com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SpotifyPromotionModuleKt.renderSpotifyLimitedOffer((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 23:
                return com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SubscriptionPlanCardModuleKt.renderPlanCardPremium((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 24:
                return com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SubscriptionPlanCardModuleKt.renderPlanCardPremiumPro((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 25:
                return com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SubscriptionPlanCardModuleKt.renderLongDescriptionCard((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 26:
                // Variants 26 to 28 and the default all call the radar chicklet row class.
                return com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$LayerChickletRowKt.radarChicklet((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 27:
                return com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$LayerChickletRowKt.radarThemePreview((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            case 28:
                return com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$LayerChickletRowKt.temperatureChicklet((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
            // Serves variant 29, and a variant such as 30 or -1 also ends up here.
            default:
                return com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$LayerChickletRowKt.temperatureThemePreview((androidx.compose.runtime.Composer) composer, ((Integer) intNum).intValue());
        }
    }
}
