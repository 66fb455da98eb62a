/*
 * Maps an integer kind to one fixed, argument-free composable content block from several screens,
 * so a single class can stand in for thirty different (Composer, int) functions. Instances carry
 * no other state; at invoke the only inputs are the Composer and the int, both passed straight
 * through. The case numbers are the contract with whoever builds instances. Renumbering or
 * inserting a case silently changes which content appears for every existing kind value.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.onboarding.ComposableSingletons$LoginCommonKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.ComposableSingletons$RegisterCommonKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.ComposableSingletons$AboutThisAppModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.ComposableSingletons$TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SpotifyPromotionModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.ComposableSingletons$SuggestedTimeBarChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.ComposableSingletons$SuggestedTimeChartKt;

import kotlin.jvm.functions.Function2;

public final class NavBarSingletonsComposable implements Function2 {
    /**
     * Valid values run from 0 to 29; 29 and anything outside the range fall to the default branch.
     */
    public final int kind;

    public NavBarSingletonsComposable(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Both arguments are cast inside each branch, so a non-Composer first argument throws
        // ClassCastException, and a non-Integer or null second argument throws ClassCastException
        // or NullPointerException.
        switch (this.kind) {
            // Kinds 0 and 1 are the two navigation item blocks.
            case 0:
                return ComposableSingletons$NavItemsKt.navItemsFirstContent((Composer) composer, ((Integer) i).intValue());
            case 1:
                return ComposableSingletons$NavItemsKt.navItemsSecondContent((Composer) composer, ((Integer) i).intValue());
            // Kind 2 is the only login block; kinds 3 and 4 are the two registration blocks.
            case 2:
                return ComposableSingletons$LoginCommonKt.loginCommonContent((Composer) composer, ((Integer) i).intValue());
            case 3:
                return ComposableSingletons$RegisterCommonKt.registerCommonFirstContent((Composer) composer, ((Integer) i).intValue());
            case 4:
                return ComposableSingletons$RegisterCommonKt.registerCommonSecondContent((Composer) composer, ((Integer) i).intValue());
            // Kinds 5 to 7 are the three sign-in form blocks, in order first, second, third.
            case 5:
                return ComposableSingletons$OnboardingSignInFormKt.signInFormFirstContent((Composer) composer, ((Integer) i).intValue());
            case 6:
                return ComposableSingletons$OnboardingSignInFormKt.signInFormSecondContent((Composer) composer, ((Integer) i).intValue());
            case 7:
                return ComposableSingletons$OnboardingSignInFormKt.signInFormThirdContent((Composer) composer, ((Integer) i).intValue());
            // Kinds 8 to 12 cover the five premium signup form blocks.
            case 8:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.signupFormFirstContent((Composer) composer, ((Integer) i).intValue());
            case 9:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.signupFormSecondContent((Composer) composer, ((Integer) i).intValue());
            case 10:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.signupFormThirdContent((Composer) composer, ((Integer) i).intValue());
            case 11:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.signupFormFourthContent((Composer) composer, ((Integer) i).intValue());
            case 12:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.signupFormFifthContent((Composer) composer, ((Integer) i).intValue());
            // Kind 13 is the perks card, and 14 to 16 are the three perks parent page blocks.
            case 13:
                return ComposableSingletons$PremiumPerksCardModuleKt.premiumPerksCardContent((Composer) composer, ((Integer) i).intValue());
            case 14:
                return ComposableSingletons$PremiumPerksParentPageKt.perksParentPageFirstContent((Composer) composer, ((Integer) i).intValue());
            case 15:
                return ComposableSingletons$PremiumPerksParentPageKt.perksParentPageSecondContent((Composer) composer, ((Integer) i).intValue());
            case 16:
                return ComposableSingletons$PremiumPerksParentPageKt.perksParentPageThirdContent((Composer) composer, ((Integer) i).intValue());
            // Kinds 17 and 18 each map to a single block: the about screen and the licenses
            // screen.
            case 17:
                return ComposableSingletons$AboutThisAppModuleKt.aboutThisAppContent((Composer) composer, ((Integer) i).intValue());
            case 18:
                return ComposableSingletons$TwcLicensesModuleKt.licensesContent((Composer) composer, ((Integer) i).intValue());
            // Kinds 19 to 21 are the three promotion module blocks, and 22 to 24 are the
            // subscription plan card blocks.
            case 19:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyPromotionFirstContent((Composer) composer, ((Integer) i).intValue());
            case 20:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyPromotionSecondContent((Composer) composer, ((Integer) i).intValue());
            case 21:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyPromotionThirdContent((Composer) composer, ((Integer) i).intValue());
            case 22:
                return ComposableSingletons$SubscriptionPlanCardModuleKt.subscriptionPlanCardFirstContent((Composer) composer, ((Integer) i).intValue());
            case 23:
                return ComposableSingletons$SubscriptionPlanCardModuleKt.subscriptionPlanCardSecondContent((Composer) composer, ((Integer) i).intValue());
            case 24:
                return ComposableSingletons$SubscriptionPlanCardModuleKt.subscriptionPlanCardThirdContent((Composer) composer, ((Integer) i).intValue());
            // Kinds 25 to 27 belong to the bar chart; 28 and the default belong to the
            // suggested-time chart, so a kind of 500 renders that chart's second block.
            case 25:
                return ComposableSingletons$SuggestedTimeBarChartKt.barChartFirstContent((Composer) composer, ((Integer) i).intValue());
            case 26:
                return ComposableSingletons$SuggestedTimeBarChartKt.barChartSecondContent((Composer) composer, ((Integer) i).intValue());
            case 27:
                return ComposableSingletons$SuggestedTimeBarChartKt.barChartThirdContent((Composer) composer, ((Integer) i).intValue());
            case 28:
                return ComposableSingletons$SuggestedTimeChartKt.suggestedTimeChartFirstContent((Composer) composer, ((Integer) i).intValue());
            // Because this is a default branch rather than case 29, every value matches; an
            // out-of-range kind still renders content instead of throwing.
            default:
                return ComposableSingletons$SuggestedTimeChartKt.suggestedTimeChartSecondContent((Composer) composer, ((Integer) i).intValue());
        }
    }
}
