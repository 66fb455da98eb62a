/*
 * Pairs one captured value with a Compose State to form three no-argument callbacks in the
 * registration and signup flow. Cases 0 and 2 cast the State to MutableState, so it must really be
 * one. Case 1 passes it as a plain State.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

public final class OnboardingStateFunction0 implements Function0 {
    public final Object captured;
    public final State state;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OnboardingOverlayHostKt$PostPurchaseRegistrationOverlay$2$1.handleOnboardingState((OnboardingViewModel) this.captured, (MutableState) this.state);
            case 1:
                return OnboardingOverlayHostKt.handleRegistrationState((RegistrationViewModel) this.captured, this.state);
            default:
                // The argument order here is the reverse of the fields: the state goes first and
                // the captured Function0 second.
                return PremiumOnboardingSignupFormKt.updateStateAndInvoke((MutableState) this.state, (Function0) this.captured);
        }
    }

    public OnboardingStateFunction0(Object obj, State state, int i) {
        this.selector = i;
        this.captured = obj;
        this.state = state;
    }
}
