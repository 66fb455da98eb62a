/*
 * Wraps a SoftwareKeyboardController in a no-argument action that hands it to one of five static
 * functions. Variants 0 to 3 go to four PasswordResetModuleKt functions, and every other value
 * goes to ProfileSignUpContentModuleKt.hideKeyboard.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;

public final class SoftwareKeyboardActionLambda implements Function0 {
    public final int variant;

    /**
     * The same controller reaches whichever function runs. This class never replaces it, so each
     * instance stays tied to the controller it was built with.
     */
    public final SoftwareKeyboardController keyboardController;

    public SoftwareKeyboardActionLambda(SoftwareKeyboardController softwareKeyboardController, int variant) {
        this.variant = variant;
        this.keyboardController = softwareKeyboardController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PasswordResetModuleKt.hideKeyboardOnSubmit(this.keyboardController);
            case 1:
                return PasswordResetModuleKt.hideKeyboardOnBack(this.keyboardController);
            case 2:
                return PasswordResetModuleKt.hideKeyboardOnClose(this.keyboardController);
            case 3:
                return PasswordResetModuleKt.hideKeyboardOnDone(this.keyboardController);
            default:
                return ProfileSignUpContentModuleKt.hideKeyboard(this.keyboardController);
        }
    }
}
