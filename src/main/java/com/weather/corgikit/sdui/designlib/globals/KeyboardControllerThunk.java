/*
 * Wraps a software keyboard controller in a no-argument function that, when run, passes the
 * controller to one of three keyboard handlers chosen by a branch index set at construction.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that passes the captured keyboard controller to the lambda body selected by {@code branch}.
 */
public final class KeyboardControllerThunk implements Function0 {

    public final SoftwareKeyboardController controller;
    public final int branch;

    public KeyboardControllerThunk(SoftwareKeyboardController controller, int branch) {
        this.branch = branch;
        this.controller = controller;
    }

    @Override
    public Object invoke() {

        // Branches 0 and 1 go to the modal handlers; every other index, not just 2, reaches the
        // sign-in form handler.
        switch (branch) {
            case 0:
                return ModalKt.firstKeyboardAction(this.controller);
            case 1:
                return ModalKt.secondKeyboardAction(this.controller);
            default:
                return OnboardingSignInFormKt.keyboardAction(controller);
        }
    }
}
