/*
 * Holds a registration view model, a RegistrationUiState and three mutable states. On invoke it
 * passes all five, in that order, to RegisterCommonKt.p for kind 0 or RegistrationFormFieldsKt.y
 * for any other kind.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function0;

public final class RegistrationNavAction implements Function0 {
    public final int kind;
    public final RegistrationViewModel registrationViewModel;
    /**
     * The field is final, so invoke always passes the RegistrationUiState object given to the
     * constructor, even if a newer one exists. The MutableState fields, by contrast, can hold
     * different values between calls.
     */
    public final RegistrationUiState uiState;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RegisterCommonKt.p(this.registrationViewModel, this.uiState, this.state1, this.state2, this.state3);
            default:
                return RegistrationFormFieldsKt.y(this.registrationViewModel, this.uiState, this.state1, this.state2, this.state3);
        }
    }

    public RegistrationNavAction(RegistrationViewModel registrationViewModel, RegistrationUiState uiState, MutableState state1, MutableState state2, MutableState state3, int kind) {
        this.kind = kind;
        this.registrationViewModel = registrationViewModel;
        this.uiState = uiState;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
    }
}
