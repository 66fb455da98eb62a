/*
 * Captures a RegistrationViewModel and five MutableState holders and acts as a one-argument
 * text-change callback. It passes the new String value, with all the captures, to a first-name or
 * last-name handler in RegistrationFormFieldsKt.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Lambda with captured MutableState refs.
 */
public final class FloatUnitLambda implements Function1 {
    public final RegistrationViewModel model;
    /**
     * The five states are passed by position in this exact order, so the constructor order must
     * match the parameter order of both handlers.
     */
    public final MutableState state;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final int kind;

    public FloatUnitLambda(RegistrationViewModel model,
            MutableState state, MutableState state1, MutableState state2,
            MutableState state3, MutableState state4, int kind) {
        this.model = model;
        this.state = state;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Kind 0 calls onFirstNameChanged and any other value calls onLastNameChanged; the
        // argument must be a String or null.
        switch (kind) {
            case 0: return RegistrationFormFieldsKt.onFirstNameChanged(
                    model, state, state1, state2, state3, state4, (String) value);
            default: return RegistrationFormFieldsKt.onLastNameChanged(
                    model, state, state1, state2, state3, state4, (String) value);
        }
    }
}
