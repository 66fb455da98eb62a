/*
 * Hands out a RegistrationViewModel action as a Function0. Selector 0 runs the post-purchase
 * registration handler, and every other selector runs the premium signup handler. In both cases
 * the captured view model is the only argument.
 */
package com.weather.corgikit.ui.impl.onboarding;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

public final class OnboardingRegistrationFunction0 implements Function0 {
    public final RegistrationViewModel registrationViewModel;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OnboardingOverlayHostKt$PostPurchaseRegistrationOverlay$2$1.handleRegistration(this.registrationViewModel);
            default:
                return PremiumOnboardingSignupFormKt.handleSignupRegistration(this.registrationViewModel);
        }
    }

    /**
     * The view model comes first and the selector second.
     */
    public OnboardingRegistrationFunction0(RegistrationViewModel registrationViewModel, int i) {
        this.selector = i;
        this.registrationViewModel = registrationViewModel;
    }
}
