/*
 * Captures a sign-in modal's inputs so the modal can be redrawn later from a Composer and changed
 * flags alone. The inputs are a LoginViewModel, the Modal, an email string, dismiss and confirm
 * callbacks, and two int values. invoke picks one of two recompose functions by variant and passes
 * the captured values followed by the call's two arguments.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.ui.impl.onboarding.SignInFormKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignInModalComposable implements Function2 {
    // 0 recomposes through OnboardingSignInFormKt, any other value through SignInFormKt.
    public final int variant;
    public final LoginViewModel viewModel;
    public final Modal modal;
    public final String email;
    /**
     * onDismiss and onConfirm are both Function0 and are told apart only by their position in the
     * constructor.
     */
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * titleRes and messageRes are plain ints forwarded unchanged in this order. Swapping them
     * compiles, and the target then receives them swapped.
     */
    public final int titleRes;
    public final int messageRes;

    public SignInModalComposable(LoginViewModel viewModel, Modal modal, String email, Function0 onDismiss,
            Function0 onConfirm, int titleRes, int messageRes, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.modal = modal;
        this.email = email;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerValue;
                    // Unboxing the changed flags throws NullPointerException on a null argument
                    // and ClassCastException on a non-Integer one.
                    int changed = (Integer) changedValue;
                    return OnboardingSignInFormKt.recomposeOnboardingSignInModal(viewModel, modal, email, onDismiss,
                            onConfirm, titleRes, messageRes, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return SignInFormKt.recomposeSignInModal(viewModel, modal, email, onDismiss, onConfirm, titleRes,
                            messageRes, composer, changed);
                }
        }
    }
}
