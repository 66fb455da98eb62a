/*
 * Acts as a single zero-argument callback that stands in for thirty different helpers and picks
 * one by an integer id fixed at construction. Each call to invoke forwards to one static helper
 * from the hourly list, ad, insight, nav bar, onboarding or premium perks code and returns that
 * helper's result unchanged. The id is the only state, so two instances built with the same id
 * behave the same. Nothing checks that an id matches the callback the caller wants, so the caller
 * must pass the right one.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import com.weather.corgikit.sdui.rendernodes.im.IMAdKt;
import com.weather.corgikit.sdui.rendernodes.insight.ComposableSingletons$InsightModuleShimmerKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCase;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksCardModuleKt;

import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so an instance fits any field typed as a no-argument Kotlin function, such
 * as the onClick and onDismiss fields that HourlyListComposable holds.
 */
public final class ModuleRefSupplier implements Function0 {
    /**
     * Set once and never changed, this is the switch key in invoke. Ids 0 to 28 each map to one
     * helper, and every other value, negatives included, maps to the default branch.
     */
    public final int functionId;

    public ModuleRefSupplier(int functionId) {
        this.functionId = functionId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        // Ids are grouped by the code they reach: 0–2 go to the upsell banner, 3–10 to the hourly
        // list, 11 to the ad, 12 to the insight shimmer, 13–15 to the nav pills, 16 to
        // CompleteOnboardingUseCase, 17–27 to the onboarding forms, and 28 and the default to
        // premium perks.
        switch (this.functionId) {
            case 0:
                result = ComposableSingletons$FifteenMinuteUpsellBannerKt.previewNoOp();
                break;
            case 1:
                result = ComposableSingletons$FifteenMinuteUpsellBannerKt.previewOnClick();
                break;
            case 2:
                result = ComposableSingletons$FifteenMinuteUpsellBannerKt.previewOnDismiss();
                break;
            case 3:
                result = ComposableSingletons$HourlyListModuleKt.previewNoOp();
                break;
            case 4:
                result = ComposableSingletons$HourlyListModuleKt.previewOnClick();
                break;
            case 5:
                result = ComposableSingletons$HourlyListModuleKt.previewOnDismiss();
                break;
            case 6:
                result = HourlyListModuleKt.defaultAction();
                break;
            case 7:
                result = HourlyListModuleKt.invokeHourlyListDefault();
                break;
            case 8:
                result = HourlyListModuleKt.hourlyListCallback();
                break;
            case 9:
                result = HourlyListModuleKt.onHourlyListRefresh();
                break;
            case 10:
                result = HourlyListModuleKt.runHourlyListInit();
                break;
            case 11:
                result = IMAdKt.noOpAction();
                break;
            case 12:
                result = ComposableSingletons$InsightModuleShimmerKt.previewNoOp();
                break;
            case 13:
                result = NavItemsKt.invokeNavPillOnImagePreviewAction();
                break;
            case 14:
                result = NavItemsKt.invokeNavPillOnDarkPreviewAction();
                break;
            case 15:
                result = NavItemsKt.invokeNavPillOnLightPreviewAction();
                break;
            case 16:
                result = CompleteOnboardingUseCase.defaultSegmentsConfig();
                break;
            case 17:
                result = ComposableSingletons$PremiumOnboardingSignupFormKt.previewNoOp();
                break;
            case 18:
                result = OnboardingSignInFormKt.previewOnSubmit();
                break;
            case 19:
                result = OnboardingSignInFormKt.previewOnBack();
                break;
            case 20:
                result = OnboardingSignInFormKt.previewOnDismiss();
                break;
            case 21:
                result = OnboardingSignInFormKt.previewOnSkip();
                break;
            case 22:
                result = PremiumOnboardingSignupFormKt.previewOnSubmit();
                break;
            case 23:
                result = PremiumOnboardingSignupFormKt.previewOnBack();
                break;
            case 24:
                result = PremiumOnboardingSignupFormKt.previewOnDismiss();
                break;
            case 25:
                result = PremiumOnboardingSignupFormKt.previewOnSkip();
                break;
            case 26:
                result = PremiumOnboardingSignupFormKt.previewOnSignIn();
                break;
            case 27:
                result = PremiumOnboardingSignupFormKt.previewOnTermsClick();
                break;
            case 28:
                result = ComposableSingletons$PremiumPerksCardModuleKt.previewOnClick();
                break;
            // Any id without its own case lands here, so 29 and -1 both run previewNoOp. A wrong
            // id raises no error and simply runs this helper.
            default:
                result = ComposableSingletons$PremiumPerksCardModuleKt.previewNoOp();
                break;
        }
        // The code returns once, after the switch, and each branch only assigns result. A new case
        // therefore needs its own break, or it falls into the next assignment and returns that
        // helper's result instead.
        return result;
    }
}
