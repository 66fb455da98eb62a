/*
 * Turns a LoginViewModel into a two-argument composable lambda. Invoke unboxes the Composer and
 * the changed-flags integer and passes them, with the model, to one of two content functions
 * picked by kind.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda capturing a LoginViewModel.
 */
public final class AdDismissAction implements Function2 {
    public final LoginViewModel model;
    public final int kind;

    public AdDismissAction(LoginViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The second argument must be a non-null Integer, because unboxing a null throws
        // NullPointerException.
        int changed = (Integer) p1;
        switch (kind) {
            // Kind 0 renders through OnboardingOverlayHostKt, and any other kind value falls
            // through to SignInFormKt.
            case 0: return OnboardingOverlayHostKt.signInFormFields(model, composer, changed);
            default: return SignInFormKt.loginFieldsContent(model, composer, changed);
        }
    }
}
