/*
 * Wraps a ForgotPasswordViewModel in a no-argument action. It calls submitReset for variant 0,
 * resendResetEmail for 1, and dismissFaq for every other value.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import kotlin.jvm.functions.Function0;

public final class PasswordResetActionLambda implements Function0 {
    public final int variant;

    /**
     * Passed unchanged on each call, so every action from one instance acts on the same view
     * model.
     */
    public final ForgotPasswordViewModel viewModel;

    public PasswordResetActionLambda(ForgotPasswordViewModel forgotPasswordViewModel, int variant) {
        this.variant = variant;
        this.viewModel = forgotPasswordViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PasswordResetModuleKt.submitReset(this.viewModel);
            case 1:
                return PasswordResetModuleKt.resendResetEmail(this.viewModel);
            default:
                return ResetPasswordFAQModalKt.dismissFaq(this.viewModel);
        }
    }
}
