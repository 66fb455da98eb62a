/*
 * Adapts a text input to a call that also needs the login view model, error messages and five
 * mutable states, all captured at construction. Both kinds forward identical arguments to
 * LoginCommonKt with the received String placed last: kind 0 uses j and any other kind uses h.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function1;

public final class LoginSubmitHandler implements Function1 {
    public final int kind;
    public final LoginViewModel loginViewModel;
    public final ErrorMessages errorMessages;
    /**
     * Passed positionally as state1 to state5 to both targets, so the two share one expected
     * order.
     */
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;

    @Override
    public final Object invoke(Object text) {
        // A null text passes through as null, since casting null to String succeeds. A non-String
        // argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return LoginCommonKt.j(this.loginViewModel, this.errorMessages, this.state1, this.state2, this.state3, this.state4, this.state5, (String) text);
            default:
                return LoginCommonKt.h(this.loginViewModel, this.errorMessages, this.state1, this.state2, this.state3, this.state4, this.state5, (String) text);
        }
    }

    public LoginSubmitHandler(LoginViewModel loginViewModel, ErrorMessages errorMessages, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, int kind) {
        this.kind = kind;
        this.loginViewModel = loginViewModel;
        this.errorMessages = errorMessages;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
    }
}
