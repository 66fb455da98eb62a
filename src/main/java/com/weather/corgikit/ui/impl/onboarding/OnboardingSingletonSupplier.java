/*
 * Zero-argument supplier with no captured state. It dispatches on caseId to one of sixteen
 * parameterless functions across the onboarding view model, screen, overlay host, route, premium
 * signup and sign-in code.
 */
package com.weather.corgikit.ui.impl.onboarding;

import kotlin.jvm.functions.Function0;

public final class OnboardingSingletonSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int caseId;

    public OnboardingSingletonSupplier(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke() {
        // Nothing is captured, so two instances with the same caseId behave identically and one
        // instance per case can be shared.
        switch (this.caseId) {
            case 0:
                return OnboardingViewModel$onUseCurrentLocation$1$1.emptyResult();
            case 1:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.emptyAction();
            case 2:
                return OnboardingKt.noOpAction();
            case 3:
                return OnboardingOverlayHostKt.emptyPaywallSuccess();
            case 4:
                return OnboardingOverlayHostKt.emptyPaywallDismiss();
            case 5:
                return OnboardingRouteKt.emptyRouteAction();
            case 6:
                return PremiumOnboardingSignupFormKt.emptyFormAction();
            case 7:
                return PremiumOnboardingSignupFormKt.emptyFormDismiss();
            // Cases 8 to 11 call the premium signup form's preview callbacks, in the order submit,
            // cancel, sign-in and dismiss.
            case 8:
                return PremiumOnboardingSignupFormKt.previewSubmit();
            case 9:
                return PremiumOnboardingSignupFormKt.previewCancel();
            case 10:
                return PremiumOnboardingSignupFormKt.previewSignIn();
            case 11:
                return PremiumOnboardingSignupFormKt.previewDismiss();
            case 12:
                return SignInFormKt.emptySignInAction();
            case 13:
                return SignInFormKt.emptyGoogleSignIn();
            case 14:
                return SignInFormKt.emptyGoogleResult();
            // Every caseId above 14 or below 0 lands here and returns the sign-in dismiss result.
            default:
                return SignInFormKt.emptySignInDismiss();
        }
    }
}
