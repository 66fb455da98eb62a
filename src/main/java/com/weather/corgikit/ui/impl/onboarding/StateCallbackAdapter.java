/*
 * One-argument callback around a single MutableState, used either as a disposable effect or as a
 * layout-coordinates listener.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback that captures a MutableState.
 */
public final class StateCallbackAdapter implements Function1 {
    public final MutableState state;
    public final int kind;

    /**
     * Takes kind before state, as PasswordIconLambda does.
     */
    public StateCallbackAdapter(int kind, MutableState state) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object param) {
        // Kind 0 expects a DisposableEffectScope for disposeFlagEffect, and any other value
        // expects LayoutCoordinates for trackFieldCoordinates.
        switch (kind) {
            case 0:
                return PremiumOnboardingSignupFormKt.disposeFlagEffect(state, (DisposableEffectScope) param);
            default:
                return RegistrationFormFieldsKt.trackFieldCoordinates(state, (LayoutCoordinates) param);
        }
    }
}
