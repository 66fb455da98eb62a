/*
 * Turns focus changes into calls that also see the login UI state, error messages, view model and
 * six mutable states captured at construction. invoke receives only the FocusState and forwards it
 * last, after the nine stored values. Kind 0 goes to LoginCommonKt.g and any other kind to
 * LoginFormFieldsKt.d. The fields keep references to the caller's MutableState objects, so the
 * target gets the same state objects the caller holds.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages;
import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.ui.impl.onboarding.LoginFormFieldsKt;

import kotlin.jvm.functions.Function1;

public final class LoginErrorFocusHandler implements Function1 {
    public final int kind;
    public final LoginUiState loginUiState;
    /**
     * Held as Object because the two targets take different ErrorMessages types: kind 0 needs the
     * rendernodes.profile one and other kinds the ui.impl.onboarding one. The wrong one throws
     * ClassCastException on the first focus event.
     */
    public final Object errorMessages;
    public final LoginViewModel loginViewModel;
    /**
     * The six states are passed positionally, state1 through state6, so the constructor's argument
     * order must match the parameter order of both targets.
     */
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;

    @Override
    public final Object invoke(Object focusState) {
        switch (this.kind) {
            case 0:
                return LoginCommonKt.g(this.loginUiState, (ErrorMessages) this.errorMessages, this.loginViewModel, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, (FocusState) focusState);
            default:
                return LoginFormFieldsKt.d(this.loginUiState, (com.weather.corgikit.ui.impl.onboarding.ErrorMessages) this.errorMessages, this.loginViewModel, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, (FocusState) focusState);
        }
    }

    public LoginErrorFocusHandler(LoginUiState loginUiState, Object errorMessages, LoginViewModel loginViewModel, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, int kind) {
        this.kind = kind;
        this.loginUiState = loginUiState;
        this.errorMessages = errorMessages;
        this.loginViewModel = loginViewModel;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
    }
}
