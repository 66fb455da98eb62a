/*
 * Packs the arguments of a signup form into one Function2, which is called later with a Composer
 * and a change-flag Integer. The constructor stores a view model, a modal, a dismiss callback and
 * two MutableState holders. invoke unboxes its second argument and passes the stored values, in
 * constructor order, to one of two signupFormContent functions, then the Composer and the int. The
 * variant chosen at construction decides which function runs.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignupFormContent implements Function2 {
    public final int variant;
    public final RegistrationViewModel viewModel;
    public final Modal modal;
    public final Function0 onDismiss;
    /**
     * Both MutableState holders are stored by reference and passed on as they are, so the callee
     * gets the same state objects that the creator holds.
     */
    public final MutableState firstState;
    public final MutableState secondState;

    public SignupFormContent(RegistrationViewModel viewModel, Modal modal, Function0 function0, MutableState mutableState, MutableState mutableState2, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.modal = modal;
        this.onDismiss = function0;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Only 0 picks the onboardingv2 package's function. Any other variant, such as 1 or -3,
        // falls to the default and calls the ui.impl.onboarding one with identical arguments.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Unboxing throws NullPointerException on null, and the cast throws
                // ClassCastException for a non-Integer, so callers must pass a boxed int.
                int changed = ((Integer) changedObject).intValue();
                return PremiumOnboardingSignupFormKt.signupFormContent(this.viewModel, this.modal, this.onDismiss, this.firstState, this.secondState, composer, changed);
            default:
                Composer composer2 = (Composer) composerObject;
                int changed2 = ((Integer) changedObject).intValue();
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.signupFormContent(this.viewModel, this.modal, this.onDismiss, this.firstState, this.secondState, composer2, changed2);
        }
    }
}
