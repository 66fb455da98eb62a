/*
 * Adapts registration code to a three-argument form. invoke receives an AnimatedVisibilityScope,
 * the Composer and the changed Integer, and appends them after the registration view model and
 * five mutable states held here. Kind 0 calls RegisterCommonKt.t and every other kind
 * RegistrationFormFieldsKt.x, with identical arguments.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function3;

public final class RegistrationTransitionComposable implements Function3 {
    public final int kind;
    public final RegistrationViewModel registrationViewModel;
    /**
     * States are passed positionally, state1 first, and both targets take them in the same order.
     */
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // changed is unboxed with intValue before the call, so a null value throws
                // NullPointerException. scope and composer are only cast, so a null in either
                // passes through.
                return RegisterCommonKt.t(this.registrationViewModel, this.state1, this.state2, this.state3, this.state4, this.state5, (AnimatedVisibilityScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return RegistrationFormFieldsKt.x(this.registrationViewModel, this.state1, this.state2, this.state3, this.state4, this.state5, (AnimatedVisibilityScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public RegistrationTransitionComposable(RegistrationViewModel registrationViewModel, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, int kind) {
        this.kind = kind;
        this.registrationViewModel = registrationViewModel;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
    }
}
