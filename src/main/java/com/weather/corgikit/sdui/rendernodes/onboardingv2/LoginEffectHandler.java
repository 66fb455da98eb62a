/*
 * Wraps two single-argument callbacks tied to one LoginViewModel behind Kotlin's Function1 type.
 * The variant decides whether the argument is treated as a disposable-effect scope or as a social
 * login error, and it is then forwarded together with the view model.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.DisposableEffectScope;

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.views.SocialLoginError;

import kotlin.jvm.functions.Function1;

public final class LoginEffectHandler implements Function1 {
    // 0 handles the disposable effect, any other value a social login error.
    public final int variant;
    public final LoginViewModel viewModel;

    public LoginEffectHandler(LoginViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                // In this variant the argument must be a DisposableEffectScope; any other type
                // throws ClassCastException before the target is reached.
                return OnboardingSignInFormKt.socialProviderEffect(viewModel, (DisposableEffectScope) value);
            default:
                return OnboardingSignInFormKt.handleSocialLoginError(viewModel, (SocialLoginError) value);
        }
    }
}
