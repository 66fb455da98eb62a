/*
 * Wraps one of four single-argument handlers from the email toggle and first-name edit code behind
 * a Kotlin Function1, picked by the variant given to the constructor.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

public final class AccountInputCallback implements Function1 {
    /**
     * 0 updates the email toggle state, 1 handles a toggle model, and 2 a Boolean toggle change;
     * any other value routes a FocusState to the first-name handler. The argument is cast to the
     * type the chosen handler expects.
     */
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return EmailCommunicationsToggleViewModel$setEmailPreferences$1.updateEmailToggleState((EmailCommunicationsToggleState) obj);
            case 1:
                return EmailCommunicationsToggleModuleKt.onEmailToggleModel((EmailCommunicationsToggleModel) obj);
            case 2:
                return EmailCommunicationsToggleModuleKt.onEmailToggleChanged((Boolean) obj);
            default:
                return FirstNameEditModuleKt.onFirstNameFocusChanged((FocusState) obj);
        }
    }

    public AccountInputCallback(int i) {
        this.variant = i;
    }
}
