/*
 * Wraps one SoftwareKeyboardController in a no-argument function. Its body, picked by $classId,
 * calls one of two ModalKt keyboard helpers or the onboarding sign-in form's helper. The
 * controller is read at invoke time and never replaced.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;

import kotlin.jvm.functions.Function0;

public final class KeyboardControllerAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int $classId;
    public final SoftwareKeyboardController $controller;

    public KeyboardControllerAction(SoftwareKeyboardController softwareKeyboardController, int i) {
        this.$classId = i;
        this.$controller = softwareKeyboardController;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                return ModalKt.dismissKeyboard(this.$controller);
            case 1:
                return ModalKt.hideKeyboard(this.$controller);
            // Every id other than 0 and 1, including negative ones, lands here, so an unexpected
            // id calls the onboarding helper instead of failing.
            default:
                return OnboardingSignInFormKt.hideKeyboard(this.$controller);
        }
    }
}
