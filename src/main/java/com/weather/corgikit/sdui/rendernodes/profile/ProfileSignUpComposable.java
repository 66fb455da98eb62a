/*
 * Holds a view model, a UI state and a changed value so that one of three sign-up sections can be
 * rendered later from a Composer and an Integer. Invoke casts both arguments before the switch, so
 * a wrong argument type fails for every variant.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ProfileSignUpComposable implements Function2 {
    // Selects which composable is recomposed.
    public final int variant;
    public final RegistrationViewModel viewModel;
    public final RegistrationUiState uiState;
    public final int changed;

    public ProfileSignUpComposable(RegistrationViewModel registrationViewModel, RegistrationUiState registrationUiState, int changed, int variant) {
        this.variant = variant;
        this.viewModel = registrationViewModel;
        this.uiState = registrationUiState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Variants 0 and 1 select the first and second section, and any other value, such as 2 or
        // -1, selects the third.
        switch (variant) {
            case 0:
                return ProfileSignUpContentModuleKt.renderFirstSignUpSection(viewModel, uiState, changed, composer, intValue);
            case 1:
                return ProfileSignUpContentModuleKt.renderSecondSignUpSection(viewModel, uiState, changed, composer, intValue);
            default:
                return ProfileSignUpContentModuleKt.renderThirdSignUpSection(viewModel, uiState, changed, composer, intValue);
        }
    }
}
