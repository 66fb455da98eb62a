/*
 * Binds a LoginViewModel into a no-argument callable, so the view model can be handed over as a
 * Function0 and acted on later. Kind 0 goes through LoginCommonKt.c and any other kind through
 * OnboardingSignInFormKt.l.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function0;

public final class LoginActionFunction implements Function0 {
    public final int kind;
    public final LoginViewModel loginViewModel;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginCommonKt.c(this.loginViewModel);
            default:
                return OnboardingSignInFormKt.l(this.loginViewModel);
        }
    }

    public LoginActionFunction(LoginViewModel loginViewModel, int kind) {
        this.kind = kind;
        this.loginViewModel = loginViewModel;
    }
}
