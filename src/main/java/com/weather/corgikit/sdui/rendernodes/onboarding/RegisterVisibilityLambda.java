/*
 * Supplies the body of an animated-visibility block for the registration form as a three-argument
 * callback. The constructor captures the view model, the UI state and three mutable states. Invoke
 * receives the AnimatedVisibilityScope, the current Composer and an int, and forwards all eight
 * values to one of two registerVisibleFields functions picked by kind. The captured fields are
 * final, so one instance always renders against the same view model and states.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function3;

public final class RegisterVisibilityLambda implements Function3 {
    public final int kind;
    public final RegistrationViewModel viewModel;
    public final RegistrationUiState uiState;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public RegisterVisibilityLambda(RegistrationViewModel registrationViewModel, RegistrationUiState registrationUiState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.viewModel = registrationViewModel;
        this.uiState = registrationUiState;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only kind 0 selects the RegisterCommonKt renderer; any other value uses the
        // RegistrationFormFieldsKt one.
        switch (this.kind) {
            case 0:
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
                Composer composer = (Composer) obj2;
                // The third argument arrives boxed as an Integer and is unboxed here, so a null
                // would throw a NullPointerException before either renderer runs.
                int intValue = ((Integer) obj3).intValue();
                return RegisterCommonKt.registerVisibleFields(this.viewModel, this.uiState, this.firstState, this.secondState, this.thirdState, animatedVisibilityScope, composer, intValue);
            default:
                AnimatedVisibilityScope animatedVisibilityScope2 = (AnimatedVisibilityScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return RegistrationFormFieldsKt.registerVisibleFields(this.viewModel, this.uiState, this.firstState, this.secondState, this.thirdState, animatedVisibilityScope2, composer2, intValue2);
        }
    }
}
