/*
 * Binds a premium signup action to a no-argument callback. It captures a registration view model,
 * a Modal, a long, two mutable states and two Function0 callbacks, and invoke passes all seven to
 * one of two onSignupAction functions chosen by kind.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

public final class PremiumSignupActionLambda implements Function0 {
    public final int kind;
    public final RegistrationViewModel viewModel;
    public final Modal modal;
    /**
     * Captured once and forwarded unchanged on every invoke; nothing in this class checks its
     * value.
     */
    public final long timeMillis;
    public final MutableState firstState;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final MutableState stateHolder;

    public PremiumSignupActionLambda(RegistrationViewModel registrationViewModel, Modal modal, long j, MutableState mutableState, Function0 function0, Function0 function02, MutableState mutableState2, int i) {
        this.kind = i;
        this.viewModel = registrationViewModel;
        this.modal = modal;
        this.timeMillis = j;
        this.firstState = mutableState;
        this.onAction = function0;
        this.onCancel = function02;
        this.stateHolder = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Fields are copied into locals before the switch so both branches pass identical values.
        // The call order is view model, modal, long, first state, action, cancel, state holder,
        // which differs from the order these locals are declared.
        int i = this.kind;
        Function0 function0 = this.onCancel;
        MutableState mutableState = this.stateHolder;
        RegistrationViewModel registrationViewModel = this.viewModel;
        Modal modal = this.modal;
        long j = this.timeMillis;
        MutableState mutableState2 = this.firstState;
        Function0 function02 = this.onAction;
        // Kind 0 calls this package's onSignupAction; any other kind calls the ui.impl.onboarding
        // version.
        switch (i) {
            case 0:
                return PremiumOnboardingSignupFormKt.onSignupAction(registrationViewModel, modal, j, mutableState2, function02, function0, mutableState);
            default:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.onSignupAction(registrationViewModel, modal, j, mutableState2, function02, function0, mutableState);
        }
    }
}
