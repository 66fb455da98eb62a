/*
 * Turns one LoginViewModel into three no-argument actions through ProfileLoginContentModuleKt:
 * kind 0 calls resetUiValuesAndErrors, kind 1 calls disableLandingPageReset, and any other kind
 * calls submitLogin.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function0;

public final class LoginViewModelAction implements Function0 {

    // Selects which action runs
    public final int kind;

    public final LoginViewModel viewModel;

    public LoginViewModelAction(LoginViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        LoginViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                return ProfileLoginContentModuleKt.resetUiValuesAndErrors(viewModel);
            case 1:
                return ProfileLoginContentModuleKt.disableLandingPageReset(viewModel);
            // Every kind above 1 or below 0 submits the login.
            default:
                return ProfileLoginContentModuleKt.submitLogin(viewModel);
        }
    }
}
