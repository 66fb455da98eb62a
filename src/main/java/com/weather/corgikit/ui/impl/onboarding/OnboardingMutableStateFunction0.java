/*
 * Wraps one MutableState in a no-argument callback. Selectors 0 and 1 toggle or reset the premium
 * signup state, and any other selector toggles the registration state.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class OnboardingMutableStateFunction0 implements Function0 {
    public final MutableState state;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PremiumOnboardingSignupFormKt.toggleSignupState(this.state);
            case 1:
                return PremiumOnboardingSignupFormKt.resetSignupState(this.state);
            default:
                return RegistrationFormFieldsKt.toggleRegistrationState(this.state);
        }
    }

    /**
     * The selector comes first and the state second, the reverse of most sibling classes in this
     * package.
     */
    public OnboardingMutableStateFunction0(int i, MutableState mutableState) {
        this.selector = i;
        this.state = mutableState;
    }
}
