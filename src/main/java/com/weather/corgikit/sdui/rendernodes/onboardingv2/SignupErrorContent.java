/*
 * Carries a registration view model, its UI state and an error-message object into a Function4
 * that accepts a ColumnScope, a ScrollState, a Composer and a change-flag Integer. invoke casts
 * each argument to its expected type. It then forwards the stored values and those arguments to
 * signupErrorContent in one of two packages, chosen by variant.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.onboarding.ErrorMessagesSignUp;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function4;

public final class SignupErrorContent implements Function4 {
    public final int variant;
    public final RegistrationViewModel viewModel;
    public final RegistrationUiState uiState;
    /**
     * Held as Object because the two branches cast it to different ErrorMessagesSignUp classes.
     * The instance must match the variant, or the cast in invoke throws ClassCastException.
     */
    public final Object errorMessages;

    public SignupErrorContent(RegistrationViewModel viewModel, RegistrationUiState uiState, Object errorMessages, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.errorMessages = errorMessages;
    }

    @Override
    public final Object invoke(Object scopeObject, Object scrollObject, Object composerObject, Object changedObject) {
        // Variant 0 routes to the onboardingv2 function and casts errorMessages to the onboarding
        // package's ErrorMessagesSignUp. Every other value goes to ui.impl.onboarding and its own
        // ErrorMessagesSignUp.
        switch (this.variant) {
            case 0:
                ColumnScope columnScope = (ColumnScope) scopeObject;
                ScrollState scrollState = (ScrollState) scrollObject;
                Composer composer = (Composer) composerObject;
                // A null flag throws NullPointerException here, after the three casts above have
                // already run.
                int changed = ((Integer) changedObject).intValue();
                return PremiumOnboardingSignupFormKt.signupErrorContent(this.viewModel, this.uiState, (ErrorMessagesSignUp) this.errorMessages, columnScope, scrollState, composer, changed);
            default:
                ColumnScope columnScope2 = (ColumnScope) scopeObject;
                ScrollState scrollState2 = (ScrollState) scrollObject;
                Composer composer2 = (Composer) composerObject;
                int changed2 = ((Integer) changedObject).intValue();
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.signupErrorContent(this.viewModel, this.uiState, (com.weather.corgikit.ui.impl.onboarding.ErrorMessagesSignUp) this.errorMessages, columnScope2, scrollState2, composer2, changed2);
        }
    }
}
