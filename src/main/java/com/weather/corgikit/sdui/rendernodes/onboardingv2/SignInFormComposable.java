/*
 * Stores the sign-in form's arguments and two flag integers, so the form can be called again later
 * as a two-argument lambda that takes only a Composer and a changed-flags value. On each invoke it
 * forwards the stored arguments, both stored flags and the call's own values to one of two
 * recompose functions chosen by variant.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.impl.onboarding.SignInFormKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignInFormComposable implements Function2 {
    // 0 recomposes through OnboardingSignInFormKt, any other value through SignInFormKt.
    public final int variant;
    public final Throwable error;
    public final String email;
    public final boolean isLoading;
    public final Function2 onEmailChange;
    public final Function2 onPasswordChange;
    public final Function0 onSubmit;
    /**
     * changedFlags and layoutFlags are fixed at construction, while the changed value given to
     * invoke can differ on every call. The target receives all three, with the stored ones first.
     */
    public final int changedFlags;
    public final int layoutFlags;

    public SignInFormComposable(Throwable error, String email, boolean isLoading, Function2 onEmailChange,
            Function2 onPasswordChange, Function0 onSubmit, int changedFlags, int layoutFlags, int variant) {
        this.variant = variant;
        this.error = error;
        this.email = email;
        this.isLoading = isLoading;
        this.onEmailChange = onEmailChange;
        this.onPasswordChange = onPasswordChange;
        this.onSubmit = onSubmit;
        this.changedFlags = changedFlags;
        this.layoutFlags = layoutFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerValue;
                    // A second argument that is not an Integer throws ClassCastException, and a
                    // null one throws NullPointerException on unboxing.
                    int changed = (Integer) changedValue;
                    return OnboardingSignInFormKt.recomposeOnboardingSignInForm(error, email, isLoading,
                            onEmailChange, onPasswordChange, onSubmit, changedFlags, layoutFlags, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return SignInFormKt.recomposeSignInForm(error, email, isLoading, onEmailChange,
                            onPasswordChange, onSubmit, changedFlags, layoutFlags, composer, changed);
                }
        }
    }
}
