/*
 * Adapts a registration form submit to a no-argument callback. The constructor captures a view
 * model, a UI state and three mutable states, and invoke forwards all five to one of two
 * onRegisterSubmit functions chosen by kind, returning whatever that function returns.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function0;

public final class RegisterFormSubmitLambda implements Function0 {
    public final int kind;
    public final RegistrationViewModel viewModel;
    public final RegistrationUiState uiState;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public RegisterFormSubmitLambda(RegistrationViewModel registrationViewModel, RegistrationUiState registrationUiState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.viewModel = registrationViewModel;
        this.uiState = registrationUiState;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 routes to the RegisterCommonKt version, and every other value falls through to
        // the RegistrationFormFieldsKt version, not just 1. Both calls keep the three states in
        // constructor order.
        switch (this.kind) {
            case 0:
                return RegisterCommonKt.onRegisterSubmit(this.viewModel, this.uiState, this.firstState, this.secondState, this.thirdState);
            default:
                return RegistrationFormFieldsKt.onRegisterSubmit(this.viewModel, this.uiState, this.firstState, this.secondState, this.thirdState);
        }
    }
}
