/*
 * Provides nineteen one-argument onboarding functions that capture nothing, keyed only by the
 * selector. The argument type depends on the case. Cases 0 to 5, 8 and 9 take an AppState. Cases
 * 6, 7, 17 and the default take a String for the experiment parsers. Cases 10 to 13 take a Boolean
 * for the signup toggles, and 14 to 16 take a FocusState for registration field focus. A wrong
 * argument type fails with ClassCastException inside invoke.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.ui.focus.FocusState;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class OnboardingEffectFunction1 implements Function1 {
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return MainOnboardingEffects.applyOnboardingStartState((AppState) obj);
            case 1:
                return MainOnboardingEffects.applyOnboardingCompleteState((AppState) obj);
            case 2:
                return MainOnboardingEffects.applyPremiumOnboardingState((AppState) obj);
            case 3:
                return MainOnboardingEffects.applyLocationOnboardingState((AppState) obj);
            case 4:
                return MainOnboardingEffects.applyNotificationOnboardingState((AppState) obj);
            case 5:
                return MainOnboardingEffects.applyOnboardingResetState((AppState) obj);
            // Cases 6 and 7 both take a String and go to the notification primer experiment, one
            // for the variant and one for the enabled flag.
            case 6:
                return NotificationPrimerExperimentKt.parseNotificationPrimerVariant((String) obj);
            case 7:
                return NotificationPrimerExperimentKt.parseNotificationPrimerEnabled((String) obj);
            case 8:
                return OnboardingNotificationSelections.readNotificationSelections((AppState) obj);
            case 9:
                return OnboardingNotificationSelections.clearNotificationSelections((AppState) obj);
            case 10:
                return PremiumOnboardingSignupFormKt.onSignupToggleChanged((Boolean) obj);
            case 11:
                return PremiumOnboardingSignupFormKt.onSignupCheckboxChanged((Boolean) obj);
            case 12:
                return PremiumOnboardingSignupFormKt.onSignupSwitchChanged((Boolean) obj);
            case 13:
                return PremiumOnboardingSignupFormKt.onSignupOptionChanged((Boolean) obj);
            case 14:
                return RegistrationFormFieldsKt.onEmailFieldFocusChanged((FocusState) obj);
            case 15:
                return RegistrationFormFieldsKt.onPasswordFieldFocusChanged((FocusState) obj);
            case 16:
                return RegistrationFormFieldsKt.onNameFieldFocusChanged((FocusState) obj);
            case 17:
                return SkipCarouselExperimentKt.parseSkipCarouselVariant((String) obj);
            // Selector 18, and any value outside 0 to 17, parses the welcome sign-in variant.
            default:
                return WelcomeSignInHierarchyExperimentKt.parseWelcomeSignInVariant((String) obj);
        }
    }

    /**
     * The only state is the selector, so behaviour depends on that index alone.
     */
    public OnboardingEffectFunction1(int i) {
        this.selector = i;
    }
}
