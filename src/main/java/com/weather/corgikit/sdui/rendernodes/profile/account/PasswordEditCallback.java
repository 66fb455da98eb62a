/*
 * Turns focus and text events from two password fields into calls on a shared
 * AccountDetailsViewModel, with one Function1 instance per event kind. Even variants carry a
 * FocusState and odd ones a String. 0 and 1 address the first field, while 2 and any other value
 * address the second, so the argument type must match the variant or the cast fails.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

public final class PasswordEditCallback implements Function1 {
    public final int variant;
    public final AccountDetailsViewModel viewModel;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PasswordEditModuleKt.onFirstPasswordFocusChanged(this.viewModel, (FocusState) obj);
            case 1:
                return PasswordEditModuleKt.onFirstPasswordChanged(this.viewModel, (String) obj);
            case 2:
                return PasswordEditModuleKt.onSecondPasswordFocusChanged(this.viewModel, (FocusState) obj);
            default:
                return PasswordEditModuleKt.onSecondPasswordChanged(this.viewModel, (String) obj);
        }
    }

    public PasswordEditCallback(AccountDetailsViewModel accountDetailsViewModel, int i) {
        this.variant = i;
        this.viewModel = accountDetailsViewModel;
    }
}
