/*
 * Holds the sign-in form's inputs and exposes them as a three-argument lambda for a column's
 * content. The inputs are a keyboard controller, the current error, the email text, two change
 * callbacks, a loading flag and a submit action. Each invoke casts the ColumnScope, the Composer
 * and the changed flags. It then forwards the captured values, followed by those three, to one of
 * two column renderers picked by variant; both renderers receive the same argument list.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.weather.corgikit.ui.impl.onboarding.SignInFormKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SignInFormColumnContent implements Function3 {
    // 0 renders through OnboardingSignInFormKt, any other value through SignInFormKt.
    public final int variant;
    public final SoftwareKeyboardController keyboardController;
    public final Throwable error;
    public final String email;
    /**
     * The email and password callbacks are both raw Function2. Swapping them at construction
     * compiles but hands each renderer the other's callback.
     */
    public final Function2 onEmailChange;
    public final Function2 onPasswordChange;
    /**
     * isLoading is fixed when the instance is built, so a new loading value needs a new instance.
     */
    public final boolean isLoading;
    public final Function0 onSubmit;

    public SignInFormColumnContent(SoftwareKeyboardController keyboardController, Throwable error, String email,
            Function2 onEmailChange, Function2 onPasswordChange, boolean isLoading, Function0 onSubmit, int variant) {
        this.variant = variant;
        this.keyboardController = keyboardController;
        this.error = error;
        this.email = email;
        this.onEmailChange = onEmailChange;
        this.onPasswordChange = onPasswordChange;
        this.isLoading = isLoading;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
        switch (variant) {
            case 0:
                {
                    ColumnScope scope = (ColumnScope) scopeValue;
                    Composer composer = (Composer) composerValue;
                    // The boxed changed flags are unboxed here and passed through untouched; a
                    // null value throws NullPointerException.
                    int changed = (Integer) changedValue;
                    return OnboardingSignInFormKt.onboardingSignInColumn(keyboardController, error, email,
                            onEmailChange, onPasswordChange, isLoading, onSubmit, scope, composer, changed);
                }
            default:
                {
                    ColumnScope scope = (ColumnScope) scopeValue;
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return SignInFormKt.signInFormColumn(keyboardController, error, email, onEmailChange,
                            onPasswordChange, isLoading, onSubmit, scope, composer, changed);
                }
        }
    }
}
