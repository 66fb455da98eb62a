/*
 * Text-change callback for a login form. It holds the view model, the error messages and five
 * MutableState holders, and each invoke passes all of them plus the new String to a field handler.
 * caseId 0 routes to onEmailChange and any other value to onPasswordChange. Both handlers receive
 * the identical argument list, so each one has access to every field's state and to the errors
 * state.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function1;

public final class LoginFieldChangeHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final LoginViewModel $viewModel;
    public final ErrorMessages $errorMessages;
    public final MutableState $email$delegate;
    public final MutableState $password$delegate;
    public final MutableState $confirmPassword$delegate;
    public final MutableState $name$delegate;
    public final MutableState $errors$delegate;

    /**
     * The five MutableState arguments are positional: email, password, confirm password, name,
     * then errors. All five share the MutableState type, so swapping two compiles without
     * complaint and hands a handler the wrong field's state.
     */
    public LoginFieldChangeHandler(LoginViewModel loginViewModel, ErrorMessages errorMessages, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i) {
        this.caseId = i;
        this.$viewModel = loginViewModel;
        this.$errorMessages = errorMessages;
        this.$email$delegate = mutableState;
        this.$password$delegate = mutableState2;
        this.$confirmPassword$delegate = mutableState3;
        this.$name$delegate = mutableState4;
        this.$errors$delegate = mutableState5;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // obj must be a String; any other type throws ClassCastException before the
                // handler runs.
                return LoginFormFieldsKt.onEmailChange(this.$viewModel, this.$errorMessages, this.$email$delegate, this.$password$delegate, this.$confirmPassword$delegate, this.$name$delegate, this.$errors$delegate, (String) obj);
            default:
                return LoginFormFieldsKt.onPasswordChange(this.$viewModel, this.$errorMessages, this.$email$delegate, this.$password$delegate, this.$confirmPassword$delegate, this.$name$delegate, this.$errors$delegate, (String) obj);
        }
    }
}
