/*
 * Composable lambda that renders a password field icon from one captured MutableState, unboxing
 * the Composer and the changed value on each call.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda for password field icons.
 */
public final class PasswordIconLambda implements Function2 {
    public final MutableState state;
    public final int kind;

    /**
     * Kind comes first here, the reverse of the field order, so callers pass (kind, state).
     */
    public PasswordIconLambda(int kind, MutableState state) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // Kind 0 draws renderPasswordIcon, and any other value draws renderPasswordVisibilityIcon.
        switch (kind) {
            case 0: return RegistrationFormFieldsKt.renderPasswordIcon(state, composer, changed);
            default: return RegistrationFormFieldsKt.renderPasswordVisibilityIcon(state, composer, changed);
        }
    }
}
