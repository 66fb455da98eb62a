/*
 * Zero-argument action bound to one LoginViewModel. caseId picks which submit function receives
 * it: 0 submits the login form, 1 the onboarding overlay, and any other value the sign-in form.
 */
package com.weather.corgikit.ui.impl.onboarding;

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function0;

public final class LoginViewModelAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final LoginViewModel $viewModel;

    /**
     * The view model is stored once and reused on every invoke, so repeated calls all act on the
     * same instance.
     */
    public LoginViewModelAction(LoginViewModel loginViewModel, int i) {
        this.caseId = i;
        this.$viewModel = loginViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return LoginFormFieldsKt.submitLoginForm(this.$viewModel);
            case 1:
                return OnboardingOverlayHostKt.submitLogin(this.$viewModel);
            default:
                return SignInFormKt.submitSignIn(this.$viewModel);
        }
    }
}
