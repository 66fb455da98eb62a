/*
 * Captures a RegistrationViewModel and five mutable states so a registration step can be triggered
 * later as a plain Function0. invoke takes no input and hands the same six stored values, in field
 * order, to RegisterCommonKt.u for kind 0 or RegistrationFormFieldsKt.p for every other kind.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function0;

public final class RegistrationActionFunction implements Function0 {
    public final int kind;
    public final RegistrationViewModel registrationViewModel;
    /**
     * Holds references to the caller's states, so the target receives the same MutableState
     * objects the caller holds rather than separate ones.
     */
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RegisterCommonKt.u(this.registrationViewModel, this.state1, this.state2, this.state3, this.state4, this.state5);
            default:
                return RegistrationFormFieldsKt.p(this.registrationViewModel, this.state1, this.state2, this.state3, this.state4, this.state5);
        }
    }

    /**
     * kind comes last, so a caller choosing between the two targets changes only this argument.
     */
    public RegistrationActionFunction(RegistrationViewModel registrationViewModel, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, int kind) {
        this.kind = kind;
        this.registrationViewModel = registrationViewModel;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
    }
}
