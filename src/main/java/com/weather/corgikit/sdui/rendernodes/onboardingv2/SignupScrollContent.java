/*
 * Binds a registration view model, its UI state and a ScrollState into a Function2 that takes a
 * Composer and a change-flag Integer, then forwards all five to signupScrollContent. Which
 * package's signupScrollContent runs depends only on variant, which is fixed at construction.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function2;

public final class SignupScrollContent implements Function2 {
    public final int variant;
    public final RegistrationViewModel viewModel;
    public final RegistrationUiState uiState;
    public final ScrollState scrollState;

    public SignupScrollContent(RegistrationViewModel registrationViewModel, RegistrationUiState registrationUiState, ScrollState scrollState, int variant) {
        this.variant = variant;
        this.viewModel = registrationViewModel;
        this.uiState = registrationUiState;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // 0 selects the onboardingv2 version; 1 or any other value selects the ui.impl.onboarding
        // version. Both receive identical arguments.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                // The Integer must be non-null, or unboxing throws NullPointerException.
                int changed = ((Integer) changedObject).intValue();
                return PremiumOnboardingSignupFormKt.signupScrollContent(this.viewModel, this.uiState, this.scrollState, composer, changed);
            default:
                Composer composer2 = (Composer) composerObject;
                int changed2 = ((Integer) changedObject).intValue();
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.signupScrollContent(this.viewModel, this.uiState, this.scrollState, composer2, changed2);
        }
    }
}
