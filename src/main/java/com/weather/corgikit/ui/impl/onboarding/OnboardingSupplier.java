/*
 * Zero-argument action holding one captured value whose type depends on caseId. It is a Function0
 * run through the overlay host for case 0, a State read for paywall state for case 1, and for any
 * other value a SoftwareKeyboardController used to hide the keyboard.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.State;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;

public final class OnboardingSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final Object $onClick;

    public OnboardingSupplier(Object obj, int i) {
        this.caseId = i;
        this.$onClick = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return OnboardingOverlayHostKt.runAction((Function0) this.$onClick);
            case 1:
                return OnboardingRevenueCatPaywallKt.readPaywallState((State) this.$onClick);
            default:
                return SignInFormKt.hideKeyboard((SoftwareKeyboardController) this.$onClick);
        }
    }
}
