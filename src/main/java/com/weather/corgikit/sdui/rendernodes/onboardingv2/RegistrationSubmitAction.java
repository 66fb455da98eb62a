/*
 * Captures everything a registration submit needs as a no-argument action: a view model, a modal,
 * a duration, input and loading states, and success and failure callbacks. Each invoke copies the
 * fields to locals and passes them in one order to one of two sign-in-modal helpers chosen by
 * variant. It returns whatever that helper returns.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

public final class RegistrationSubmitAction implements Function0 {
    // 0 acts through this package's signup form, any other value through ui.impl.onboarding.
    public final int variant;
    public final RegistrationViewModel viewModel;
    public final Modal modal;
    /**
     * duration is a primitive long passed through unchanged; this class gives it no unit and
     * applies no range check.
     */
    public final long duration;
    public final MutableState inputState;
    /**
     * onSuccess and onFailure share the Function0 type, and inputState and loadingState share
     * MutableState. Swapping either pair at construction compiles without error but hands the
     * helper the wrong callback or state.
     */
    public final Function0 onSuccess;
    public final Function0 onFailure;
    public final MutableState loadingState;

    public RegistrationSubmitAction(RegistrationViewModel viewModel, Modal modal, long duration,
            MutableState inputState, Function0 onSuccess, Function0 onFailure, MutableState loadingState,
            int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.modal = modal;
        this.duration = duration;
        this.inputState = inputState;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Function0 onFailure = this.onFailure;
        MutableState loadingState = this.loadingState;
        RegistrationViewModel viewModel = this.viewModel;
        Modal modal = this.modal;
        long duration = this.duration;
        MutableState inputState = this.inputState;
        Function0 onSuccess = this.onSuccess;
        // Both branches receive the same seven locals in the same order; only the helper called
        // differs.
        switch (variant) {
            case 0:
                return PremiumOnboardingSignupFormKt.invokeShowSignInModal(viewModel, modal, duration, inputState,
                        onSuccess, onFailure, loadingState);
            default:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.showSignInModal(viewModel,
                        modal, duration, inputState, onSuccess, onFailure, loadingState);
        }
    }
}
