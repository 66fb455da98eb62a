/*
 * Routes focus and text events to password-edit functions on a captured AccountDetailsViewModel.
 * Variants 0 and 2 expect a FocusState, while variant 1 and every other value expect a String.
 * Variants 0 and 1 call the plain functions, and the rest call the Second ones. Passing the wrong
 * argument type for the variant throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

public final class PasswordEditHandler implements Function1 {
    // Selects which handler is invoked.
    public final int variant;
    public final AccountDetailsViewModel viewModel;

    public PasswordEditHandler(AccountDetailsViewModel accountDetailsViewModel, int variant) {
        this.variant = variant;
        this.viewModel = accountDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return PasswordEditModuleKt.onPasswordFocusChange(viewModel, (FocusState) obj);
            case 1:
                return PasswordEditModuleKt.onPasswordChange(viewModel, (String) obj);
            case 2:
                return PasswordEditModuleKt.onSecondPasswordFocusChange(viewModel, (FocusState) obj);
            default:
                return PasswordEditModuleKt.onSecondPasswordChange(viewModel, (String) obj);
        }
    }
}
