/*
 * Exposes a signup submit as a no-argument callback. It captures a Modal, a click callback and one
 * mutable state, and invoke passes them to one of two onSignupSubmit functions, returning that
 * function's result.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class PremiumSignupSubmitLambda implements Function0 {
    public final int kind;
    public final Modal modal;
    public final Function0 onClick;
    public final MutableState state;

    public PremiumSignupSubmitLambda(Modal modal, Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.modal = modal;
        this.onClick = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 targets this package's onSignupSubmit; every other kind targets the
        // ui.impl.onboarding version with the same three arguments.
        switch (this.kind) {
            case 0:
                return PremiumOnboardingSignupFormKt.onSignupSubmit(this.modal, this.onClick, this.state);
            default:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.onSignupSubmit(this.modal, this.onClick, this.state);
        }
    }
}
