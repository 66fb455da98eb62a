/*
 * One-argument callback with loosely typed captures, so two unrelated handlers can share the
 * class: a registration dispose effect and a Google sign-in completion. The constructor chosen
 * sets kind and fixes what target and extra hold, and invoke casts them back to match.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback capturing registration or modal state.
 */
public final class RegistrationModalLambda implements Function1 {
    public final Object target;
    public final Function0 function;
    public final MutableState state;
    public final Object extra;
    public final int kind;
    /**
     * A Modal target with a MutableState extra gives kind 1, the finishGoogleSignIn path, whose
     * call argument is another Function0.
     */
    public RegistrationModalLambda(Modal target, Function0 function,
            MutableState state, MutableState extra) {
        this.target = target; this.function = function;
        this.state = state; this.extra = extra; this.kind = 1;
    }
    /**
     * A view model target with a Function0 extra gives kind 0. The state and extra parameters swap
     * positions between the two constructors.
     */
    public RegistrationModalLambda(RegistrationViewModel target, Function0 function,
            Function0 extra, MutableState state) {
        this.target = target; this.function = function;
        this.extra = extra; this.state = state; this.kind = 0;
    }

    @Override
    public Object invoke(Object param) {
        switch (kind) {
            case 0: {
                RegistrationViewModel model = (RegistrationViewModel) target;
                // In the dispose effect call, extra is passed third, before state.
                Function0 onSuccess = (Function0) extra;
                MutableState state = this.state;
                return PremiumOnboardingSignupFormKt.disposeRegistrationEffect(
                        model, function, onSuccess, state, (DisposableEffectScope) param);
            }
            default: {
                Modal target = (Modal) this.target;
                MutableState extra = (MutableState) this.extra;
                Function0 function = this.function;
                MutableState state = this.state;
                // Here the order is target, function, state, extra, so state comes before extra,
                // unlike case 0.
                return PremiumOnboardingSignupFormKt.finishGoogleSignIn(
                        target, function, state, extra, (Function0) param);
            }
        }
    }
}
