/*
 * Binds a RegistrationViewModel to a one-argument callback for the sign-up flow, forwarding the
 * model and the argument to an OnboardingOverlayHostKt function.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.DisposableEffectScope;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.views.SocialLoginError;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback capturing a RegistrationViewModel. Sibling of {@link LoginErrorHandlerLambda}.
 */
public final class RegistrationErrorHandlerLambda implements Function1 {
    public final RegistrationViewModel model;
    public final int kind;

    public RegistrationErrorHandlerLambda(RegistrationViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object param) {
        // Kind 0 expects a DisposableEffectScope for signUpDisposableEffect, and any other value
        // expects a SocialLoginError for showSignUpSocialError. This reverses the kind order used
        // in LoginErrorHandlerLambda.
        switch (kind) {
            case 0: return OnboardingOverlayHostKt.signUpDisposableEffect(
                    model, (DisposableEffectScope) param);
            default: return OnboardingOverlayHostKt.showSignUpSocialError(
                    model, (SocialLoginError) param);
        }
    }
}
