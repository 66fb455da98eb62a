/*
 * Folds three no-argument onboarding callbacks into one Function0. Its single captured object is
 * read according to the selector: a Function0 for 0, a State for 1, and a
 * SoftwareKeyboardController otherwise.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.State;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;

public final class OnboardingCallbackFunction0 implements Function0 {
    public final Object captured;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OnboardingOverlayHostKt.invokeOverlayCallback((Function0) this.captured);
            case 1:
                return OnboardingRevenueCatPaywallKt.readPaywallState((State) this.captured);
            default:
                return SignInFormKt.hideSoftwareKeyboard((SoftwareKeyboardController) this.captured);
        }
    }

    /**
     * The captured object must fit the selector. A mismatch is not caught here and only shows up
     * as a ClassCastException when invoke runs.
     */
    public OnboardingCallbackFunction0(Object obj, int i) {
        this.selector = i;
        this.captured = obj;
    }
}
