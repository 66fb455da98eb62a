/*
 * Binds a LoginViewModel to a one-argument callback that handles either a social login error or a
 * disposable effect, depending on kind.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.DisposableEffectScope;

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.views.SocialLoginError;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback capturing a LoginViewModel.
 */
public final class LoginErrorHandlerLambda implements Function1 {
    public final LoginViewModel model;
    public final int kind;

    public LoginErrorHandlerLambda(LoginViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object param) {
        // Kinds 0 and 2 take a SocialLoginError, handled in OnboardingOverlayHostKt and
        // SignInFormKt respectively. Kind 1 and any other value take a DisposableEffectScope,
        // again split between those two classes.
        switch (kind) {
            case 0: return OnboardingOverlayHostKt.showSignInSocialError(
                    model, (SocialLoginError) param);
            case 1: return OnboardingOverlayHostKt.signInDisposableEffect(
                    model, (DisposableEffectScope) param);
            case 2: return SignInFormKt.showSocialError(
                    model, (SocialLoginError) param);
            default: return SignInFormKt.onDisposeSignIn(
                    model, (DisposableEffectScope) param);
        }
    }
}
