/*
 * Supplies sixteen no-argument functions that capture nothing, mostly initial values and no-op
 * actions for onboarding, overlay, route, signup and sign-in state. A single class serves them
 * all, keyed only by the selector. Because nothing is captured, two instances with the same
 * selector behave the same.
 */
package com.weather.corgikit.ui.impl.onboarding;

import kotlin.jvm.functions.Function0;

public final class OnboardingIndexedFunction0 implements Function0 {
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OnboardingViewModel$onUseCurrentLocation$1$1.defaultLocationResult();
            case 1:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.singletonSignupContent();
            case 2:
                return OnboardingKt.initialOnboardingState();
            case 3:
                return OnboardingOverlayHostKt.initialOverlayState();
            case 4:
                return OnboardingOverlayHostKt.initialOverlayVisibility();
            case 5:
                return OnboardingRouteKt.initialRouteState();
            case 6:
                return PremiumOnboardingSignupFormKt.initialSignupState();
            case 7:
                return PremiumOnboardingSignupFormKt.initialEmailState();
            case 8:
                return PremiumOnboardingSignupFormKt.initialPasswordState();
            case 9:
                return PremiumOnboardingSignupFormKt.initialPasswordVisibility();
            case 10:
                return PremiumOnboardingSignupFormKt.initialTermsAccepted();
            case 11:
                return PremiumOnboardingSignupFormKt.noOpSignupAction();
            case 12:
                return SignInFormKt.initialSignInEmailState();
            case 13:
                return SignInFormKt.initialSignInPasswordState();
            case 14:
                return SignInFormKt.initialSignInPasswordVisibility();
            // Selector 15, and every value outside 0 to 14, returns the sign-in no-op action.
            default:
                return SignInFormKt.noOpSignInAction();
        }
    }

    /**
     * As traced through invoke, indexes 6 to 11 go to the premium signup form and 12 and above to
     * the sign-in form. For example, 9 returns the signup password visibility initial value.
     */
    public OnboardingIndexedFunction0(int i) {
        this.selector = i;
    }
}
