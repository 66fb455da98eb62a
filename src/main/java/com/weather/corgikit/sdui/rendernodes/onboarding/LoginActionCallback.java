/*
 * Zero-argument callback that runs a login action on the captured LoginViewModel and returns that
 * call's result. Index 0 calls LoginCommonKt.onLoginAction; any other value calls
 * OnboardingSignInFormKt.onSignInAction.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function0;

public final class LoginActionCallback implements Function0 {
    public final int index;
    /**
     * Holds the LoginViewModel that both branches receive.
     */
    public final LoginViewModel onAlertTypeSelected;

    public LoginActionCallback(LoginViewModel loginViewModel, int i) {
        this.index = i;
        this.onAlertTypeSelected = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LoginCommonKt.onLoginAction(this.onAlertTypeSelected);
            default:
                return OnboardingSignInFormKt.onSignInAction(this.onAlertTypeSelected);
        }
    }
}
