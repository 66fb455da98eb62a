/*
 * Dispatches a single argument to one of four stateless handlers, with variant setting both the
 * callee and the expected argument type. Variant 0 expects an EmailCommunicationsToggleState, 1 an
 * EmailCommunicationsToggleModel and 2 a Boolean. Any other value expects a FocusState. A
 * mismatched argument throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

public final class AccountFocusAndToggleHandler implements Function1 {
    // Selects which handler is invoked.
    public final int variant;

    public AccountFocusAndToggleHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return EmailCommunicationsToggleViewModel$setEmailPreferences$1.updateState((EmailCommunicationsToggleState) obj);
            case 1:
                return EmailCommunicationsToggleModuleKt.onToggleModelChanged((EmailCommunicationsToggleModel) obj);
            case 2:
                return EmailCommunicationsToggleModuleKt.onToggleChanged((Boolean) obj);
            default:
                return FirstNameEditModuleKt.onFirstNameFocusChanged((FocusState) obj);
        }
    }
}
