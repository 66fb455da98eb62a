/*
 * Runs one of thirty parameterless actions from the shimmer, nav bar, significant weather alerts,
 * onboarding, sign-in, signup, premium perks and profile subscription code, chosen only by the id
 * passed at construction. Nothing else is captured, so every call with the same id reaches the
 * same static target. The result of that call is returned as is.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.ComposableSingletons$SignificantWeatherAlertsModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsViewModel;
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCase;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SpotifyPromotionModuleKt;

import kotlin.jvm.functions.Function0;

// Several merged no-argument lambdas; the id picks which body runs.
public final class ModuleSelectorLambda implements Function0 {
    /**
     * Selector for invoke: each value from 0 to 28 maps to one target and any other value,
     * negative or above 28, maps to the default branch.
     */
    public final int id;

    /**
     * The id is not range checked here; an out-of-range value is accepted and only shows up later
     * as the default action running.
     */
    public ModuleSelectorLambda(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids are grouped by source file in the order shown: 0 shimmer, 1 to 3 nav items, 4 and 5
        // significant weather, 6 and 7 onboarding, 8 premium signup singletons, 9 to 12 sign-in
        // form, 13 to 18 signup form, 19 to 28 premium perks, and the default for the subscription
        // promotion.
        switch (this.id) {
            case 0:
                return ComposableSingletons$InsightModuleShimmerKt.shimmerPreviewAction();
            case 1:
                return NavItemsKt.navItemAction();
            case 2:
                return NavItemsKt.navObstructionCallback();
            case 3:
                return NavItemsKt.navItemPreviewAction();
            case 4:
                return ComposableSingletons$SignificantWeatherAlertsModalKt.alertsModalAction();
            case 5:
                // Unlike its neighbours this branch calls into a view model class rather than a
                // composable file, yet it is reached the same way with no arguments.
                return SignificantWeatherAlertsViewModel.createJobsMap();
            case 6:
                return CompleteOnboardingUseCase.onboardingStartAction();
            case 7:
                return CompleteOnboardingUseCase.onboardingFinishAction();
            case 8:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.emptyAction();
            case 9:
                return OnboardingSignInFormKt.signInNavigateUpAction();
            case 10:
                return OnboardingSignInFormKt.signInBackAction();
            case 11:
                return OnboardingSignInFormKt.signInCloseAction();
            case 12:
                return OnboardingSignInFormKt.signInObstructionCallback();
            case 13:
                return PremiumOnboardingSignupFormKt.signupFormAction();
            case 14:
                return PremiumOnboardingSignupFormKt.signupConfirmAction();
            case 15:
                return PremiumOnboardingSignupFormKt.signupSignInAction();
            case 16:
                return PremiumOnboardingSignupFormKt.signupCloseAction();
            case 17:
                return PremiumOnboardingSignupFormKt.signupBackAction();
            case 18:
                return PremiumOnboardingSignupFormKt.signupDismissAction();
            case 19:
                return ComposableSingletons$PremiumPerksCardModuleKt.perksCardClickAction();
            case 20:
                return ComposableSingletons$PremiumPerksCardModuleKt.perksCardDismissAction();
            case 21:
                return ComposableSingletons$PremiumPerksCardModuleKt.perksCardObstructionCallback();
            case 22:
                return ComposableSingletons$PremiumPerksCardModuleKt.perksCardStatusBarAction();
            case 23:
                return ComposableSingletons$PremiumPerksParentPageKt.perksContentDescriptionAction();
            case 24:
                return ComposableSingletons$PremiumPerksParentPageKt.perksPageBackAction();
            case 25:
                return ComposableSingletons$PremiumPerksParentPageKt.perksPageCloseAction();
            case 26:
                return ComposableSingletons$PremiumPerksParentPageKt.perksParentModuleAction();
            case 27:
                return ComposableSingletons$PremiumPerksParentPageKt.perksParentModuleCloseAction();
            case 28:
                return PremiumPerksParentPageKt.perksPageObstructionCallback();
            // Reached by id 29 and by every id not listed above, for example 30 or -1.
            default:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyPromotionAction();
        }
    }
}
