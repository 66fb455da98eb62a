/*
 * Turns a modal, its dismiss callback and one mutable flag into a no-argument action. On each
 * invoke it hands all three to one of two signup-form helpers chosen by variant and returns that
 * helper's result unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class PremiumSignupModalAction implements Function0 {
    // 0 acts through this package's signup form, any other value through ui.impl.onboarding.
    public final int variant;
    public final Modal modal;
    public final Function0 onDismiss;
    /**
     * The flag state is the caller's own MutableState object, so the chosen helper acts on state
     * the caller can observe.
     */
    public final MutableState flagState;

    public PremiumSignupModalAction(Modal modal, Function0 onDismiss, MutableState flagState, int variant) {
        this.variant = variant;
        this.modal = modal;
        this.onDismiss = onDismiss;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The final fields are copied into locals before the call. This does not
                    // change behavior, because the fields cannot be reassigned.
                    Function0 onDismiss = this.onDismiss;
                    MutableState flagState = this.flagState;
                    return PremiumOnboardingSignupFormKt.invokeDismissAndSetState(modal, onDismiss, flagState);
                }
            default:
                {
                    Function0 onDismiss = this.onDismiss;
                    MutableState flagState = this.flagState;
                    return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.dismissAndSetFlag(
                            modal, onDismiss, flagState);
                }
        }
    }
}
