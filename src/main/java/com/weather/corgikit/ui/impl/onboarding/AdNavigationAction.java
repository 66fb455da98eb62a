/*
 * Stateless one-argument callback that maps its integer kind to one of twenty static handlers
 * spread over the onboarding helper classes. It casts the single argument to the type that handler
 * expects. Nothing is captured, so two instances with the same kind behave identically.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.ui.focus.FocusState;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback without captured state, dispatching on kind.
 */
public final class AdNavigationAction implements Function1 {
    /**
     * Selects the target handler and also the runtime type that invoke casts its argument to, so
     * an argument of the wrong type fails with ClassCastException.
     */
    public final int kind;

    public AdNavigationAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object param) {
        switch (kind) {
            // Kind 0 expects a boxed Long, and a null here reaches the handler as null rather than
            // failing at the cast.
            case 0:
                return OnboardingKt$PaneModalHost$3$1.onFrameTick((Long) param);
            // Kinds 1 to 6, 9 and 10 all take an AppState.
            case 1:
                return MainOnboardingEffects.onAppStateChanged((AppState) param);
            case 2:
                return MainOnboardingEffects.onAppStateLoaded((AppState) param);
            case 3:
                return MainOnboardingEffects.onAppStateReady((AppState) param);
            case 4:
                return MainOnboardingEffects.onAppStateUpdated((AppState) param);
            case 5:
                return MainOnboardingEffects.onAppStateCleared((AppState) param);
            case 6:
                return MainOnboardingEffects.onAppStateStarted((AppState) param);
            // Kinds 7, 8 and 18 and the default case take a String.
            case 7:
                return NotificationPrimerExperimentKt.ignoreUnknownAssignment((String) param);
            case 8:
                return NotificationPrimerExperimentKt.ignoreUnknownArm((String) param);
            case 9:
                return OnboardingNotificationSelections.resetState((AppState) param);
            case 10:
                return OnboardingNotificationSelections.keepState((AppState) param);
            // Kinds 11 to 14 take a Boolean, and the numbering does not follow the handler names:
            // 11 maps to the third handler, 12 to the first, 13 to the fourth and 14 to the
            // second.
            case 11:
                return PremiumOnboardingSignupFormKt.ignoreThirdFlagChange((Boolean) param);
            case 12:
                return PremiumOnboardingSignupFormKt.ignoreFlagChange((Boolean) param);
            case 13:
                return PremiumOnboardingSignupFormKt.ignoreFourthFlagChange((Boolean) param);
            case 14:
                return PremiumOnboardingSignupFormKt.ignoreSecondFlagChange((Boolean) param);
            // Kinds 15 to 17 take a Compose FocusState.
            case 15:
                return RegistrationFormFieldsKt.onNameFocusChanged((FocusState) param);
            case 16:
                return RegistrationFormFieldsKt.onEmailFocusChanged((FocusState) param);
            case 17:
                return RegistrationFormFieldsKt.onPasswordFocusChanged((FocusState) param);
            case 18:
                return SkipCarouselExperimentKt.ignoreUnknown((String) param);
            // Every kind above 18, and any negative kind, lands here.
            default:
                return WelcomeSignInHierarchyExperimentKt.ignoreUnknown((String) param);
        }
    }
}
