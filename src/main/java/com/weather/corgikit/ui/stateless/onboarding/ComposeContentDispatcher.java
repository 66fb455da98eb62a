/*
 * Implements a two-argument Kotlin function that takes a Compose Composer and a boxed Integer and
 * forwards them to one of 30 preview or content entry points. The target is chosen by a selector
 * int that is fixed when the object is built. The constructor also stores a second int, $$changed,
 * and every branch passes $$changed first, then the composer, then the unboxed second argument.
 * Selectors 0 through 28 each map to one target. Every other value falls through to the last
 * target, so a selector outside that range is never rejected.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.pillpager.PillPagerContainerKt;
import com.weather.corgikit.ui.stateless.places.CurrentLocationCardKt;

import kotlin.jvm.functions.Function2;

public final class ComposeContentDispatcher implements Function2 {
    public final int $$changed;
    public final int switching_field;

    /**
     * The argument order is easy to swap by mistake: the first int becomes $$changed and the
     * second becomes the selector. For example, new ComposeContentDispatcher(5, 3) makes invoke
     * call recomposeOnboardingExperiencePreview(5, composer, n).
     */
    public ComposeContentDispatcher(int i, int i2) {
        this.switching_field = i2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the switch, so they apply to every selector. A second argument
        // that is not an Integer throws ClassCastException, and a null one throws
        // NullPointerException during unboxing.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Renumbering cases changes which target every already-built instance reaches, because
        // each instance keeps its selector for its whole life.
        switch (this.switching_field) {
            case 0:
                return OnboardingPremiumUpsellScreenKt.invokePreview(this.$$changed, composer, intValue);
            case 1:
                return OnboardingPreviewKt.recomposeOnboardingPreviewFlow(this.$$changed, composer, intValue);
            case 2:
                return OnboardingPreviewKt.recomposeOnboardingExperienceFoldablePreview(this.$$changed, composer, intValue);
            case 3:
                return OnboardingPreviewKt.recomposeOnboardingExperiencePreview(this.$$changed, composer, intValue);
            case 4:
                return OnboardingSheetKt.invokePreviewBackground(this.$$changed, composer, intValue);
            case 5:
                return OnboardingSheetKt.invokeLongTitlePreview(this.$$changed, composer, intValue);
            case 6:
                return OnboardingSheetKt.invokeOnboardingSheetPreview(this.$$changed, composer, intValue);
            case 7:
                return OnboardingSheetKt.invokeOverDarkBackgroundPreview(this.$$changed, composer, intValue);
            case 8:
                return OnboardingStepScreenKt.invokeNotificationsWithoutOptOutPreview(this.$$changed, composer, intValue);
            case 9:
                return OnboardingStepScreenKt.invokeGoToSettingsPreview(this.$$changed, composer, intValue);
            case 10:
                return OnboardingStepScreenKt.invokeLocationPreview(this.$$changed, composer, intValue);
            case 11:
                return OnboardingStepScreenKt.invokeNotificationsPreview(this.$$changed, composer, intValue);
            case 12:
                return OnboardingValuePropScreenKt.updatePreview(this.$$changed, composer, intValue);
            case 13:
                return OnboardingValuePropScreenKt.updateSingleSlidePreview(this.$$changed, composer, intValue);
            case 14:
                return OnboardingValuePropScreenKt.updateNoSecondaryPreview(this.$$changed, composer, intValue);
            case 15:
                return OnboardingWelcomeScreenKt.invokeGooglePrimaryNoGooglePreview(this.$$changed, composer, intValue);
            case 16:
                return OnboardingWelcomeScreenKt.invokeGooglePrimaryErrorPreview(this.$$changed, composer, intValue);
            case 17:
                return OnboardingWelcomeScreenKt.invokeGooglePrimaryPreview(this.$$changed, composer, intValue);
            case 18:
                return OnboardingWelcomeScreenKt.invokeErrorPreview(this.$$changed, composer, intValue);
            case 19:
                return OnboardingWelcomeScreenKt.invokeNoRegistrationPreview(this.$$changed, composer, intValue);
            case 20:
                return OnboardingWelcomeScreenKt.invokePreview(this.$$changed, composer, intValue);
            case 21:
                return OnboardingWelcomeScreenKt.invokeFakeGoogleSignInButton(this.$$changed, composer, intValue);
            case 22:
                return WelcomeSignInButtonKt.invokeSecondaryPreview(this.$$changed, composer, intValue);
            case 23:
                return WelcomeSignInButtonKt.invokeLongCopyPreview(this.$$changed, composer, intValue);
            case 24:
                return WelcomeSignInButtonKt.invokePrimaryPreview(this.$$changed, composer, intValue);
            case 25:
                return PillPagerContainerKt.rerunSingleTabPreview(this.$$changed, composer, intValue);
            case 26:
                return PillPagerContainerKt.rerunPillPagerContainerPreview(this.$$changed, composer, intValue);
            case 27:
                return PillPagerContainerKt.rerunPillPagerInfoReadout(this.$$changed, composer, intValue);
            case 28:
                return PillPagerContainerKt.rerunOverflowPreview(this.$$changed, composer, intValue);
            // This branch handles selector 29, and also any value outside 0..28 such as -1 or 100.
            default:
                return CurrentLocationCardKt.renderNoBackgroundAccessPreview(this.$$changed, composer, intValue);
        }
    }
}
