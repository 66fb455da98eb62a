/*
 * Forwards a Composer and an int, together with a stored int, to one of thirty composable
 * functions in the alerts modal, onboarding forms, premium perks, profile, subscription and radar
 * layer row modules. The selector is fixed at construction, so one instance always calls the same
 * function. index travels unchanged as the first argument of every call.
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.PasswordResetModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileAccountModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileListRowKt;
import com.weather.corgikit.sdui.rendernodes.profile.ResetPasswordFAQModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SpotifyPromotionModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.radar.LayerChickletRowKt;

import kotlin.jvm.functions.Function2;

public final class SignificantWeatherComposableDispatcher implements Function2 {
    // Chooses which composable body this instance forwards to.
    public final int selector;
    /**
     * Passed unchanged as the first argument of whichever function the selector picks; this class
     * never reads, checks or changes it.
     */
    public final int index;

    /**
     * The first argument becomes index and the second becomes the selector, the reverse of the
     * field order, so swapping them at a call site still compiles but calls a different function.
     */
    public SignificantWeatherComposableDispatcher(int i, int i2) {
        this.selector = i2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer and obj2 unboxed from Integer before each call, so a wrong type
        // throws ClassCastException and a null obj2 throws NullPointerException.
        switch (this.selector) {
            case 0:
                // Selector 0 is the only case that calls into this package's alerts modal; cases 1
                // to 4 go to the onboarding sign-in and signup forms.
                return SignificantWeatherAlertsModalKt.recomposeAlertsModal(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return OnboardingSignInFormKt.recomposeSignInForm(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return PremiumOnboardingSignupFormKt.recomposeSignupForm(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return PremiumOnboardingSignupFormKt.recomposeSignupFormHeader(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return PremiumOnboardingSignupFormKt.recomposeSignupFormFields(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Cases 5 to 8 call the premium perks card module and parent page functions.
                return PremiumPerksCardModuleKt.initPremiumPerksCardModulePreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return PremiumPerksParentPageKt.recomposePerksParentPage(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return PremiumPerksParentPageKt.recomposePerksList(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return PremiumPerksParentPageKt.recomposePerksHeader(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                // Cases 9 to 11 call the carousel module; cases 12 to 26 call the profile,
                // account, about, licenses and subscription modules.
                return CarouselModuleKt.createLongVideoLayoutOnboardingPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return CarouselModuleKt.createLongVideoLayoutPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return CarouselModuleKt.createFixedVideoLayoutPastOnboardingPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                // Cases 12 and 19 both call a function named initializeLifecycleObservers, but on
                // different classes, so they are distinct targets; the class named in each call
                // decides which runs.
                return PasswordResetModuleKt.initializeLifecycleObservers(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ProfileAccountModuleKt.createCarouselModuleOnboardingPostPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ProfileDisplaySettingsKt.createCarouselModuleRecomposePreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ProfileDisplaySettingsKt.createCarouselModulePreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ProfileListRowKt.recomposeProfileListRow(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                // Cases 16 and 17 call the profile list row and the reset-password FAQ modal.
                return ResetPasswordFAQModalKt.recomposeResetPasswordFaqModal(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return AccountDetailsModuleKt.createYouTubeLayoutOnboardingPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return AboutThisAppModuleKt.initializeLifecycleObservers(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return TwcLicensesModuleKt.recomposeAppLicensesModulePreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                // Cases 21 to 23 all call the same promotion module class and differ only in which
                // function they call.
                return SpotifyPromotionModuleKt.createYouTubeLayoutWithNonTranslatableContentPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return SpotifyPromotionModuleKt.createYouTubeLayoutPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return SpotifyPromotionModuleKt.createYouTubeLayoutOnboardingPreview(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                // Cases 24 to 26 call the subscription plan card module.
                return SubscriptionPlanCardModuleKt.postRecompose(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return SubscriptionPlanCardModuleKt.renderPostRecompose(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return SubscriptionPlanCardModuleKt.recomposeSubscriptionPlanCard(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                // Cases 27 and 28, and the default, call the radar layer row functions.
                return LayerChickletRowKt.layerChickletRowOnFirstSelectedPreviewRecompose(this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return LayerChickletRowKt.layerChickletRowOnLockedSelectedPreviewRecompose(this.index, (Composer) obj, ((Integer) obj2).intValue());
            // Every selector outside 0 to 28, including 29 and negative values, lands here, so an
            // out-of-range selector calls the middle-selected layer row function instead of
            // failing.
            default:
                return LayerChickletRowKt.layerChickletRowOnMiddleSelectedPreviewRecompose(this.index, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
