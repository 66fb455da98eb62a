/*
 * Captures a registration view model, its UI state, the sign-up error messages and a ScrollState,
 * and renders one form field as a two-argument composable lambda.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Lambda wrapper for Compose slot functions.
 */
public final class SignupFormContentLambda implements Function2 {
    public final RegistrationViewModel model;
    /**
     * The reference is final, so each instance keeps rendering with the state object it was built
     * with.
     */
    public final RegistrationUiState uiState;
    public final ErrorMessagesSignUp errorMessages;
    public final ScrollState scrollState;
    public final int kind;

    public SignupFormContentLambda(RegistrationViewModel model, RegistrationUiState uiState,
            ErrorMessagesSignUp errorMessages, ScrollState scrollState, int kind) {
        this.model = model;
        this.uiState = uiState;
        this.errorMessages = errorMessages;
        this.scrollState = scrollState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both branches unbox the Composer and the changed value the same way and pass identical
        // captures. Kind 0 renders emailField and any other value renders passwordField.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                return PremiumOnboardingSignupFormKt.emailField(
                        model, uiState, errorMessages, scrollState, composer, changed);
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                return PremiumOnboardingSignupFormKt.passwordField(
                        model, uiState, errorMessages, scrollState, composer, changed);
            }
        }
    }
}
